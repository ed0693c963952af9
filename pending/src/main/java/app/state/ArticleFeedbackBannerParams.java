/*
 * Unpacks a CallbackDispatcher, casting its callback slot to the option-selected Function1 and its
 * retrofit slot to ArticleFeedbackBannerState.
 */
package app.state;

import kotlin.jvm.functions.Function1;

import app.ui.misc.CallbackDispatcher;

public final class ArticleFeedbackBannerParams {
    public final Function1 onOptionSelected;
    public final ArticleFeedbackBannerState state;

    public ArticleFeedbackBannerParams(CallbackDispatcher callbackDispatcher) {
        this.onOptionSelected = (Function1) callbackDispatcher.callback;
        this.state = (ArticleFeedbackBannerState) callbackDispatcher.retrofit;
    }
}
