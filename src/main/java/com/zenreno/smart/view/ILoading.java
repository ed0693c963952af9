package com.zenreno.smart.view;

/**
 * Only show and hide are required. Progress and error updates do nothing unless overridden.
 */
public interface ILoading {

    void showLoading();

    default void onLoadingProgress(int current, int total) {
    }

    default void onLoadingError(int errorCode) {
    }

    /** An error with no message to show: the loading simply ends. */
    default void onLoadingError() {
        hideLoading();
    }

    void hideLoading();

}
