/*
 * Builds one of two view models from a single saved-state factory class, chosen by which
 * constructor was used. The first constructor records kind 0 with an analytics processor, and the
 * second records kind 1 with a GuideKit instance. Both keep the shared ConversationBridge. When
 * the lifecycle library asks for a model, create switches on that kind and casts the stored
 * dependency back to the type its constructor accepted.
 */
package zendesk.messaging.android.internal.conversationscreen.conversationextension;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.conversation.ConversationBridge;
import zendesk.guidekit.android.GuideKit;
import zendesk.messaging.android.internal.analytics.AnalyticsProcessor;
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewModel;

public final class ConversationViewModelFactory extends AbstractSavedStateViewModelFactory {
    /**
     * 0 means a conversation model and 1 a guide article model; create treats any value other than
     * 0 like 1.
     */
    public final int factoryType;
    public final ConversationBridge screenActions;
    /**
     * Holds the AnalyticsProcessor or the GuideKit, matching factoryType; create casts it back, so
     * the two fields must stay paired.
     */
    public final Object dependency;

    public ConversationViewModelFactory(
            SavedStateRegistryOwner owner,
            Bundle defaultArgs,
            AnalyticsProcessor analyticsProcessor,
            ConversationBridge screenActions
    ) {
        super(owner, defaultArgs);
        this.factoryType = 0;
        this.dependency = analyticsProcessor;
        this.screenActions = screenActions;
    }

    public ConversationViewModelFactory(
            GuideKit guideKit,
            ConversationBridge screenActions,
            SavedStateRegistryOwner owner,
            Bundle defaultArgs
    ) {
        super(owner, defaultArgs);
        this.factoryType = 1;
        this.dependency = guideKit;
        this.screenActions = screenActions;
    }

    @Override
    public final <T extends ViewModel> T create(
            String key,
            Class<T> modelClass,
            SavedStateHandle handle
    ) {
        // key and modelClass are ignored, so the model returned depends only on factoryType and
        // the cast to T succeeds only if the caller asked for the matching class.
        switch (factoryType) {
            // Only this branch passes the SavedStateHandle on to the model.
            case 0:
                //noinspection unchecked
                return (T) new ConversationViewModel(
                        handle,
                        (AnalyticsProcessor) dependency,
                        screenActions
                );
            default:
                //noinspection unchecked
                return (T) new GuideArticleViewModel(
                        (GuideKit) dependency,
                        screenActions
                );
        }
    }
}
