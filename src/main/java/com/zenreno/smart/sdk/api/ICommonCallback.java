/*
 * Void-result callback in which both success methods, by default, end in the parameterless
 * onSuccess.
 */
package com.zenreno.smart.sdk.api;

public interface ICommonCallback extends ICallback<Void> {
    void onSuccess();

    default void onSuccessVoid() {
        onSuccess();
    }

    @Override // com.zenreno.smart.sdk.api.ICallback
    default void onSuccess(Void r1) {
        onSuccessVoid();
    }
}
