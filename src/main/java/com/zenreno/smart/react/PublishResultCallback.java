package com.zenreno.smart.react;

import com.facebook.react.bridge.Callback;
import com.zenreno.smart.sdk.ResultCallbackAdapter;

/**
 * Outcome of a publish. Kind 0 answers the JS callback of a publishDps call; kinds 2 and 3 are the
 * blob sends (pb and dps) of an RpcManagerBase, where a failed send fails the waiting blob callback
 * at once instead of leaving it to the timeout.
 */
public final class PublishResultCallback extends ResultCallbackAdapter {
    public final int kind;
    public final String duid;
    public final Callback callback;
    public final RpcManagerBase manager;
    public final int msgId;

    public PublishResultCallback(int kind, String duid, Callback callback) {
        this.kind = kind;
        this.duid = duid;
        this.callback = callback;
        this.manager = null;
        this.msgId = 0;
    }

    public PublishResultCallback(RpcManagerBase manager, int msgId, int kind) {
        this.kind = kind;
        this.duid = manager.deviceId;
        this.callback = null;
        this.manager = manager;
        this.msgId = msgId;
    }

    @Override
    public void onSuccess() {
        // A blob send only succeeds once its data arrives, which RpcManagerBase handles.
        if (kind == 0 && callback != null) {
            callback.invoke(true);
        }
    }

    @Override
    public void onError(String code, String msg) {
        if (manager == null) {
            if (callback != null) {
                RpcManagerBase.invokeErrorCallback(code, callback);
            }
            return;
        }
        PendingCallback pending;
        synchronized (manager.blobCallbacksLock) {
            pending = manager.blobCallbacks.get(msgId);
            manager.blobCallbacks.delete(msgId);
        }
        if (pending != null && pending.callback != null) {
            RpcManagerBase.invokeErrorCallback(code, pending.callback);
        }
    }
}
