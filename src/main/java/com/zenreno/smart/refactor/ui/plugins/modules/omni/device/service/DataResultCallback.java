/*
 * Adapts an SDK result callback to two Kotlin functions, one for values and one for failures. The
 * kind number only changes how a success payload is unwrapped. Errors are turned into an
 * IllegalStateException the same way for every kind.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service;

import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.sdk.bean.ApiReturn;
import com.zenreno.sdk.bean.OtaProgressBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An implementation of [IResultDataCallback] that routes results to
 * [onResult] and errors to [onFailure].
 */
public final class DataResultCallback<T> implements IResultDataCallback<T> {
    public final Function1<Object, Unit> onResult;
    public final Function1<Throwable, Unit> onFailure;
    /**
     * 0 means the payload is an ApiReturn, 1 means a String, and anything else means an
     * OtaProgressBean; a payload of another type fails with ClassCastException.
     */
    public final int kind;

    public DataResultCallback(Function1<Object, Unit> onResult,
                              Function1<Throwable, Unit> onFailure, int kind) {
        this.kind = kind;
        this.onResult = onResult;
        this.onFailure = onFailure;
    }

    @Override
    public void onError(String errCode, String errMsg) {
        switch (kind) {
            case 0: {
                // OooOOO0 builds the message from the pieces "[", errCode, "] " and errMsg, so
                // both the code and the text reach onFailure.
                Throwable throwable = new IllegalStateException(androidx.camera.camera2.internal.OooOO0O_2.OooOOO0("[", errCode, "] ", errMsg));
                onFailure.invoke(throwable);
                break;
            }
            case 1: {
                Throwable throwable = new IllegalStateException(androidx.camera.camera2.internal.OooOO0O_2.OooOOO0("[", errCode, "] ", errMsg));
                onFailure.invoke(throwable);
                break;
            }
            default: {
                Throwable throwable = new IllegalStateException(androidx.camera.camera2.internal.OooOO0O_2.OooOOO0("[", errCode, "] ", errMsg));
                onFailure.invoke(throwable);
                break;
            }
        }
    }

    @Override
    public void onSuccess(T result) {
        switch (kind) {
            case 0: {
                ApiReturn apiReturn = (ApiReturn) result;
                // A null ApiReturn is tolerated and forwarded as null, so onResult must accept
                // null; otherwise only the getResult() value is passed, not the wrapper.
                Object value = apiReturn != null ? apiReturn.getResult() : null;
                onResult.invoke(value);
                break;
            }
            case 1: {
                String jsonString = (String) result;
                onResult.invoke(jsonString);
                break;
            }
            default: {
                OtaProgressBean progressBean = (OtaProgressBean) result;
                onResult.invoke(progressBean);
                break;
            }
        }
    }
}
