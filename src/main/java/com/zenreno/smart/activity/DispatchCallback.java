package com.zenreno.smart.activity;

import com.zenreno.smart.presenter.FeedbackPresenter;
import com.zenreno.smart.sdk.api.ICallback;
import com.zenreno.smart.view.IFeedbackCommitView;

/**
 * A cloud answer handed to a presenter's screen on the main thread; kind 5: the feedback submit of FeedbackPresenter
 * (its screen hears of the success, or of the failure's code).
 */
public final class DispatchCallback implements ICallback<Object> {
    public final Object presenter;
    public final int kind;

    public DispatchCallback(Object presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object data) {
        deliver(true, 0);
    }

    @Override
    public void onError2(int code, String message) {
        onFailure(code, message);
    }

    public void onFailure(int code, String message) {
        deliver(false, code);
    }

    private void deliver(boolean success, int code) {
        if (kind != 5) {
            return;
        }
        FeedbackPresenter feedback = (FeedbackPresenter) presenter;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            IFeedbackCommitView view = (IFeedbackCommitView) feedback.getView();
            if (view == null) {
                return;
            }
            view.hideLoading();
            if (success) {
                view.onCommitSuccess();
            } else {
                view.onCommitFailed(code);
            }
        });
    }
}
