/*
 * Receives OTA status and progress strings; raw JSON messages are dropped unless onReceivedRaw is
 * overridden.
 */
package com.zenreno.sdk.api;

import com.alibaba.fastjson.JSONObject;

public interface IOtaStatusReceiver {
    void onStatus(String status, String type, String description);

    void onProgress(String type, String detail);

    default void onReceivedRaw(String method, JSONObject json) {

    }
}
