// Stand-in for the Tuya smart SDK's pairing-token callback (vendor SDK, not served by any registry).
package com.tuya.smart.sdk.api;

public interface ITuyaActivatorGetToken {
    void onSuccess(String token);

    void onFailure(String errorCode, String error);
}
