/*
 * Enum of the device share states PENDING, REJECTED and ACCEPTED, each with a string value
 * identical to its constant name.
 */
package com.zenreno.sdk.enums;

public enum DeviceShareStatus {
    PENDING("PENDING"),
    REJECTED("REJECTED"),
    ACCEPTED("ACCEPTED");

    private String value;

    DeviceShareStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
