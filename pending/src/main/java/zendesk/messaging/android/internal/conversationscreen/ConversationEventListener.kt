/*
 * Routes each conversation event to the screen's view model: most handlers rewrite the shared
 * screen state flow, some store flags in the saved state handle, and suspend work is launched in
 * viewModelScope. Every state write uses a read, compare-and-set loop, so each change applies to
 * the latest state and retries if another writer got in first. Handlers for conversation added,
 * read, unread and activity events act only when the event's conversation is the one on screen,
 * checked by the state's conversation id or by conversationTracker. Access revocation and its
 * restoration on availability change toggle the same flag in saved state, the view model and the
 * controller.
 */
package zendesk.messaging.android.internal.conversationscreen

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import typing.ConversationScreenStatusNotTyping
import typing.ConversationScreenStatusTyping
import zendesk.android.Zendesk
import zendesk.lorlavex.android.ActionPostbackSent
import zendesk.lorlavex.android.ActivityReceived
import zendesk.lorlavex.android.ConnectionAvailabilityChanged
import zendesk.lorlavex.android.ConnectionStatus
import zendesk.lorlavex.android.ConnectionStatusChanged
import zendesk.lorlavex.android.ConversationAdded
import zendesk.lorlavex.android.ConversationEvent
import zendesk.lorlavex.android.LorlaVexEventListener
import zendesk.lorlavex.android.ConversationRead
import zendesk.lorlavex.android.MessageWebViewEventReceived
import zendesk.lorlavex.android.OpenFile
import zendesk.lorlavex.android.SendActionPostback
import zendesk.lorlavex.android.UnreadMessageCount
import zendesk.lorlavex.android.UserAccessRevoked
import zendesk.lorlavex.android.model.ActivityData
import zendesk.lorlavex.android.model.AuthorType
import zendesk.core.ui.android.internal.model.MessageActionSize
import zendesk.core.ui.android.internal.model.MessageSourceType
import zendesk.messaging.android.internal.extension.proactiveHolder
import zendesk.messaging.android.internal.model.LoadMoreStatus
import zendesk.messaging.android.internal.proactivemessaging.ProactiveMessageEvent

/**
 * Receives Events from Conversation Kit for the current conversation and passes them to the View
 * Model for processing.
 */
