/*
 * Adapts RpcSyncCallback results to static RROmniDeviceTurboModule handlers. Even kinds call
 * syncSuccessCallback and odd kinds call clearSyncCallback, each with the key, the payload, the
 * target and the result code.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device;

import com.zenreno.internal.common.mqtt.bean.RemoteProto;
import com.zenreno.smart.react.RpcManagerBase;
import com.zenreno.smart.react.RpcSyncCallback;

import java.io.Serializable;

/**
 * Kinds 0 and 1 need a String payload, and kinds 2 and 3 a RemoteProto.RemoteMsg. Even kinds need
 * an RROmniDeviceTurboModule target, odd kinds an RpcManagerBase. A mismatch throws
 * ClassCastException in onResult, not at construction.
 */
public final class OmniBlobRpcCallback implements RpcSyncCallback {
    public final int kind;
    public final String key;
    public final Serializable payload;
    public final Object target;

    public OmniBlobRpcCallback(String key, Serializable payload, Object target, int i) {
        this.kind = i;
        this.key = key;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void onResult(int i) {
        // Any kind above 3, or below 0, takes the default branch. It therefore needs a
        // RemoteProto.RemoteMsg payload and an RpcManagerBase target, like kind 3.
        switch (this.kind) {
            case 0:
                RROmniDeviceTurboModule.syncSuccessCallback(this.key, (String) this.payload, (RROmniDeviceTurboModule) this.target, i);
                break;
            case 1:
                RROmniDeviceTurboModule.clearSyncCallback(this.key, (String) this.payload, (RpcManagerBase) this.target, i);
                break;
            case 2:
                RROmniDeviceTurboModule.syncSuccessCallback(this.key, (RemoteProto.RemoteMsg) this.payload, (RROmniDeviceTurboModule) this.target, i);
                break;
            default:
                RROmniDeviceTurboModule.clearSyncCallback(this.key, (RemoteProto.RemoteMsg) this.payload, (RpcManagerBase) this.target, i);
                break;
        }
    }
}
