/*
 * Forwards an RPC sync result code to one of three PluginSDKModule helpers chosen by kind, passing
 * along the stored scope and module.
 */
package com.zenreno.smart.react;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineRpcSyncCallback implements RpcSyncCallback {
    public final CoroutineScope scope;
    public final PluginSDKModule module;
    public final int kind;

    public CoroutineRpcSyncCallback(CoroutineScope scope, PluginSDKModule module, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.module = module;
    }

    @Override
    public void onResult(int error) {
        switch (kind) {
            case 0:
                PluginSDKModule$getMapDataByPbInner$1$1.launchMapDataRequest(scope, module, error);
                return;
            case 1:
                PluginSDKModule$getRobotBlobByPb$1$1.launchResume(scope, module, error);
                return;
            // Kind 2 and any value outside 0–2 both go to the getRobotDataInner helper.
            case 2:
            default:
                PluginSDKModule$getRobotDataInner$1$1.launchResume(scope, module, error);
        }
    }
}
