/*
 * A single result callback whose behavior depends on kind. Kinds 0 and 1 handle plain and protobuf
 * sends on an RpcManagerBase target, kinds 2 and 3 handle blob sends, and kind 4 drives a
 * DevicesFragmentV2 scene action. On error, the pending JS callback is taken out by request id
 * under the matching lock and given a combined message through invokeErrorCallback. On success,
 * kinds 0 and 1 only log, kinds 2 and 3 do nothing, and the scene kind clears loading and finishes
 * the scene.
 */
package com.zenreno.smart.react;

import com.facebook.react.bridge.Callback;
import com.zenreno.smart.refactor.ui.devices.DevicesFragmentV2;
import com.zenreno.smart.sdk.ResultCallbackAdapter;
import com.zenreno.smart.utils.AppUiUtils;

import app.logging.Logger2;

public final class RpcCallback extends ResultCallbackAdapter {
    public final int kind;
    /**
     * Holds either an RpcManagerBase or a DevicesFragmentV2. Each branch casts it without
     * checking, so a target that does not match kind throws ClassCastException.
     */
    public final Object target;
    /**
     * Serves as the key into the manager's pending-callback tables for kinds 0 to 3, and as the
     * scene id passed to onSceneFinished for kind 4.
     */
    public final int requestId;

    public RpcCallback(Object target, int requestId, int kind) {
        this.kind = kind;
        this.target = target;
        this.requestId = requestId;
    }

    private final void noOp() {
    }

    private final void noOpSecondary() {
    }

    @Override // com.zenreno.smart.sdk.ResultCallbackAdapter
    public void onError2(int i, String str) {
        switch (this.kind) {
            case 4:
                DevicesFragmentV2 devicesFragmentV2 = (DevicesFragmentV2) this.target;
                devicesFragmentV2.onLoadingError(AppUiUtils.errorCodeToStringRes(i));
                devicesFragmentV2.getViewModel().setLoading("DevicesFragmentV2:sceneAction:onError", false);
                devicesFragmentV2.getSceneHelper().onSceneFinished(this.requestId);
                return;
            default:
                return;
        }
    }

    @Override // com.zenreno.smart.sdk.ResultCallbackAdapter
    public void onError(String str, String str2) {
        switch (this.kind) {
            case 0: {
                Logger2.w("RpcManager", "\u6d88\u606f\u53d1\u9001\u5931\u8d25(" + this.requestId + ") " + str);
                RpcManagerBase manager = (RpcManagerBase) this.target;
                Callback callback;
                // The read and the removal happen under the same lock, so only one caller holding
                // that lock can take the entry. The callback itself runs after the lock is
                // released.
                synchronized (manager.rpcCallbacksLock) {
                    callback = (Callback) manager.rpcCallbacks.get(this.requestId);
                    manager.rpcCallbacks.delete(this.requestId);
                }
                if (callback != null) {
                    // Example: codes "timeout" and "no ack" give the message "timeout[no ack]". A
                    // request id with no entry produces no callback.
                    RpcManagerBase.invokeErrorCallback(str + "[" + str2 + "]", callback);
                }
                return;
            }
            case 1: {
                Logger2.w("RpcManager", "PB\u6d88\u606f\u53d1\u9001\u5931\u8d25(" + this.requestId + ") " + str);
                RpcManagerBase manager = (RpcManagerBase) this.target;
                Callback callback;
                synchronized (manager.rpcCallbacksLock) {
                    callback = (Callback) manager.rpcCallbacks.get(this.requestId);
                    manager.rpcCallbacks.delete(this.requestId);
                }
                if (callback != null) {
                    RpcManagerBase.invokeErrorCallback(str + "[" + str2 + "]", callback);
                }
                return;
            }
            case 2: {
                Logger2.w("RpcManager", new StringBuilder().append(
                        "BlobPb\u6d88\u606f\u53d1\u9001\u5931\u8d25(").append(this.requestId).append(") ").append(str).append(" -- ").append(str2).toString());
                RpcManagerBase manager = (RpcManagerBase) this.target;
                Callback callback;
                // Blob requests are tracked in a separate table of PendingCallback wrappers with
                // its own lock. The wrapper's callback is unwrapped before the entry is deleted.
                synchronized (manager.blobCallbacksLock) {
                    PendingCallback pending = (PendingCallback) manager.blobCallbacks.get(this.requestId);
                    if (pending != null) {
                        callback = pending.callback;
                        manager.blobCallbacks.delete(this.requestId);
                    } else {
                        callback = null;
                    }
                }
                if (callback != null) {
                    RpcManagerBase.invokeErrorCallback(str + "[" + str2 + "]", callback);
                }
                return;
            }
            case 3: {
                Logger2.w("RpcManager", new StringBuilder().append(
                        "Blob\u6d88\u606f\u53d1\u9001\u5931\u8d25(").append(this.requestId).append(") ").append(str).append(" -- ").append(str2).toString());
                RpcManagerBase manager = (RpcManagerBase) this.target;
                Callback callback;
                // Same removal as kind 2. Only the log prefix differs, and the combined message is
                // built the same way.
                synchronized (manager.blobCallbacksLock) {
                    PendingCallback pending = (PendingCallback) manager.blobCallbacks.get(this.requestId);
                    if (pending != null) {
                        callback = pending.callback;
                        manager.blobCallbacks.delete(this.requestId);
                    } else {
                        callback = null;
                    }
                }
                if (callback != null) {
                    RpcManagerBase.invokeErrorCallback(str + "[" + str2 + "]", callback);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override // com.zenreno.smart.sdk.ResultCallbackAdapter
    public final void onSuccess() {
        // Kinds 2 and 3 are silent on success. Any kind above 3, not only 4, falls to the scene
        // branch and casts the target to DevicesFragmentV2.
        switch (this.kind) {
            case 0:
                Logger2.i("RpcManager", "\u6d88\u606f\u53d1\u9001\u6210\u529f(" + this.requestId + ")");
                return;
            case 1:
                Logger2.i("RpcManager", "PB\u6d88\u606f\u53d1\u9001\u6210\u529f(" + this.requestId + ")");
                return;
            case 2:
            case 3:
                break;
            default:
                DevicesFragmentV2 devicesFragmentV2 = (DevicesFragmentV2) this.target;
                // Loading is cleared before the scene is finished, the same order the error path
                // uses.
                devicesFragmentV2.getViewModel().setLoading("DevicesFragmentV2:sceneAction:onSuccess", false);
                devicesFragmentV2.getSceneHelper().onSceneFinished(this.requestId);
                break;
        }
    }
}
