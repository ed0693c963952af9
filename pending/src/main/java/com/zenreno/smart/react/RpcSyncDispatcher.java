package com.zenreno.smart.react;

/**
 * Routes an RPC result to a completion step chosen by index.
 */
public final class RpcSyncDispatcher implements RpcSyncCallback {
    public final int index;
    public final RpcManagerBase target;

    public RpcSyncDispatcher(RpcManagerBase target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void onResult(int result) {
        // Indexes 0 to 2 each have their own handler. Index 3 and any other value go to
        // getRobotDataInner's completeRpc.
        switch (index) {
            case 0:
                PluginSDKModule$blueRobotDataInner$1.resetCallbackState(target, result);
                return;
            case 1:
                PluginSDKModule$getMapDataByPbInner$1$1.completeRpcRequest(target, result);
                return;
            case 2:
                PluginSDKModule$getRobotBlobByPb$1$1.completeRpc(target, result);
                return;
            case 3:
            default:
                PluginSDKModule$getRobotDataInner$1$1.completeRpc(target, result);
        }
    }
}
