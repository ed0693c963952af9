/*
 * Publishes a named method with its map arguments through rpc.publishMapWithSync, under one
 * request ID that is first registered with the Bluetooth side. The registration's lambda removes
 * the ID's callback from rpc, and the publish's lambda launches resumeRobotDataInner to finish the
 * Bluetooth request, so either side can clear the other's entry.
 */
package com.zenreno.smart.react

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * [PluginSDKModule.getRobotDataInner] 的执行体：以同一请求 ID 先登记蓝牙请求，再经网络发送。
 */
internal object RobotDataInnerBody {
    suspend fun execute(
        scope: CoroutineScope,
        module: PluginSDKModule,
        rpc: RpcManagerBase,
        callback: Callback,
        method: String,
        args: ReadableMap,
    ) {
        // One ID from the shared counter, used by both the Bluetooth entry and the publish, is
        // what lets each lambda find the other side's entry.
        val id = RpcManagerBase.requestIdCounter.getAndIncrement()
        module.pluginSDKBlueImpl.registerRequest(
            module.deviceId,
            id,
            callback,
            { requestId -> completeRpc(rpc, requestId) },
        )
        rpc.publishMapWithSync(
            id,
            method,
            args,
            null,
            callback,
            { requestId -> launchResume(scope, module, requestId) },
        )
    }

    fun completeRpc(rpc: RpcManagerBase, requestId: Int) {
        rpc.removeCallback(requestId, true)
    }

    fun launchResume(scope: CoroutineScope, module: PluginSDKModule, requestId: Int) {
        scope.launch { module.resumeRobotDataInner(requestId) }
    }
}
