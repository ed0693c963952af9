/*
 * Builds ConversationScreenViewModel instances through the AndroidX saved-state factory. The
 * constructor keeps every dependency, and create adds the SavedStateHandle that the base class
 * supplies for each ViewModel. The default screen state is not a parameter: it is always
 * DefaultScreenState.INSTANCE.
 */
package zendesk.messaging.android.internal.conversationscreen;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlinx.coroutines.CoroutineScope;

import app.conversation.ConversationBridge;
import sdk.SdkConfig;
import zendesk.messaging.android.internal.DefaultScreenState;
import zendesk.messaging.android.internal.MessagingSettings;
import zendesk.messaging.android.internal.ScreenStateDelegate;
import zendesk.messaging.android.internal.analytics.AnalyticsProcessor;
import zendesk.messaging.android.internal.conversationscreen.waittimebanner.WaitTimeBannerService;

public final class ConversationScreenViewModelFactory extends AbstractSavedStateViewModelFactory {

    public final SdkConfig repository;

    public final MessageListBuilder actionSource;

    public final MessagingSettings settings;

    public final DefaultScreenState defaultState;

    public final CoroutineScope scope;

    public final ScreenStateDelegate config;

    public final ConversationScreenRepository mediaHelper;

    public final TypingIndicatorHandler typingController;

    public final coil.disk.OooO00o_2 imageDiskCache;

    public final WaitTimeBannerService waitTimeBannerPolicy;

    public final ConversationBridge preferences;

    public final AnalyticsProcessor analyticsTracker;

    /**
     * Parameter order differs from the ViewModel's constructor order; create reorders them and
     * inserts the saved-state handle and default state.
     */
    public ConversationScreenViewModelFactory(SdkConfig repository, MessageListBuilder actionSource, MessagingSettings settings, CoroutineScope coroutineScope, ScreenStateDelegate config, ConversationScreenRepository mediaHelper, TypingIndicatorHandler typingController, coil.disk.OooO00o_2 imageDiskCache, WaitTimeBannerService waitTimeBannerPolicy, ConversationBridge preferences, AnalyticsProcessor analyticsTracker, SavedStateRegistryOwner owner, Bundle bundle) {
        // owner and bundle go only to the AndroidX base, and bundle is the default saved state for
        // new handles.
        super(owner, bundle);
        DefaultScreenState defaultState = DefaultScreenState.INSTANCE;
        // A null repository, scope or owner throws NullPointerException here; the other
        // dependencies are stored without a check.
        repository.getClass();
        coroutineScope.getClass();
        owner.getClass();
        this.repository = repository;
        this.actionSource = actionSource;
        this.settings = settings;
        this.defaultState = defaultState;
        this.scope = coroutineScope;
        this.config = config;
        this.mediaHelper = mediaHelper;
        this.typingController = typingController;
        this.imageDiskCache = imageDiskCache;
        this.waitTimeBannerPolicy = waitTimeBannerPolicy;
        this.preferences = preferences;
        this.analyticsTracker = analyticsTracker;
    }

    /**
     * key and cls are ignored, so a ConversationScreenViewModel is returned whatever class was
     * requested; every instance shares the same held dependencies and gets only its own handle.
     */
    @Override
    public final ViewModel create(String str, Class cls, SavedStateHandle savedStateHandle) {
        return new ConversationScreenViewModel(this.repository, this.actionSource, this.settings, savedStateHandle, this.defaultState, this.scope, this.config, this.mediaHelper, this.typingController, this.imageDiskCache, this.waitTimeBannerPolicy, this.preferences, this.analyticsTracker);
    }
}
