package com.zenreno.smart.sdk;

/**
 * onDetailChanged has an empty default, so implementers only have to handle onDetailReady.
 */
public interface IHomeDetailCallback {
    void onDetailReady();

    default void onDetailChanged() {
    }

    /** The older SDK's answers of a home's detail (RRHomeViewModel.getHomeDetail): a Tuya cloud's error, this cloud's error, or the home. */
    default void onTuyaError(String code, String msg) {
    }

    default void onRRError(String code, String msg) {
    }

    default void onData(com.tuya.smart.home.sdk.bean.HomeBean homeBean, com.zenreno.sdk.bean.HomeDetailBean homeDetail) {
        onDetailReady();
    }
}
