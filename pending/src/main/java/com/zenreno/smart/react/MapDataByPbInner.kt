/*
 * Starts a protobuf map-data request by taking one request id and using it in two places. The
 * callback is registered under that id so that completion calls finishRequest for it.
 * publishBlobPb then gets the same id, and its lambda launches requestMapDataPb in the receiver
 * scope.
 */
package com.zenreno.smart.react

import com.facebook.react.bridge.Callback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.requestMapDataByPb(
    rpc: RpcManagerBase, module: PluginSDKModule, callback: Callback,
    method: ByteArray, locally: Boolean?
) {
    // getAndIncrement on the shared counter gives each call its own id.
    val requestId =
        RpcManagerBase.requestIdCounter.getAndIncrement()
    module.pluginSDKBlueImpl.sendCallbackRequest(
        module.deviceId,
        requestId,
        callback
    ) { id ->
        rpc.finishRequest(id, true)
    }

    rpc.publishBlobPb(
        requestId,
        method,
        locally,
        callback
    ) { id ->
        launch {
            module.requestMapDataPb(id)
        }
    }
}
