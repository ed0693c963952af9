/*
 * Forwards an array-parameter method call to the device's Bluetooth session client. When the
 * manager has no session for the duid, the JS callback gets an "Exception" error instead.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableArray
import rnbridge.CallbackUtils

internal suspend fun RROmniDeviceTurboModule.blueCallMethodDpsArrayInner(
    duid: String,
    method: String,
    params: ReadableArray,
    callback: Callback
) {
    val session = omniBlueManager.getSession(duid)
    if (session == null) {
        CallbackUtils.callbackErrorToJs("Exception", callback)
    } else {
        session.client.callArray(method, params, callback)
    }
}
