package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LaunchWithPromiseResolveNullOnFailure(
    private val block: suspend () -> Result<Any>,
    private val promise: Promise,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A thrown exception is caught and turned into a failure, the same as a returned one, so
        // the promise is never rejected.
        val it = runCatching { block() }.fold(
            onSuccess = { it },
            onFailure = { Result.failure(it) }
        )

        // The promise is settled on the main thread; a failed block resolves to null.
        withContext(Dispatchers.Main) {
            promise.resolve(it.getOrNull())
        }
    }
}
