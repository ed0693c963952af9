/*
 * Translates events from the messaging client into changes on a ConversationScreenViewModel:
 * copies of its uiState, flags mirrored into its saved state handle and repository, or coroutines
 * launched in its viewModelScope. The listener keeps no state of its own; everything it reads or
 * writes lives on the view model, including the access-revoked flag, the loading job and the
 * proactive-reply flag. onEvent picks one private handler per event type. Several handlers first
 * check that the event concerns the conversation being shown or a visible screen. State changes go
 * through MutableStateFlow.update, so each copy is built from the latest value.
 */
package zendesk.messaging.android.internal.conversationscreen

import androidx.lifecycle.viewModelScope
import conversationmodel.ActivityEvent
import conversationmodel.Conversation
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mapper.PostbackErrorMapper
import typing.TypingUser
import typinguser.MessagingThemeDefaults
import typinguser.TypingUserWithName
import zendesk.lorlavex.android.AccessRevokedEvent
import zendesk.lorlavex.android.ConnectionStatus
import zendesk.lorlavex.android.ConnectionStatusChangedEvent
import zendesk.lorlavex.android.ConversationClearedEvent
import zendesk.lorlavex.android.LorlaVexEvent
import zendesk.lorlavex.android.LorlaVexEventListener
import zendesk.lorlavex.android.ConversationReadEvent
import zendesk.lorlavex.android.ConversationUpdatedEvent
import zendesk.lorlavex.android.MessageWebViewReceivedEvent
import zendesk.lorlavex.android.PostbackErrorEvent
import zendesk.lorlavex.android.PostbackFailedEvent
import zendesk.lorlavex.android.PostbackSucceededEvent
import zendesk.lorlavex.android.TypingEvent
import zendesk.lorlavex.android.UnknownEvent
import zendesk.lorlavex.android.model.ActivityData
import zendesk.lorlavex.android.model.AuthorType
import zendesk.core.ui.android.internal.model.MessageActionSize
import zendesk.core.ui.android.internal.model.MessageSourceType
import zendesk.messaging.android.internal.VisibleScreenTracker
import zendesk.messaging.android.internal.extension.messagingInternal
import zendesk.messaging.android.internal.model.LoadMoreStatus
import zendesk.messaging.android.internal.proactivemessaging.ProactiveMessageEvent

class ConversationScreenEventListener(val viewModel: ConversationScreenViewModel) : LorlaVexEventListener {

    /**
     * Dispatches on the runtime event type to exactly one handler; event types not listed reach
     * the else branch and change nothing.
     */
    override fun onEvent(lorlaVexEvent: LorlaVexEvent) {
        when (lorlaVexEvent) {
            is ConversationUpdatedEvent -> handleConversationUpdated(lorlaVexEvent.conversation)
            is ConnectionStatusChangedEvent -> handleConnectionStatusChanged(lorlaVexEvent.connectionStatus)
            is MessageWebViewReceivedEvent -> handleMessageViewReceivedEvent(lorlaVexEvent)
            is ConversationReadEvent -> handleConversationReadEvent(lorlaVexEvent.conversationId)
            is ConversationClearedEvent -> handleConversationClearedEvent(lorlaVexEvent.conversationId)
            is TypingEvent -> handleTypingEvent(lorlaVexEvent.activity)
            is AccessRevokedEvent -> handleAccessRevokedEvent()
            is PostbackFailedEvent -> handlePostbackFailedEvent()
            is PostbackSucceededEvent -> handlePostbackSucceededEvent(lorlaVexEvent.messageId)
            is PostbackErrorEvent -> handlePostbackErrorEvent(lorlaVexEvent)
            is UnknownEvent -> handleUnknownEvent(lorlaVexEvent)
            // Other events are not handled by this screen.
            else -> Unit
        }
    }

    private fun handleRefreshAfterUpdate(lorlaVexEvent: UnknownEvent) {
        // Of all unknown events, only a conversation-message-updated type triggers a refresh,
        // always with the argument false.
        if (lorlaVexEvent.type == ActivityData.CONVERSATION_MESSAGE_UPDATED) {
            viewModel.showLoadingAndRefreshState(false)
        }
    }

    private fun handleUnknownEvent(lorlaVexEvent: UnknownEvent) {
        viewModel.viewModelScope.launch {
            handleRefreshAfterUpdate(lorlaVexEvent)
        }
    }

