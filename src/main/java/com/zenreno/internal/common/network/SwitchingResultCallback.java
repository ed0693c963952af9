package com.zenreno.internal.common.network;

import com.zenreno.sdk.api.IResultCallback;
import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.sdk.bean.ApiReturn;

import app.user.UserManager2;

/**
 * Hands an API answer on to the caller's callback. Kind 0 unwraps the ApiReturn to its result and
 * logs a failure under the request's name; kind 5 reports a finished device removal to an
 * IResultCallback; kind 6 ends a logout, dropping the saved user first.
 */
public final class SwitchingResultCallback<T> implements IResultDataCallback<T> {
    public final int kind;
    public final Object callback;
    public final String requestName;
    public final Object owner;

    public SwitchingResultCallback(int kind, IResultDataCallback callback, String requestName) {
        this.kind = kind;
        this.callback = callback;
        this.requestName = requestName;
        this.owner = null;
    }

    public SwitchingResultCallback(Object owner, int kind, Object callback, boolean unused) {
        this.kind = kind;
        this.callback = callback;
        this.requestName = kind == 6 ? "logout" : "removeDevice";
        this.owner = owner;
    }

    @Override
    public void onSuccess(T data) {
        Object result = data instanceof ApiReturn ? ((ApiReturn) data).getResult() : data;
        if (kind == 6) {
            // The session is over on the server, so the local user goes too.
            ((UserManager2) owner).removeUser();
            UserManager2.clearCaches();
        }
        if (callback instanceof IResultCallback) {
            ((IResultCallback) callback).onSuccess();
        } else if (callback != null) {
            ((IResultDataCallback) callback).onSuccess(result);
        }
    }

    @Override
    public void onError(String code, String errorMsg) {
        androidx.camera.core.impl.utils.AndroidLog.error("SwitchingResultCallback", requestName + " failed: " + code + " " + errorMsg);
        if (callback instanceof IResultCallback) {
            ((IResultCallback) callback).onError(code, errorMsg);
        } else if (callback != null) {
            ((IResultDataCallback) callback).onError(code, errorMsg);
        }
    }
}
