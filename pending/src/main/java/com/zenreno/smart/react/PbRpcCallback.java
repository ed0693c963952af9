/*
 * A sync RPC callback that forwards the integer result, together with the captured coroutine scope
 * and module, to one of three static handlers picked by callbackType.
 */
package com.zenreno.smart.react;

import kotlinx.coroutines.CoroutineScope;

public final class PbRpcCallback implements RpcSyncCallback {
    public final int callbackType;
    public final CoroutineScope scope;
    public final PluginSDKModule module;

    public PbRpcCallback(CoroutineScope coroutineScope, PluginSDKModule pluginSDKModule, int i) {
        this.callbackType = i;
        this.scope = coroutineScope;
        this.module = pluginSDKModule;
    }

    @Override
    public final void onResult(int i) {
        switch (this.callbackType) {
            case 0:
                PluginSDKModule$getMapDataByPbInner$1$1.onMapDataRpcResult(this.scope, this.module, i);
                return;
            case 1:
                PluginSDKModule$getRobotBlobByPb$1$1.onRobotBlobRpcResult(this.scope, this.module, i);
                return;
            // Any type other than 0 or 1 reaches the robot-data handler, so unknown values still
            // dispatch rather than fail.
            default:
                PluginSDKModule$getRobotDataInner$1$1.onRobotDataRpcResult(this.scope, this.module, i);
                return;
        }
    }
}
