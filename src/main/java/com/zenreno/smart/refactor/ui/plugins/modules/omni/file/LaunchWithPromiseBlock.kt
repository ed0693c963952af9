/*
 * Runs a suspending block and settles a React Native promise with the outcome, mapping failure
 * types to error codes.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.file

import com.facebook.react.bridge.Promise
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun launchWithPromise(
    promise: Promise?,
    block: suspend () -> Result<Any?>,
) {
    // Exceptions thrown by the block are caught here, so they are rejected the same way as
    // returned failures.
    val result = try {
        block()
    } catch (t: Throwable) {
        Result.failure(t)
    }
    // Settle the promise on the main thread
    withContext(Dispatchers.Main) {
        result
            .onSuccess { promise?.resolve(it) }
            .onFailure { e ->
                val code = when (e) {
                    is IllegalArgumentException -> "E_INVALID_ARGS"
                    is UnsupportedOperationException -> "E_NOT_IMPLEMENTED"
                    else -> "E_OP_FAILED"
                }
                // With a null promise, the outcome is dropped without notice.
                promise?.reject(code, e.message, e)
            }
    }
}
