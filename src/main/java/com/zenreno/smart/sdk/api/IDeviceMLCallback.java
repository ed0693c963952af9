/*
 * Callback that delivers one string result or an integer error code.
 */
package com.zenreno.smart.sdk.api;

public interface IDeviceMLCallback extends ICallback<String> {
}
