/*
 * Generic callback where onError2 receives an integer code and a message, and onSuccess receives
 * the result.
 */
package com.zenreno.smart.sdk.api;

public interface ICallback<T> {
    void onError2(int i, String str);

    void onSuccess(T t);
}
