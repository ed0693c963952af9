/*
 * Asks RemoteMisc to sign a user agreement of the given type and version for the module's device,
 * handing the React Native promise to a SignUserAgreementCallback.
 */
package com.zenreno.smart.react

import com.facebook.react.bridge.Promise
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor
import app.remote.RemoteMisc

class SignUserAgreementInvoker(
    private val type: String,
    private val version: Int,
    private val module: PluginSDKModule,
    private val extra: String,
    private val promise: Promise
) {
    fun run() {
        try {
            RemoteMisc.INSTANCE.signAgreement(
                type,
                version,
                module.deviceId,
                extra,
                SignUserAgreementCallback(version, promise, module, type)
            )
        } catch (t: Throwable) {
            CryptoExecutor.error(
                "RRPluginSDK",
                "signUserAgreement invocation failed: type=$type version=$version deviceId=${module.deviceId} message=${t.message}"
            )
            // Only a synchronous throw from signAgreement reaches here; a null message falls back
            // to fixed text.
            promise.reject("-1", t.message ?: "sign user agreement failed")
        }
    }
}
