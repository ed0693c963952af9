/*
 * Passes an RPC sync result, used as a callback id, to RpcManagerBase.removeCallback; index 0
 * passes false as the flag, and 1, 2, 3 or any other index pass true.
 */
package com.zenreno.smart.react;

public final class RpcSyncDispatcher implements RpcSyncCallback {
    public final int index;
    public final RpcManagerBase target;

    public RpcSyncDispatcher(RpcManagerBase target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void onResult(int result) {
        switch (index) {
            case 0:
                // Only index 0 passes false, so every other index takes the true path.
                target.removeCallback(result, false);
                return;
            case 1:
                target.removeCallback(result, true);
                return;
            case 2:
                target.removeCallback(result, true);
                return;
            case 3:
            default:
                target.removeCallback(result, true);
        }
    }
}
