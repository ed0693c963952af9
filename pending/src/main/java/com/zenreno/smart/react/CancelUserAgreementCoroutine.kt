/*
 * Asks RemoteMisc to cancel the given agreement type for this device, and hands the promise to a
 * CancelUserAgreementCallback that also gets the type and this module. Only exceptions thrown
 * during the call itself are caught here.
 */
package com.zenreno.smart.react

import app.remote.RemoteMisc
import com.facebook.react.bridge.Promise
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.sdk.SdkUtils

fun PluginSDKModule.cancelUserAgreement(
    type: String,
    promise: Promise,
) {
    try {
        val manager = DeviceManager.deviceListeners
        SdkUtils.eventBus

        RemoteMisc.cancelAgreement(
            agreementType = type,
            duid = deviceId,
            CancelUserAgreementCallback(agreementType = type, pluginSDKModule = this, promise = promise)
        )

    } catch (throwable: Throwable) {
        // The message passed to submitOp1 carries the type, the device id and the error message.
        CryptoExecutor.submitOp1(
            "RRPluginSDK",
            "cancelUserAgreement invocation failed: " +
                "type=$type " +
                "deviceId=$deviceId " +
                "message=${throwable.message}",
        )
        // The promise is rejected with code "-1", and a fixed message is used when the throwable
        // has none.
        promise.reject("-1", throwable.message ?: "cancel user agreement failed")
    }
}
