/*
 * Callback with two outcomes: an error with a code and text, or success.
 */
package com.zenreno.internal.common.mqtt;

public interface IMqttConnectivityCallback {
    void onConnectError(String errorCode, String errorText);

    void onConnectSuccess();
}
