/*
 * Typed result callback; the scene-tagged onSuccess drops the scene and forwards to
 * onSuccess(data) unless overridden.
 */
package com.zenreno.sdk.api;

public interface IResultDataCallback<T> {
    void onSuccess(T data);
    void onError(String code, String errorMsg);

    default void onSuccess(String scene, T data)  {
        onSuccess(data);
    }
}
