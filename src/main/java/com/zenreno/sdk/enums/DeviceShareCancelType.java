/*
 * Enum of the two device share cancel types, each with a string value equal to its constant name.
 */
package com.zenreno.sdk.enums;

public enum DeviceShareCancelType {
    USER("USER"),
    DEVICE("DEVICE");

    private String value;

    DeviceShareCancelType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
