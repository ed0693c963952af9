/*
 * Sends a prebuilt robot request through the device's Bluetooth session, keyed by the remote
 * message's id. When no session exists, the JS callback gets an "Exception" error instead.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

import com.facebook.react.bridge.Callback
import com.zenreno.internal.common.mqtt.bean.RemoteProto.RemoteMsg
import app.mqtt.proto.AppToRobotMsgBuilder
import rnbridge.CallbackUtils

internal suspend fun RROmniDeviceTurboModule.blueCallMethodInner(
    duid: String,
    remoteMsg: RemoteMsg,
    msgBuilder: AppToRobotMsgBuilder,
    callback: Callback
) {
    val wMsgId = remoteMsg.id
    val session = omniBlueManager.getSession(duid)
    if (session == null) {
        CallbackUtils.callbackErrorToJs("Exception", callback)
    } else {
        session.client.sendRequest(wMsgId, msgBuilder, callback)
    }
}
