/*
 * Settles a promise from a Result: success resolves with the value, and failure rejects with a
 * code picked by the exception type.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

import com.facebook.react.bridge.Promise

internal fun launchWithPromiseResult(result: Result<Any?>, promise: Promise?) {
    if (result.isSuccess) {
        promise?.resolve(result.getOrNull())
    }
    // Other exception types fall back to E_OP_FAILED, and a null promise makes both branches do
    // nothing.
    result.exceptionOrNull()?.let { error ->
        promise?.reject(
            when (error) {
                is IllegalArgumentException -> "E_INVALID_ARGS"
                is UnsupportedOperationException -> "E_NOT_IMPLEMENTED"
                else -> "E_OP_FAILED"
            },
            error.message,
            error,
        )
    }
}