    private fun handlePostbackErrorEvent(lorlaVexEvent: PostbackErrorEvent) {
        // While access is revoked, a postback error resets the revoked flag in saved state, on the
        // view model and in the repository together so the three agree, then refreshes; the banner
        // below is shown either way.
        if (viewModel.userAccessRevoked) {
            viewModel.savedStateHandle["KEY_USER_ACCESS_REVOKED"] = false
            viewModel.userAccessRevoked = false
            viewModel.conversationScreenRepository.accessRevoked = false
            viewModel.showLoadingAndRefreshState(false)
        }
        // The banner text is derived from the event's error through PostbackErrorMapper inside the
        // same atomic update that turns the banner on.
        viewModel.uiState.update {
            val text = PostbackErrorMapper.toText(lorlaVexEvent.error)

            it.copy(showPostbackErrorBanner = true, postbackErrorText = text)
        }
    }

    private fun handlePostbackSucceededEvent(messageId: String) {
        viewModel.viewModelScope.launch {
            viewModel.updatePostbackMessageStatus(messageId, ConversationScreenPostbackStatus.SUCCESS)
        }
    }

    private fun handlePostbackFailedEvent() {
        viewModel.viewModelScope.launch {
            // No message id is passed here, so the view model's default for that parameter decides
            // which postback is marked failed.
            viewModel.updatePostbackMessageStatus(status = ConversationScreenPostbackStatus.FAILED)
        }
    }

    private fun handleAccessRevokedEvent() {
        viewModel.uiState.update {
            // Marks the screen FAILED and then records the revoked state in the same three places
            // that the postback-error handler later resets.
            it.copy(validAuthToken = true, status = ConversationScreenStatus.FAILED)
        }
        viewModel.savedStateHandle["KEY_USER_ACCESS_REVOKED"] = true
        viewModel.userAccessRevoked = true
        viewModel.conversationScreenRepository.accessRevoked = true
    }

    private fun handleTypingEvent(activity: ActivityEvent) {
        // TYPING_START yields a named typing user; any other activity becomes the no-typing-user
        // value.
        val typingUser = activity.getTypingUser()

        // Read activities authored by the business are dropped before any state is read.
        if (typingUser.shouldIgnoreTypingUser(activity)) return
        // An unchanged typing user skips the update, so the conversation log is not rebuilt for
        // repeated typing events.
        if (viewModel.uiState.value.typingUser == typingUser) return

        // Without a loaded conversation there is no log to attach the typing indicator to, so the
        // event is ignored.
        val conversation = viewModel.uiState.value.conversation ?: return
        if (newConversationId(activity, conversation)) return

        viewModel.uiState.update {
            // The date from the divider handler is passed to the log mapper alongside the
            // conversation and the typing user.
            val date = viewModel.newMessagesDividerHandler.parseDate(conversation.id)

            // Rebuilds the whole log with LoadMoreStatus.NONE and the current authorization token,
            // and stores the typing user so the duplicate check above works next time.
            it.copy(
                conversationLog = viewModel.messageLogEntryMapper.map(
                    conversation,
                    date,
                    typingUser,
                    LoadMoreStatus.NONE,
                    it.authorizationToken,
                ),
                typingUser = typingUser
            )
        }
    }

    private fun newConversationId(
        activity: ActivityEvent,
        conversation: Conversation
    ) = conversation.id != activity.conversationId

    private fun ActivityEvent.getTypingUser(): TypingUser {
        return if (activityType == ActivityData.TYPING_START) {
            // A missing user name becomes an empty string rather than null.
            TypingUserWithName(userName.orEmpty())
        } else MessagingThemeDefaults.noTypingUser
    }

    // Read receipts coming from the business side are ignored.
    private fun TypingUser.shouldIgnoreTypingUser(
        activity: ActivityEvent
    ): Boolean = activity.activityType == ActivityData.CONVERSATION_READ && activity.authorType == AuthorType.BUSINESS

    private fun handleConversationClearedEvent(conversationId: String) {
        // Only acts when the cleared conversation is the one on a visible screen.
        if (!VisibleScreenTracker.isScreenVisible(conversationId)) return
        viewModel.uiState.update {
            it.copy(shouldMarkAllMessagesAsRead = false)
        }
    }

    private fun handleConversationReadEvent(conversationId: String) {
        if (!VisibleScreenTracker.isScreenVisible(conversationId)) return
        // The read action is dispatched before the state asks for all messages to be marked read.
        viewModel.dispatchAction(ConversationReadAction(ActivityData.CONVERSATION_READ, conversationId))
        viewModel.uiState.update {
            it.copy(shouldMarkAllMessagesAsRead = true)
        }
    }

