/*
 * Callback that delivers the device-state bean on success or an integer error code.
 */
package com.zenreno.smart.sdk.api;

import com.zenreno.smart.sdk.bean.TuYaDeviceState;

public interface ITuYaDeviceStateCallback extends ICallback<TuYaDeviceState> {
}
