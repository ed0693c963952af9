/*
 * Sends data to a robot over the plugin's Bluetooth connection. The second overload tags the
 * message with a callback id and registers the JS callback under that id with the activity's
 * rpcManager. It then hands the message to the proxy, whose completion handler removes that
 * registration. With no proxy, it fails the callback and removes the registration at once.
 */
package com.zenreno.smart.react

import com.zenreno.smart.refactor.ui.plugins.modules.BluerConnectionPlugin
import com.facebook.react.bridge.Callback
import com.zenreno.internal.common.mqtt.bean.RemoteProto.RemoteMsg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.zenreno.smart.react.LogSink
import message.AppToRobotMsgBuilder

internal suspend fun blueRobotDataInner(
    blueImpl: BluerConnectionPlugin,
    module: PluginSDKModule,
    wMsgId: Int,
) {
    blueImpl.sendMessage(module.deviceId, wMsgId, true)
}

suspend fun CoroutineScope.blueRobotDataInner(
    pluginSDKModule: PluginSDKModule,
    activity: RNActivity,
    callback: Callback,
    paramRemoteMsg: RemoteMsg,
    appToRobotMsg: AppToRobotMsgBuilder,
) {

    val rpc: BluerConnectionPlugin = pluginSDKModule.pluginSDKBlueImpl

    // 没有蓝牙代理时callbackId为0
    val callbackId = rpc.proxy?.sequence?.getAndIncrement() ?: 0

    // 注册回调
    val rpcManager = activity.rpcManager
    // The callback is registered before the send so that a reply can find it. The release lambda
    // launches onCallbackReleased in this CoroutineScope with the released id.
    rpcManager.registerCallback(callbackId, callback) { id ->
        launch {
            rpc.onCallbackReleased(pluginSDKModule, id)
        }
    }

    val msgId = paramRemoteMsg.id
    val proxy = rpc.proxy
    if (proxy != null) {
        proxy.sendRobotData(
            msgId,
            callbackId,
            appToRobotMsg,
            callback,
        ) { id -> rpcManager.removeCallback(id, false) }
    } else {
        LogSink.log("PluginSDKBluerImpl", "no connected device")
        LogSink.callbackError("Exception", callback)
        rpcManager.removeCallback(callbackId, false)
    }
}
