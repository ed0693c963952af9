/*
 * Reports an operation that yields no value: onSuccess, or onError with string code and message.
 */
package com.zenreno.sdk.api;

public interface IResultCallback {
    void onSuccess();
    void onError(String code, String errorMsg);
}
