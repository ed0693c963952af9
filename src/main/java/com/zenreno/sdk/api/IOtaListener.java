/*
 * Receives OTA results as success, a failure code with message, or progress strings.
 */
package com.zenreno.sdk.api;

/**
 * OTA观察接口
 */
public interface IOtaListener {
    void onSuccess();
    void onFailure(String code, String message);
    void onProgress(String type, String detail);
}
