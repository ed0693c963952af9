package com.zenreno.smart.react

import com.facebook.react.bridge.Promise
import com.zenreno.sdk.api.IResultCallback
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor

/**
 * Settles a JS promise with the outcome of an SDK call that returns no data: true on success, the
 * SDK's code and message on failure. kind tells the calls apart in the log; args is what the call
 * was made with.
 */
class ResultPromiseCallback2(
    private val promise: Promise?,
    private val kind: Int,
    private val args: Any?,
    private val silent: Boolean,
) : IResultCallback {

    override fun onSuccess() {
        promise?.resolve(true)
    }

    override fun onError(code: String?, errorMsg: String?) {
        if (!silent) {
            CryptoExecutor.logError(TAG, "call[$kind] with $args failed: [$code] $errorMsg")
        }
        promise?.reject(code ?: "-1", errorMsg)
    }

    private companion object {
        const val TAG = "RRPluginSDK"
    }
}
