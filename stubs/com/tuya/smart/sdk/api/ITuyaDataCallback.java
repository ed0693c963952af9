// Stand-in for the Tuya smart SDK's data callback (vendor SDK, not served by any registry).
package com.tuya.smart.sdk.api;

public interface ITuyaDataCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
