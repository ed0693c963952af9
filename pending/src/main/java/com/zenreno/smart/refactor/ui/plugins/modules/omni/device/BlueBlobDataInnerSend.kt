/*
 * Sends a map payload to a device over its Bluetooth session and sets up two follow-up callbacks
 * around the message id. The first runs once the robot syncs the id and starts a connect on the
 * module's lifecycle scope. The second clears the network-sync flag for an id.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

import androidx.lifecycle.coroutineScope
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.react.RpcManagerBase
import com.zenreno.smart.refactor.ui.plugins.modules.BlueBleLog
import kotlinx.coroutines.launch
import rnbridge.CallbackUtils

internal suspend fun RROmniDeviceTurboModule.blueBlobDataInnerSend(
    duid: String,
    method: String,
    callback: Callback,
    params: ReadableMap
) {
    val rpcManagerBase = RpcManagerBase.getInstance(duid)
    // The same id is used to register the sync callback and to send below, so both refer to one
    // message.
    val msgId = omniBlueManager.getStatus(duid)
    BlueBleLog.info("RROmniDeviceTurboModule", "blueBlobDataInner prepare [$duid][$method] route[BLUE] msgId[$msgId]")

    // Once the robot has synced the message id, continue on the IO dispatcher.
    rpcManagerBase.registerSyncCallback(
        msgId,
        callback,
        { wMsgId: Int ->
            BlueBleLog.info("RROmniDeviceTurboModule", "blueBlobDataInner syncRobotDataMsgId success [$duid][$method] msgId[$wMsgId]")
            // The launch lets the suspending connect run after this function has returned, and it
            // is bound to the module's lifecycle scope.
            lifecycle.coroutineScope.launch {
                blueBlobDataInnerLaunch(duid = duid, wMsgId = wMsgId)
            }
        }
    )
    BlueBleLog.info("RROmniDeviceTurboModule", "blueBlobDataInner dispatch [$duid][$method] msgId[$msgId]")
    // The session client receives this callback and decides when to invoke it.
    val rpcCallback: (Int) -> Unit = { clearedMsgId ->
        BlueBleLog.info("RROmniDeviceTurboModule", "blueBlobDataInner clear network sync [$duid][$method] msgId[$clearedMsgId]")
        rpcManagerBase.setNetworkSync(clearedMsgId, false)
    }
    val session = omniBlueManager.getSession(duid)
    // With no session, only the JS callback gets an "Exception" error and nothing is sent.
    if (session == null) {
        CallbackUtils.callbackErrorToJs("Exception", callback)
    } else {
        session.client.sendMap(method, msgId, params, callback, rpcCallback)
    }
}
