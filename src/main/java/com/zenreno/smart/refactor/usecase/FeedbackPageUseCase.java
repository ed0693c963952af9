/*
 * Stateless singleton page that opens the React page named RRProductSugg with no data bundle. Any
 * two instances compare equal, the hash is a fixed constant, and toString gives PageHelpFeedback;
 * navigate throws on a null activity before it launches anything.
 */
package com.zenreno.smart.refactor.usecase;

import androidx.fragment.app.FragmentActivity;

public final class FeedbackPageUseCase extends AppPage {
    public static final FeedbackPageUseCase INSTANCE;

    static {
        FeedbackPageUseCase feedbackPageUseCase = new FeedbackPageUseCase();
        INSTANCE = feedbackPageUseCase;
    }

    @Override
    public final void navigate(FragmentActivity activity) {
        activity.getClass();
        openReactPage(activity, "RRProductSugg", null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof FeedbackPageUseCase) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 356555656;
    }

    @Override
    public final String toString() {
        return "PageHelpFeedback";
    }
}
