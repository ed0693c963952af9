/*
 * Decides which messaging screen to show and publishes the choice as a StateFlow of DalsaTixState.
 * At construction, the saved-state keys pick one of two paths. With no conversation id and the
 * default notification id, the entry screen is resolved asynchronously through screenResolver.
 * Otherwise, host events are sent through eventDispatcher and a conversation screen is shown
 * directly. After that, handleAction drives each change: entry re-resolves, refresh switches
 * conversation, and dismiss returns to idle and resets the notification and campaign keys.
 * Analytics events go to analyticsTracker in fire-and-forget viewModelScope coroutines.
 */
package zendesk.messaging.android.internal.dalsatix

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.conversation.ConversationBridge
import datetime.DateTimeUtils
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dalsatix.Conversation
import dalsatix.ConversationList
import messagingentry.MessagingEntryScreen
import dalsatix.MostRecentActiveConversation
import dalsatix.NewConversation
import messagingevents.CampaignOpenedDetails
import messagingevents.CampaignOpenedEvent
import app.messaging.events.NotificationOpenedDetails
import messagingevents.NotificationOpenedEvent
import zendesk.android.messaging.DalsaTix.ExitAction
import zendesk.messaging.android.internal.DalsaTixResolver
import zendesk.messaging.android.internal.ScreenStateDelegate
import zendesk.messaging.android.internal.analytics.AnalyticsEvent
import zendesk.messaging.android.internal.analytics.AnalyticsProcessor
import zendesk.messaging.android.internal.analytics.ConversationOpenedLauncher
import zendesk.messaging.android.internal.analytics.ConversationOpenedNotification
import zendesk.messaging.android.internal.analytics.ConversationOpenedProactiveMessage
import zendesk.messaging.android.internal.analytics.MessagingOpened
import zendesk.messaging.android.internal.analytics.ShowMessagingAPI

