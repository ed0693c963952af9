package com.zenreno.smart.react

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import app.mqtt.proto.AppToRobotMsgBuilder
import bridgeutil.RNCallbackUtil
import com.zenreno.internal.common.mqtt.bean.RemoteProto
import kotlinx.coroutines.CoroutineScope

/**
 * Sends a raw protobuf map request through the device's RPC manager; locally picks the transport
 * (true LAN, false MQTT, null automatic). The reply goes to callback.
 */
internal fun getMapDataByPbInnerRequest(
    rpcManager: RpcManagerBase,
    module: PluginSDKModule,
    callback: Callback,
    data: ByteArray,
    locally: Boolean?,
) {
    rpcManager.publishBlobPb(RpcManagerBase.requestId.getAndIncrement(), data, locally, callback, null)
}

/**
 * Requests robot (blob) data for method with args through the device's RPC manager.
 */
internal fun getRobotDataInnerRequest(
    rpcManager: RpcManagerBase,
    module: PluginSDKModule,
    callback: Callback,
    method: String,
    args: ReadableMap?,
) {
    rpcManager.publishMap(RpcManagerBase.requestId.getAndIncrement(), method, args, callback, 0L)
}

/**
 * Sends a raw robot message over the Bluetooth link of the module's device; the reply goes to
 * callback, and the activity's RPC manager drops its entry for the id once the request completes.
 * Without a Bluetooth connection the callback gets an error at once.
 */
internal suspend fun PluginSDKModule.runBlueRobotDataInner(
    activity: RNActivity,
    remoteMsg: RemoteProto.RemoteMsg,
    message: AppToRobotMsgBuilder,
    callback: Callback,
) {
    val rpc = getPluginSDKBlueImpl().rpcManager
    if (rpc == null) {
        RNCallbackUtil.log("PluginSDKBluerImpl", "no connected device")
        RNCallbackUtil.callbackError("Exception", callback)
        return
    }
    rpc.getRobotData(10000L, remoteMsg.id.toInt(), message, callback, RpcSyncDispatcher(activity.rpcManager, 0))
}

/**
 * Sends a raw protobuf blob request for robot data (getRobotBlobByPb) through the device's RPC
 * manager over the network; the reply goes to callback.
 */
internal fun PluginSDKModule.requestRobotBlobByPb(rpcManager: RpcManagerBase, callback: Callback, data: ByteArray) {
    rpcManager.publishBlobPb(RpcManagerBase.requestId.getAndIncrement(), data, false, callback, null)
}

/**
 * Body of getMapDataPbWithStrategy: the same routing as callMethodPbWithStrategy, cloud only for
 * "CloudOnly", otherwise the default transport choice.
 */
internal fun mapDataPbWithStrategyBlock(
    strategy: String,
    module: PluginSDKModule,
    methodBase64: String,
    callback: Callback,
    callMarkId: Int,
): suspend CoroutineScope.() -> Unit = {
    val locally: Boolean? = if (strategy == "CloudOnly") false else null
    module.getMapDataByPbInner(methodBase64, locally, callback, callMarkId)
}
