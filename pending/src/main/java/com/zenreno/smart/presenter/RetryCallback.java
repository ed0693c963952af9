/*
 * Runs a feedback-processing request for one device, resubmitting it through the feedback manager
 * when it fails and posting a FeedbackEvent for that device on the event bus when it succeeds.
 * Each resubmission carries a new RetryCallback, so a chain that starts at any mode other than 0
 * or 1 makes at most two more attempts.
 */
package com.zenreno.smart.presenter;

import com.zenreno.smart.sdk.EventBusHelper;
import com.zenreno.smart.sdk.SdkProvider;
import com.zenreno.smart.sdk.api.ICommonCallback;

import events.FeedbackEvent;

public final class RetryCallback implements ICommonCallback {
    public final int retryMode;
    public final int deviceId;

    public RetryCallback(int deviceId, int retryMode) {
        this.retryMode = retryMode;
        this.deviceId = deviceId;
    }

    // Each failure retries once more with a lower mode; mode 0 gives up.
    @Override
    public final void onFailure(int code, String msg) {
        switch (retryMode) {
            case 0:
                break;
            case 1:
                SdkProvider.getFeedbackManager()
                        .processFeedback(this.deviceId, new RetryCallback(this.deviceId, 0));
                break;
            // Any mode other than 0 or 1, negatives included, lands here and continues at mode 1.
            default:
                SdkProvider.getFeedbackManager()
                        .processFeedback(this.deviceId, new RetryCallback(this.deviceId, 1));
                break;
        }
    }

    @Override
    public final void onSuccess() {
        // All three branches post the same event, so the mode never changes what success does.
        switch (retryMode) {
            case 0:
                EventBusHelper.bus.post(new FeedbackEvent(this.deviceId));
                break;
            case 1:
                EventBusHelper.bus.post(new FeedbackEvent(this.deviceId));
                break;
            default:
                EventBusHelper.bus.post(new FeedbackEvent(this.deviceId));
                break;
        }
    }
}