    private fun handleMessageViewReceivedEvent(lorlaVexEvent: MessageWebViewReceivedEvent) {
        // Maps by enum constant name, so valueOf throws IllegalArgumentException if the incoming
        // size has a name MessageActionSize lacks.
        val size = MessageActionSize.valueOf(lorlaVexEvent.size.name)
        val sourceType = MessageSourceType.fromValue(lorlaVexEvent.source.value)
        // Survey sources skip the general web view handler but still reach the source-specific
        // handler launched below.
        if (sourceType != MessageSourceType.SURVEY) {
            viewModel.viewModelScope.launch {
                viewModel.handleMessageWebViewReceived(size, lorlaVexEvent)
            }
        }
        viewModel.viewModelScope.launch {
            viewModel.handleMessageWebViewReceivedSource(lorlaVexEvent, size, sourceType)
        }
    }

    private fun handleConnectionStatusChanged(connectionStatus: ConnectionStatus) {
        viewModel.uiState.update {
            // Records the new status and clears the scroll-to-bottom flag.
            it.copy(connectionStatus = connectionStatus, shouldScrollToBottom = false)
        }
        val screenStatus = viewModel.uiStateFlow.value.status

        // Reloads only on a realtime connection, outside LOADING and FAILED, and when no loading
        // job is active; for example, two quick reconnects while the first load runs start only
        // one job.
        if (connectionStatus == ConnectionStatus.CONNECTED_REALTIME &&
            screenStatus != ConversationScreenStatus.LOADING &&
            screenStatus != ConversationScreenStatus.FAILED &&
            viewModel.loadingJob?.isActive != true
        ) {
            viewModel.loadingJob = viewModel.viewModelScope.launch {
                viewModel.handleConnectionStatusChanged()
            }
        }
    }

    private fun handleConversationUpdated(conversation: Conversation) {
        // Updates for any conversation other than the one in the ui state are ignored.
        if (conversation.id != viewModel.uiState.value.conversation?.id) return

        // When no screen is visible, the divider handler is given the conversation.
        if (VisibleScreenTracker.visibleScreens.isEmpty()) {
            viewModel.newMessagesDividerHandler.handleConversation(conversation)
        }

        val proactiveId = viewModel.notificationId
        val newConversationItems = conversation.conversationItems
        val messageFilter = conversation.messageFilter

        // A proactive message counts as replied to once more matching messages arrive than were shown before.
        if (proactiveId != null && !viewModel.hasRepliedToProactiveMessage) {
            // Example: 3 previously shown items matched the filter and the update has 4 matching
            // items, so hasReplied is true; with no earlier conversation the old count is 0, so
            // any matching item counts.
            val oldMatchingCount = viewModel.uiState.value.conversation?.conversationItems
                ?.filter { it.matches(messageFilter) }
                ?.size ?: 0
            val hasReplied = newConversationItems.filter { it.matches(messageFilter) }.size > oldMatchingCount

            if (hasReplied) {
                messagingInternal()?.trackEvent(proactiveId, ProactiveMessageEvent.REPLIED_TO)
                viewModel.hasRepliedToProactiveMessage = true
                // Persisted in saved state alongside the field so the reply is tracked at most
                // once.
                viewModel.savedStateHandle["HAS_REPLIED_TO_PROACTIVE_MESSAGE"] = true
            }
        }

        viewModel.uiState.update { previousState ->
            val isLoadingMore = when (viewModel.uiState.value.loadMoreStatus) {
                LoadMoreStatus.LOADING, LoadMoreStatus.FAILED -> true
                LoadMoreStatus.NONE -> false
            }
            // Without new items the previous scroll decision is kept.
            val shouldScrollToBottom = if (newConversationItems.isNotEmpty()) {
                // Scrolls only when the newest item passes the conversation's message filter.
                !isLoadingMore && newConversationItems.last().matches(messageFilter)
            } else {
                viewModel.uiState.value.shouldScrollToBottom
            }
            // The previous state's authorization token is kept and the last two arguments are
            // passed as an empty string and null.
            viewModel.createConversationState(
                previousState,
                conversation,
                shouldScrollToBottom,
                previousState.authorizationToken,
                "",
                null
            )
        }
    }
}
