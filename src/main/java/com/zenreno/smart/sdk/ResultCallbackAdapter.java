/*
 * Joins four callback interfaces so one subclass can answer all of them. Every success form, with
 * or without a Void value, ends in the single abstract onSuccess(). Both error forms do nothing
 * unless a subclass overrides them.
 */
package com.zenreno.smart.sdk;

import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.smart.sdk.api.ICommonCallback;
import com.tuya.smart.sdk.api.IResultCallback;

public abstract class ResultCallbackAdapter implements IResultCallback, ICommonCallback, com.zenreno.sdk.api.IResultCallback, IResultDataCallback<Void> {
    @Override // com.zenreno.smart.sdk.api.ICallback
    public void onError2(int i, String str) {
    }

    @Override // com.zenreno.smart.sdk.api.ICommonCallback
    public final void onSuccessVoid() {
        // Overrides the ICommonCallback default and is final, so this route to onSuccess() cannot
        // be changed by a subclass.
        onSuccess();
    }

    @Override // com.zenreno.smart.sdk.api.ICommonCallback
    public abstract void onSuccess();

    @Override // com.zenreno.sdk.api.IResultCallback
    public void onError(String str, String str2) {
    }

    @Override // com.zenreno.smart.sdk.api.ICallback
    public final void onSuccess(Void r1) {
        onSuccess();
    }
}
