/*
 * Implements the IRockFeedback interface by handing each call to a new FeedbackImpl. It also
 * exposes a Kotlin Lazy whose value comes from a ServiceProvider on first access.
 */
package app.feedback;

import com.zenreno.smart.sdk.api.IRockFeedback;

import kotlin.Lazy;
import kotlin.LazyKt;

import analytics.serial.factory.ServiceProvider;

public final class FeedbackService implements IRockFeedback {
    public static final Lazy feedbackLazy = LazyKt.lazy(new ServiceProvider(14));

    public FeedbackService() {
    }

    /** As the older SDK's feedback (FeedbackImpl) marks a reply read. */
    @Override
    public void markRepliedFeedbackRead(int feedbackId, com.zenreno.smart.sdk.api.ICommonCallback callback) {
        // A fresh FeedbackImpl is made per call, so nothing is kept between calls.
        new com.zenreno.smart.sdk.feedback.FeedbackImpl().markRepliedFeedbackRead(feedbackId, callback);
    }
}