internal class ConversationEventListener(
    private val viewModel: ConversationScreenViewModel
) : LorlaVexEventListener {

    /**
     * Runs synchronously for one event. Handlers that need suspend calls launch them in
     * viewModelScope, so onEvent returns before that work finishes.
     */
    override fun onEvent(conversationEvent: ConversationEvent) {
        // These are read once per event, and every handler below works through these references.
        val conversationController = viewModel.conversationController
        val eventTracker = viewModel.eventTracker
        val savedStateHandle = viewModel.savedStateHandle
        val conversationTracker = viewModel.conversationTracker
        val stateFlow = viewModel.screenStateFlow

        when (conversationEvent) {
            is ConversationAdded -> {
                val conversation = conversationEvent.conversation
                val conversationId = conversation.id
                val messages = conversation.messages
                val myself = conversation.myself

                // The cast assumes the flow holds a ConversationScreenState; any other value
                // throws ClassCastException. If the event is for another conversation, or no
                // conversation is shown yet (null id), nothing below runs.
                val currentConversation =
                    (stateFlow.value as ConversationScreenState).conversation
                val isCurrentConversation = conversationId == currentConversation?.id
                if (isCurrentConversation) {
                    // An empty tracker means the conversation has not been opened yet, so the
                    // opened event goes out on the first matching ConversationAdded.
                    val isNewConversation = conversationTracker.isEmpty()

                    if (isNewConversation) {
                        eventTracker.onConversationOpened(
                            conversation = conversation
                        )
                    }

                    // Reply detection runs only when the screen came from a notification and no
                    // reply is recorded yet. It counts the user's own messages in the shown state
                    // and in the incoming conversation. For example, 2 before and 3 now reports a
                    // reply, and a null previous conversation counts as 0.
                    viewModel.notificationId?.let { actualNotificationId ->
                        if (!viewModel.hasRepliedToProactiveMessage) {
                            val previousHistorySize =
                                (stateFlow.value as ConversationScreenState).conversation?.messages?.filter {
                                    it.isSentBy(
                                        myself
                                    )
                                }?.size ?: 0
                            val actualHistorySize = messages.filter {
                                it.isSentBy(myself)
                            }.size

                            if (actualHistorySize > previousHistorySize) {
                                // The notification id is converted with toInt() before it is
                                // reported.
                                Zendesk.proactiveHolder()?.onReplied(
                                    actualNotificationId.toInt(),
                                    ProactiveMessageEvent.REPLIED_TO
                                )
                                viewModel.hasRepliedToProactiveMessage = true
                                // Kept in the saved state handle so the flag survives process
                                // recreation and the same reply is not reported again.
                                savedStateHandle["HAS_REPLIED_TO_PROACTIVE_MESSAGE"] =
                                    true
                            }
                        }
                    }

                    // Each pass rebuilds the state from the latest value and writes it only if the
                    // flow still holds that value; otherwise the loop retries with the newer
                    // state.
                    while (true) {
                        val oldValue = stateFlow.value
                        val oldState = oldValue as ConversationScreenState
                        // With load-more idle, hideReplyField is true when the newest message was
                        // sent by the user. While older pages are loading or have failed, it is
                        // false if any messages exist. With no messages, both cases reuse the
                        // current isFormFocused value.
                        val replyState: Boolean = when ((stateFlow.value as ConversationScreenState).loadMoreStatus) {
                            LoadMoreStatus.NONE -> {
                                if (messages.isNotEmpty()) {
                                    messages.last().isSentBy(myself)
                                } else {
                                    (stateFlow.value as ConversationScreenState).isFormFocused
                                }
                            }
                            LoadMoreStatus.LOADING, LoadMoreStatus.FAILED -> {
                                if (messages.isNotEmpty()) {
                                    false
                                } else {
                                    (stateFlow.value as ConversationScreenState).isFormFocused
                                }
                            }
                        }
                        // Every rebuild clears the reply text and the typing indicator status, and
                        // keeps the existing timestamp parser.
                        val newState = viewModel.createScreenState(
                            state = oldState,
                            conversation = conversation,
                            hideReplyField = replyState,
                            timestampParser = oldState.timestampParser,
                            replyFieldText = "",
                            typingIndicatorStatus = null
                        )
                        if (stateFlow.compareAndSet(oldValue, newState)) {
                            break
                        }
                    }
                }
                Unit
            }

            is ConnectionStatusChanged -> {
                val connectionStatus = conversationEvent.status
                while (true) {
                    val oldValue = stateFlow.value
                    val oldState = oldValue as ConversationScreenState
                    // Each connection status change also resets isFormFocused to false, whatever
                    // the new status is.
                    if (stateFlow.compareAndSet(
                            oldValue,
                            oldState.copy(
                                connectionStatus = conversationEvent.status,
                                isFormFocused = false
                            )
                        )
                    ) {
                        break
                    }
                }

                val screenStatus =
                    (viewModel.screenState.stateFlow.value as ConversationScreenState).status

                // Launch handleConnectionStatusChanged once realtime connection is back, unless a previous run is still active
                if (connectionStatus == ConnectionStatus.CONNECTED_REALTIME) {
                    if (screenStatus != ConversationScreenStatus.LOADING && screenStatus != ConversationScreenStatus.FAILED) {
                        // A new handleConnectionStatusChanged run starts only when there is no job
                        // or the previous one has completed. A job that is still running is left
                        // alone, and the event does not queue a second run.
                        viewModel.job?.let {
                            if (it.isCompleted) {
                                viewModel.job = viewModel.viewModelScope.launch {
                                    viewModel.handleConnectionStatusChanged()
                                }
                            }
                        } ?: run {
                            viewModel.job = viewModel.viewModelScope.launch {
                                viewModel.handleConnectionStatusChanged()
                            }
                        }
                    }
                }
            }

            is ConversationRead -> {
                val receivedConversationId = conversationEvent.conversationId
                // isConversationValid decides whether this read event belongs to the conversation
                // on this screen.
                val isCurrentConversationId =
                    conversationTracker.isConversationValid(receivedConversationId)

                if (isCurrentConversationId) {
                    // The read activity is dispatched first, then the state is marked read.
                    viewModel.dispatchAction(
                        SendActivityData(ActivityData.CONVERSATION_READ, receivedConversationId)
                    )
                    while (true) {
                        val oldValue = stateFlow.value
                        if (stateFlow.compareAndSet(
                                oldValue,
                                (oldValue as ConversationScreenState).copy(isConversationRead = true)
                            )
                        ) {
                            break
                        }
                    }
                }
                Unit
            }

            is UnreadMessageCount -> {
                val receivedConversationId = conversationEvent.conversationId
                val isCurrentConversationId =
                    conversationTracker.isConversationValid(receivedConversationId)

                if (isCurrentConversationId) {
                    // Any unread-count event for this conversation marks the state as not read,
                    // the reverse of ConversationRead.
                    while (true) {
                        val oldValue = stateFlow.value
                        if (stateFlow.compareAndSet(
                                oldValue,
                                (oldValue as ConversationScreenState).copy(isConversationRead = false)
                            )
                        ) {
                            break
                        }
                    }
                }
                Unit
            }

            is ActivityReceived -> {
                val activityEvent = conversationEvent.activityEvent
                val activityData = activityEvent.activityData
                val conversationId = activityEvent.conversationId
                val name = activityEvent.userName
                val role = activityEvent.role

                // Only TYPING_START yields a named typist, with an empty name when userName is
                // null. Every other activity, TYPING_STOP included, maps to not typing.
                val typingUser = if (activityData == ActivityData.TYPING_START) {
                    ConversationScreenStatusTyping(name ?: "")
                } else {
                    ConversationScreenStatusNotTyping
                }

                // A read receipt from a business author is skipped entirely. A read activity from
                // any other role gets past this check and hides the typing indicator.
                if (activityData != ActivityData.CONVERSATION_READ || role != AuthorType.BUSINESS) {
                    // Only show typing indicator if it's not showing already
                    if ((stateFlow.value as ConversationScreenState).typingUser != typingUser) {
                        val currentConversation = (stateFlow.value as ConversationScreenState).conversation
                        // Check that the activity belongs to the conversation currently shown
                        if (currentConversation != null && currentConversation.id == conversationId) {
                            while (true) {
                                val oldValue = stateFlow.value
                                val oldState = oldValue as ConversationScreenState
                                // The list is remapped from the conversation captured before the
                                // loop, with load-more forced to NONE. Only messageList and
                                // typingUser change in the new state.
                                val newList = viewModel.messageMapper.mapTyping(
                                    conversation = currentConversation,
                                    timeFormatter = eventTracker.timeFormatter(
                                        currentConversation.id
                                    ),
                                    typingStatus = typingUser,
                                    loadMoreStatus = LoadMoreStatus.NONE,
                                    timestampParser = oldState.timestampParser
                                )
                                val newState = oldState.copy(
                                    messageList = newList,
                                    typingUser = typingUser
                                )
                                if (stateFlow.compareAndSet(oldValue, newState)) {
                                    break
                                }
                            }
                        }
                    }
                }
                Unit
            }

            is UserAccessRevoked -> {
                // Revocation puts the screen in FAILED and flags the connection availability
                // element for an update.
                while (true) {
                    val oldValue = stateFlow.value
                    if (stateFlow.compareAndSet(
                            oldValue,
                            (oldValue as ConversationScreenState).copy(
                                updateConnectionAvailabilityElement = true,
                                status = ConversationScreenStatus.FAILED
                            )
                        )
                    ) {
                        break
                    }
                }
                // The revoked flag is set in three places: the saved state handle (survives
                // recreation), the view model and the controller. ConnectionAvailabilityChanged
                // clears all three.
                savedStateHandle["KEY_USER_ACCESS_REVOKED"] = true
                viewModel.userAccessRevoked = true
                conversationController.accessRevoked = true
                Unit
            }

            is SendActionPostback -> {
                // The failure status is applied with a null actionId. The update is a suspend
                // call, hence the launch.
                viewModel.viewModelScope.launch {
                    viewModel.updatePostbackMessageStatus(
                        actionId = null,
                        newStatus = ConversationScreenPostbackStatus.FAILED
                    )
                }
                Unit
            }

            is ActionPostbackSent -> {
                val actionId = conversationEvent.actionId
                // Only the postback with this actionId is marked SUCCESS, asynchronously in
                // viewModelScope.
                viewModel.viewModelScope.launch {
                    viewModel.updatePostbackMessageStatus(
                        actionId = actionId,
                        newStatus = ConversationScreenPostbackStatus.SUCCESS
                    )
                }
                Unit
            }

            is MessageWebViewEventReceived -> {
                // valueOf matches by constant name and throws IllegalArgumentException if
                // MessageActionSize has no constant named like the event's url.
                val messageAction = MessageActionSize.valueOf(conversationEvent.url.name)
                val source = MessageSourceType.fromValue(conversationEvent.source.value)

                // Non-survey sources launch both handlers below as separate coroutines. Survey
                // sources launch only the second handler, which also receives the source type.
                if (source != MessageSourceType.SURVEY) {
                    viewModel.viewModelScope.launch {
                        viewModel.handleMessageWebViewReceived(
                            messageAction = messageAction,
                            messageWebViewReceived = conversationEvent
                        )
                    }
                }
                viewModel.viewModelScope.launch {
                    viewModel.handleMessageWebViewReceivedSurvey(
                        messageWebViewReceived = conversationEvent,
                        messageAction = messageAction,
                        messageSourceType = source
                    )
                }
                Unit
            }

            is OpenFile -> {
                // openFile is given the view model and runs in its scope.
                viewModel.viewModelScope.launch {
                    conversationEvent.openFile(
                        viewModel = viewModel
                    )
                }
                Unit
            }

            is ConnectionAvailabilityChanged -> {
                // Restore access if it had been revoked before
                if (viewModel.userAccessRevoked) {
                    // The flags are cleared before refreshConversation(false) is called, so the
                    // refresh runs with access already marked as restored.
                    savedStateHandle["KEY_USER_ACCESS_REVOKED"] = false
                    viewModel.userAccessRevoked = false
                    conversationController.accessRevoked = false
                    viewModel.refreshConversation(false)
                }
                // This runs on every availability change, revoked or not. The state's timestamp
                // parser is replaced with one built by com.google.firebase.OooO0O0_2.OooOO0o from
                // isAvailable.
                while (true) {
                    val oldValue = stateFlow.value
                    if (stateFlow.compareAndSet(
                            oldValue,
                            (oldValue as ConversationScreenState).copy(
                                timestampParser = com.google.firebase.OooO0O0_2.OooOO0o(
                                    conversationEvent.isAvailable
                                )
                            )
                        )
                    ) {
                        break
                    }
                }
                Unit
            }

            // Other events are ignored
            else -> Unit
        }
    }
}
