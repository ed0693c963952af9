package org.greenrobot.eventbus;

import com.zenreno.sdk.api.IResultCallback;

/**
 * Hands a publish result on to the device request's callback: kind 17 wraps a
 * DpsRequestCallback, kind 18 a ResultCallbackAdapter; both are IResultCallbacks.
 */
public final class OooOOO0_2 implements IResultCallback {
    public final Object target;
    public final int kind;

    public OooOOO0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
        ((IResultCallback) this.target).onSuccess();
    }

    @Override
    public void onError(String code, String errorMsg) {
        ((IResultCallback) this.target).onError(code, errorMsg);
    }
}
