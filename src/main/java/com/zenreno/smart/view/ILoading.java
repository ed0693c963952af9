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

    /** Older screens' names for the same calls: a loading with a message, its progress, a message for the user. */
    default void showLoadingDialog(int msgId) {
        showLoading();
    }

    default void showLoadingDialog(int msgId, int visibility) {
        if (visibility == android.view.View.VISIBLE) {
            showLoadingDialog(msgId);
        } else {
            hideLoading();
        }
    }

    default void showLoading(int msgId) {
        showLoadingDialog(msgId);
    }

    default void onSizeChange(int current, int total) {
        onLoadingProgress(current, total);
    }

    default void showMessage(int msgId) {
    }

    default void showMessageWithCode(int msgId, int code) {
    }

    default void showToast(int msgId) {
        showMessage(msgId);
    }

    default void showToastWithCount(int msgId, int count) {
        showMessageWithCode(msgId, count);
    }

}
