package com.zenreno.smart.sdk;

/**
 * onDetailChanged has an empty default, so implementers only have to handle onDetailReady.
 */
public interface IHomeDetailCallback {
    void onDetailReady();

    default void onDetailChanged() {
    }
}
