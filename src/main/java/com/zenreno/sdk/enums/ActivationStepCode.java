/*
 * Holds two string constants that name device-binding activation steps.
 */
package com.zenreno.sdk.enums;

public class ActivationStepCode {
    public static final String DEVICE_BIND_DATA = "device_bind_data";
    public static final String DEVICE_BIND_SUCCESS = "device_bind_success";
}
