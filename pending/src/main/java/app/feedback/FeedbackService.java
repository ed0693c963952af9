package app.feedback;

import com.zenreno.smart.sdk.api.IRockFeedback;

import kotlin.Lazy;
import kotlin.OooOO0_2;

import analytics.serial.factory.ServiceProvider;

public final class FeedbackService implements IRockFeedback {
    /**
     * Built from ServiceProvider(14) only when the Lazy is first read.
     */
    public static final Lazy feedbackLazy = OooOO0_2.OooO0OO(new ServiceProvider(14));

    public FeedbackService() {
    }
}