internal class DalsaTixViewModel(
    private val screenResolver: DalsaTixResolver,
    private val savedStateHandle: SavedStateHandle,
    private val analyticsTracker: AnalyticsProcessor,
    private val eventDispatcher: ConversationBridge
) : ViewModel() {

    /**
     * The SavedStateHandle extension property below reads and writes through this delegate. The
     * delegate is built with a MostRecentActiveConversation.
     */
    private val dalsaTixDelegate = ScreenStateDelegate(MostRecentActiveConversation())
    internal var SavedStateHandle.dalsaTix: MessagingEntryScreen by dalsaTixDelegate
    /**
     * Read once from saved state. Only ScreenRefreshAction replaces it, and that new value is
     * never written back to savedStateHandle.
     */
    private var conversationId: String? =
        savedStateHandle.getLiveData<String>(CONVERSATION_ID_KEY).value

    /**
     * When the key is absent, this LiveData holds DEFAULT_NOTIFICATION_ID (-1). The code treats -1
     * as "not opened from a notification".
     */
    private val notificationId =
        savedStateHandle.getLiveData(NOTIFICATION_ID_KEY, DEFAULT_NOTIFICATION_ID)

    /**
     * Starts idle. Each later state comes only from showConversationScreen, resolveEntryScreen or
     * a dismiss.
     */
    private val screenState = MutableStateFlow<DalsaTixState>(IdleScreenState)
    val screenStateFlow = screenState.asStateFlow()

    /**
     * Both updates run synchronously back to back. Because StateFlow conflates values, collectors
     * may observe only the final holder and never the loading state.
     */
    private fun showConversationScreen(conversationId: String?, notificationId: Int?) {
        screenState.update { _ ->
            LoadingScreenState
        }

        // Worked example: notificationId 42 gives 42, -1 gives null, and null stays null.
        val wasOpenedFromNotification =
            if (notificationId == null || notificationId != DEFAULT_NOTIFICATION_ID) {
                notificationId
            } else {
                null
            }

        // Holders built on this path always carry wasOpenedFromProactiveMessage = true. The
        // dismiss handling reads this flag.
        screenState.update { _ ->
            DalsaTixStateHolder(
                wasOpenedFromProactiveMessage = true,
                content = ConversationScreenState(conversationId, wasOpenedFromNotification)
            )
        }

        // Uses the same test as above. A null or non-default id records a notification open, and
        // -1 records a proactive-message open.
        if (notificationId == null || notificationId != DEFAULT_NOTIFICATION_ID) {
            sendInternalAnalyticsEvent(ConversationOpenedNotification)
        } else {
            sendInternalAnalyticsEvent(ConversationOpenedProactiveMessage)
        }
    }

    private fun resolveEntryScreen(dalsaTix: MessagingEntryScreen) {
        // Show the loading state while the entry screen is resolved.
        screenState.update { _ -> LoadingScreenState }

        // The loading state stays until the resolver returns. If a dismiss or refresh runs in the
        // meantime, this update still lands afterwards and overwrites it.
        viewModelScope.launch {
            val fragmentScreen = screenResolver.resolveFragmentScreen(dalsaTix)
            screenState.update { _ ->
                when (fragmentScreen) {
                    is ConversationListScreenState -> ConversationListScreenStateWrapper(fragmentScreen.state)

                    is ConversationScreenState -> {
                        sendDalsaTixAnalytics(
                            dalsaTix,
                            CONVERSATION_SCREEN_FRAGMENT_NAME
                        )
                        DalsaTixStateHolder(content = fragmentScreen)
                    }

                    is ConversationListFragmentScreen -> {
                        sendDalsaTixAnalytics(
                            dalsaTix,
                            CONVERSATION_LIST_SCREEN_FRAGMENT_NAME
                        )
                        DalsaTixStateHolder(content = fragmentScreen)
                    }
                    is MostRecentConversationScreen -> DalsaTixStateHolder(
                        content = fragmentScreen
                    )
                }
            }
        }
    }

    private fun sendDalsaTixAnalytics(
        dalsaTix: MessagingEntryScreen,
        messagingFragmentScreen: String
    ) {
        // Both when expressions have no else branch. Any new MessagingEntryScreen subtype must be
        // added here for this to compile.
        val dalsaTixNavigation = when (dalsaTix) {
            is MostRecentActiveConversation -> MESSAGING_SCREEN_TYPE_MOST_RECENT_ACTIVE_CONVERSATION
            is ConversationList -> MESSAGING_SCREEN_TYPE_CONVERSATION_LIST
            is Conversation -> MESSAGING_SCREEN_TYPE_CONVERSATION
            is NewConversation -> MESSAGING_SCREEN_TYPE_NEW_CONVERSATION
        }

        val dalsaTixExitAction = when (dalsaTix) {
            is MostRecentActiveConversation -> exitActionToString(dalsaTix.exitAction)
            is ConversationList -> MESSAGING_SCREEN_EXIT_ACTION_CLOSE
            is Conversation -> exitActionToString(dalsaTix.exitAction)
            is NewConversation -> exitActionToString(dalsaTix.exitAction)
        }

        // This coroutine is tied to viewModelScope. It is cancelled if the ViewModel is cleared
        // before processing finishes.
        viewModelScope.launch {
            analyticsTracker.process(
                ShowMessagingAPI(
                    dalsaTixNavigation = dalsaTixNavigation,
                    messagingFragmentScreen = messagingFragmentScreen,
                    dalsaTixExitAction = dalsaTixExitAction
                )
            )
        }
    }

    private fun sendInternalAnalyticsEvent(eventType: AnalyticsEvent) {
        viewModelScope.launch {
            analyticsTracker.process(eventType)
        }
    }

    init {
        val campaignIdLiveData = savedStateHandle.getLiveData<String>(CAMPAIGN_ID_KEY)
        // Example: no CONVERSATION_ID and NOTIFICATION_ID missing (so -1) takes the resolver path.
        // A conversation id, or any notification id other than -1, takes the direct path.
        val wasOpenedFromProactiveMessage =
            conversationId == null && notificationId.value == DEFAULT_NOTIFICATION_ID

        if (wasOpenedFromProactiveMessage) {
            resolveEntryScreen(savedStateHandle.dalsaTix)
        } else {
            val notificationId = this.notificationId.value
            val campaignId = campaignIdLiveData.value
            // The notification-opened event needs both a notification id and a non-empty campaign
            // id. An empty campaign string is skipped.
            if (notificationId != null && !campaignId.isNullOrEmpty()) {
                dispatchNotificationOpened(notificationId, campaignId)
            }

            // The clear event goes out before the conversation screen state and the
            // campaign-opened event.
            eventDispatcher.sendClearEvent()

            showConversationScreen(conversationId, this.notificationId.value)
            dispatchCampaignOpened(conversationId)
        }

        // Runs on both paths, so every construction records MessagingOpened once.
        sendInternalAnalyticsEvent(MessagingOpened)
    }

    fun handleAction(action: DalsaTixAction) {
        when (action) {
            is ScreenEntryAction -> resolveEntryScreen(savedStateHandle.dalsaTix)
            is ScreenRefreshAction -> {
                // Replaces the id for later dispatchCampaignOpened calls. The notification id is
                // reused unchanged from saved state.
                conversationId = action.conversationId
                showConversationScreen(conversationId, notificationId.value)
                dispatchCampaignOpened(conversationId)
            }
            ScreenDismissAction ->
                run {
                    // Idle, loading and list-wrapper states fail this cast and give null. The null
                    // then falls through to the list fragment name.
                    val currentScreenState = screenState.value as? DalsaTixStateHolder
                    val currentScreenContent = currentScreenState?.content

                    val currentScreenType = when (currentScreenContent) {
                        is ConversationScreenState -> CONVERSATION_FRAGMENT_NAME
                        else -> CONVERSATION_LIST_FRAGMENT_NAME
                    }
                    if (currentScreenType == CONVERSATION_FRAGMENT_NAME) {
                        // Holders from showConversationScreen set this flag to true. So the
                        // launcher event can only come from a conversation screen reached through
                        // resolveEntryScreen, and only when that holder's flag is false.
                        if (currentScreenState?.wasOpenedFromProactiveMessage == false) {
                            sendInternalAnalyticsEvent(ConversationOpenedLauncher)
                        }
                    }
                    screenState.update { _ ->
                        IdleScreenState
                    }
                    // After this reset, NOTIFICATION_ID reads -1. A later refresh can then pass
                    // the check in dispatchCampaignOpened, and the campaign id no longer feeds a
                    // notification event.
                    savedStateHandle[NOTIFICATION_ID_KEY] = DEFAULT_NOTIFICATION_ID
                    savedStateHandle.set<String>(CAMPAIGN_ID_KEY, null)
                }
        }
    }

    private fun dispatchNotificationOpened(notificationId: Int, campaignId: String) {
        // Each dispatch gets a fresh random event id and the current time. Repeated calls
        // therefore produce distinct events.
        val eventId = UUID.randomUUID().toString()
        val timestamp = DateTimeUtils.toTimestamp(Date())
        val notificationOpened = NotificationOpenedEvent(
            eventId,
            timestamp,
            NotificationOpenedDetails(notificationId, campaignId)
        )
        eventDispatcher.callback.invoke(notificationOpened)
    }

    private fun dispatchCampaignOpened(conversationId: String?) {
        // A campaign-opened event is sent only for a known conversation that was not opened from a
        // notification. For example, id "c1" with notification -1 sends it, while the same id with
        // notification 7 does not.
        if (conversationId != null && notificationId.value == DEFAULT_NOTIFICATION_ID) {
            val eventId = UUID.randomUUID().toString()
            val timestamp = DateTimeUtils.toTimestamp(Date())
            val campaignOpened = CampaignOpenedEvent(
                eventId,
                timestamp,
                CampaignOpenedDetails(conversationId)
            )
            eventDispatcher.callback.invoke(campaignOpened)
        }
    }
    companion object {

        private const val CONVERSATION_ID_KEY = "CONVERSATION_ID"
        private const val NOTIFICATION_ID_KEY = "NOTIFICATION_ID"
        private const val CAMPAIGN_ID_KEY = "CAMPAIGN_ID"
        /**
         * Sentinel meaning "no notification". It is compared against both the saved-state value
         * and method parameters.
         */
        private const val DEFAULT_NOTIFICATION_ID = -1

        /**
         * These names go into ShowMessagingAPI events. The *_FRAGMENT_NAME pair below is used only
         * to classify the current screen on dismiss.
         */
        private const val CONVERSATION_SCREEN_FRAGMENT_NAME = "conversationScreen"
        private const val CONVERSATION_LIST_SCREEN_FRAGMENT_NAME = "conversationListScreen"

        private const val CONVERSATION_FRAGMENT_NAME = "ConversationFragment"
        private const val CONVERSATION_LIST_FRAGMENT_NAME = "ConversationListFragment"

        private const val MESSAGING_SCREEN_TYPE_MOST_RECENT_ACTIVE_CONVERSATION = "mostRecentActiveConversation"
        private const val MESSAGING_SCREEN_TYPE_CONVERSATION_LIST = "conversationListScreen"
        private const val MESSAGING_SCREEN_TYPE_CONVERSATION = "conversation"
        private const val MESSAGING_SCREEN_TYPE_NEW_CONVERSATION = "newConversation"

        private const val MESSAGING_SCREEN_EXIT_ACTION_CLOSE = "close"
        private const val MESSAGING_SCREEN_EXIT_ACTION_RETURN_TO_CONVERSATION_LIST = "conversationlist"

        /**
         * This when is exhaustive over ExitAction. A new ExitAction case would not compile until a
         * string is added here.
         */
        private fun exitActionToString(exitAction: ExitAction) = when (exitAction) {
            ExitAction.Close -> MESSAGING_SCREEN_EXIT_ACTION_CLOSE
            ExitAction.ReturnToConversationList -> MESSAGING_SCREEN_EXIT_ACTION_RETURN_TO_CONVERSATION_LIST
        }
    }
}
