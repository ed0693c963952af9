/*
 * Sends a protobuf blob request under one request ID, registered with the Bluetooth side before it
 * is published through rpc. The lambda given at registration removes that ID's callback from rpc.
 * The lambda given to the publish finishes the Bluetooth request, so each side holds a way to
 * clear the other's entry for the same ID.
 */
package com.zenreno.smart.react

import com.facebook.react.bridge.Callback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * [PluginSDKModule.getRobotBlobByPb] 的执行体：以同一请求 ID 先登记蓝牙请求，再经网络发送。
 */
internal object RobotBlobByPbBody {
    suspend fun execute(
        scope: CoroutineScope,
        module: PluginSDKModule,
        rpc: RpcManagerBase,
        callback: Callback,
        method: ByteArray,
    ) {
        // getAndIncrement on the shared counter gives each call its own ID. Registering first
        // means the Bluetooth entry already exists if the publish's lambda runs.
        val id = RpcManagerBase.requestIdCounter.getAndIncrement()
        module.pluginSDKBlueImpl.registerRequest(
            module.deviceId,
            id,
            callback,
            { requestId -> completeRpc(rpc, requestId) },
        )
        rpc.publishBlobPb(
            id,
            method,
            false,
            callback,
            { requestId -> launchResume(scope, module, requestId) },
        )
    }

    fun completeRpc(rpc: RpcManagerBase, requestId: Int) {
        rpc.removeCallback(requestId, true)
    }

    /**
     * The resume is a suspend function, so it runs in a coroutine launched in scope.
     */
    fun launchResume(scope: CoroutineScope, module: PluginSDKModule, requestId: Int) {
        scope.launch { module.resumeRobotBlobByPb(requestId) }
    }
}
