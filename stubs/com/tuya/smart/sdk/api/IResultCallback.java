// Stand-in for the Tuya smart SDK's result callback (vendor SDK, not served by any registry).
package com.tuya.smart.sdk.api;

public interface IResultCallback {
    void onSuccess();

    void onError(String code, String error);
}
