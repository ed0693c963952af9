/*
 * Routes the values of several view model flows into view model state and outbound events, and the
 * constructor index picks the branch, so one class can collect each of the flows. Index 0 reacts
 * to repository events and index 1 turns screen state into the list of shown messages. Index 2
 * reports a list of that same ShownMessage type as a messages-shown event. Index 3 forwards typing
 * events as actions, and any other index writes the wait time banner type into screen state.
 */
package zendesk.messaging.android.internal.conversationscreen

import events.MessagesShownEvent
import events.ShownMessage
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import util.DateConverter
import waittimebanner.WaitTimeBannerType
import zendesk.android.events.ZendeskRole
import zendesk.lorlavex.android.model.ActivityData
import zendesk.lorlavex.android.model.AuthorType

/**
 * Collects the view model's flows; [index] selects which flow this instance handles.
 */
internal class ConversationScreenFlowCollector(
    @JvmField val viewModel: ConversationScreenViewModel,
    @JvmField val index: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (index) {
            // Each branch casts the value to one type and throws ClassCastException on any other,
            // so an instance's index must match the flow it collects.
            0 -> when (value as ConversationScreenRepositoryEvent) {
                is RepositoryUpdated -> {
                    // Referral data is sent at most once, because the flag set below stops later
                    // RepositoryUpdated events from repeating it.
                    if (viewModel.proactiveNotificationId != null && !viewModel.hasSentProactiveReferralData) {
                        val notificationId = viewModel.proactiveNotificationId
                        val pendingNotificationId = if (viewModel.hasSentProactiveReferralData) null else notificationId
                        val proactiveReferral = viewModel.messagingEnvironment.proactiveReferral
                        proactiveReferral.notificationId = notificationId
                        proactiveReferral.pendingNotificationId = pendingNotificationId
                        viewModel.hasSentProactiveReferralData = true
                        // The flag is also recorded in preferences under
                        // HAS_SENT_PROACTIVE_REFERRAL_DATA, not only in the view model field.
                        viewModel.preferences.put(true, "HAS_SENT_PROACTIVE_REFERRAL_DATA")
                    }
                }
            }

            1 -> {
                val screenState = value as ConversationScreenState
                viewModel.shownMessages.update {
                    // A null conversation gives an empty list. Otherwise each item becomes a
                    // ShownMessage with its id, its creation time in milliseconds and a role:
                    // BUSINESS for business authors, USER for every other author type.
                    screenState.conversation?.conversationItems?.map { message ->
                        ShownMessage(
                            message.id,
                            if (message.author.type == AuthorType.BUSINESS) ZendeskRole.BUSINESS else ZendeskRole.USER,
                            DateConverter.toMillis(message.createdDate())
                        )
                    } ?: emptyList()
                }
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val messages = value as List<ShownMessage>
                // Without a current conversation id the list is dropped and no event is sent.
                val conversationId = viewModel.stateHolder.state.value.conversation?.id
                if (conversationId != null) {
                    // Each event gets a fresh random id and the current time as its timestamp.
                    val id = UUID.randomUUID().toString()
                    val timestamp = DateConverter.toMillis(Date())
                    val eventDispatcher = viewModel.eventDispatcher
                    eventDispatcher.onEvent(MessagesShownEvent(id, conversationId, timestamp, messages))
                }
            }

            // Both typing events become a TypingAction on the event's own conversation id and
            // differ only in TYPING_START or TYPING_STOP.
            3 -> when (val typingEvent = value as TypingEvent) {
                is TypingStartEvent -> viewModel.dispatchAction(
                    TypingAction(ActivityData.TYPING_START, typingEvent.conversationId)
                )

                is TypingStopEvent -> viewModel.dispatchAction(
                    TypingAction(ActivityData.TYPING_STOP, typingEvent.conversationId)
                )
            }

            else -> {
                // Every index other than 0 to 3 lands here, and copy replaces only
                // waitTimeBannerType while keeping the rest of the screen state.
                val waitTimeBannerType = value as WaitTimeBannerType
                viewModel.mutableScreenState.update { it.copy(waitTimeBannerType = waitTimeBannerType) }
            }
        }
    }
}
