/*
 * Builds the conversation screen's view model: the fragment hands this factory the shared
 * services, the saved-state machinery calls create with a SavedStateHandle bound to that fragment,
 * and the handle and services go into a new ConversationScreenViewModel.
 */
package zendesk.messaging.android.internal.conversationscreen

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dispatch.MessagingEventDispatcher
import kotlinx.coroutines.CoroutineScope
import settings.MessagingSettings
import zendesk.messaging.android.internal.NewMessagesDividerHandler
import zendesk.messaging.android.internal.UploadFileResourceProvider
import zendesk.messaging.android.internal.VisibleScreenTracker
import zendesk.messaging.android.internal.ConversationTitleProvider
import zendesk.messaging.android.internal.analytics.AnalyticsProcessor
import zendesk.messaging.android.internal.conversationscreen.waittimebanner.WaitTimeBannerService

/**
 * The superclass uses the fragment's saved state registry to produce the SavedStateHandle, taking
 * bundle as default values when nothing was saved earlier.
 */
internal class ConversationViewModelFactory(
    private val messagingSettings: MessagingSettings,
    private val messageLogEntryMapper: MessageLogEntryMapper,
    private val newMessagesDividerHandler: NewMessagesDividerHandler,
    private val sdkCoroutineScope: CoroutineScope,
    private val uploadFileResourceProvider: UploadFileResourceProvider,
    private val conversationScreenRepository: ConversationScreenRepository,
    private val conversationTypingEvents: ConversationTypingEvents,
    private val conversationTitleProvider: ConversationTitleProvider,
    private val waitTimeBannerService: WaitTimeBannerService,
    private val messagingEventDispatcher: MessagingEventDispatcher,
    private val analyticsProcessor: AnalyticsProcessor,
    owner: ConversationFragment,
    bundle: Bundle?
) : AbstractSavedStateViewModelFactory(owner, bundle) {

    /**
     * Holds the VisibleScreenTracker singleton object, so every view model built by this factory
     * receives the same instance.
     */
    private val visibleScreenTracker = VisibleScreenTracker

    /**
     * The key and the requested class are never consulted: each call builds a
     * ConversationScreenViewModel, and the cast to T is unchecked because of erasure, hence the
     * suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T = ConversationScreenViewModel(
        messagingSettings = messagingSettings,
        messageLogEntryMapper = messageLogEntryMapper,
        newMessagesDividerHandler = newMessagesDividerHandler,
        savedState = handle,
        visibleScreenTracker = visibleScreenTracker,
        sdkCoroutineScope = sdkCoroutineScope,
        uploadFileResourceProvider = uploadFileResourceProvider,
        conversationScreenRepository = conversationScreenRepository,
        conversationTypingEvents = conversationTypingEvents,
        conversationTitleProvider = conversationTitleProvider,
        waitTimeBannerService = waitTimeBannerService,
        messagingEventDispatcher = messagingEventDispatcher,
        analyticsProcessor = analyticsProcessor,
    ) as T
}
