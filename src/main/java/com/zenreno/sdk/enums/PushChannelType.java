/*
 * Enum of push channel types, each with a string value that matches its constant name.
 */
package com.zenreno.sdk.enums;

public enum PushChannelType {
    FCM("FCM"),
    UMENG("UMENG"),
    FAKE("FAKE");

    private String value;

    PushChannelType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
