/*
 * Turns a conversation into the flat, ordered list of items the conversation screen renders.
 * buildMessageList drops form messages that a form response quotes, gives each response its quoted
 * message's author and timestamps, sorts by updatedAt and splits the messages at dateFrom. It then
 * runs addMessageItems once per part, adding a load-more header, a new-messages divider and a
 * trailing status item around them. addMessageItems sets each message's grouping position and
 * bubble shape from its neighbours, inserts timestamp dividers and appends one container per
 * message. The same dateSet and output list are shared across both calls, so a day divider added
 * for the first part is not repeated in the second.
 */
package zendesk.messaging.android.internal.conversationscreen

import androidx.camera.camera2.internal.o00O0000_2
import appresources.ResourceProvider
import contentcheck.ContentChecks
import app.conversation.serializers.Conversation
import app.conversation.serializers.DownloadFailedStatus
import conversationmodel.DownloadingStatus
import conversationmodel.FailedStatus
import app.conversation.serializers.FormResponse
import conversationmodel.Message
import app.conversation.serializers.MessageAction
import app.conversation.serializers.Participant
import app.conversation.serializers.PendingStatus
import app.conversation.serializers.PostbackAction
import app.conversation.serializers.ReplyAction
import app.conversation.serializers.SentStatus
import app.conversation.serializers.TextMessage
import conversationstatus.ConversationStatusSource
import datetime.DateTimeUtils
import localeprovider.LocaleProvider
import app.messaging.items.CarouselContainer
import app.messaging.items.FileMessageContainer
import app.messaging.items.FormMessageContainer
import app.messaging.items.ImageMessageContainer
import app.messaging.items.LoadMoreContainer
import app.messaging.items.MessagesDivider
import app.messaging.items.QuickReply
import app.messaging.items.StatusContent
import app.messaging.items.StatusItem
import app.messaging.items.TextMessageContainer
import messagelog.UnsupportedMessageContainer
import receipt.MessageReceiptFactory
import statusstate.StatusState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import zendesk.lorlavex.android.model.MessageType
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.core.ui.android.internal.model.MessagePosition
import zendesk.core.ui.android.internal.model.MessageShape
import zendesk.messaging.android.internal.model.LoadMoreStatus
import zendesk.messaging.android.internal.model.MessageLogType
import zendesk.messaging.android.internal.model.MessageSize

// 15 minutes in milliseconds.
private const val TIME_DIFFERENCE_THRESHOLD = 900_000L

/**
 * Holds the receipt factory, resources and formatter that addMessageItems reads for every message;
 * buildMessageList is the entry point and calls addMessageItems itself.
 */
@Suppress("LongMethod")
class MessageListBuilder(
    @JvmField val messageFactory: MessageReceiptFactory,
    @JvmField val resources: ResourceProvider,
    @JvmField val timeFormatter: o00O0000_2,
    labelProvider: () -> String,
    @JvmField val fallbackDateLabel: () -> String,
    @JvmField val conversationStatus: ConversationStatusSource,
) {

    /**
     * Counts as "displayed" when a neighbour's visibility is checked for bubble shape. A grouped
     * message whose own type is not in this list always gets a STANDALONE shape, even though its
     * position stays grouped.
     */
    @JvmField
    val supportedTypes = listOf(
        MessageType.TEXT,
        MessageType.FILE,
        MessageType.IMAGE,
        MessageType.UNSUPPORTED,
    )

    /**
     * Returns a new list on each call. When the conversation has no messages left after filtering,
     * the list stays empty: no load-more header, no divider and no status item. Items are added in
     * this order: optional load-more header, earlier messages, optional new-messages divider,
     * later messages, optional status item.
     */
    @Suppress("ComplexMethod", "LongMethod")
    fun buildMessageList(
        conversation: Conversation,
        dateFrom: Date?,
        status: StatusState,
        loadMoreArrowColor: LoadMoreStatus,
        loadMoreText: String?,
    ): ArrayList<Any> {
        val messageListItems = ArrayList<Any>()
        // Ids of the messages that some form response points at. Duplicates are harmless because
        // the list is only used for membership checks.
        val quotedMessageIds = conversation.messages.mapNotNull {
            (it.action as? FormResponse)?.quotedMessageId
        }

        // Removes a FORM message only when a response quotes it, so that form appears once,
        // through its response. Unanswered forms and messages of other types are kept.
        val filteredMessages = conversation.messages.filterNot {
            it.action.type == MessageType.FORM &&
                it.id in quotedMessageIds
        }

        // A FormResponse takes its quoted message's author, createdAt and updatedAt, so the sort
        // places it where the form was. If the quoted id matches no message, the response keeps
        // its own values. sortedBy is stable, so messages with equal updatedAt keep their input
        // order.
        val sortedMessages = filteredMessages
            .map { message ->
                var displayMessage = message
                val messageAction = message.action
                if (messageAction is FormResponse) {
                    val quotedMessageId = messageAction.quotedMessageId
                    val quotedMessage = conversation.messages.find { it.id == quotedMessageId }
                    if (quotedMessage != null) {
                        displayMessage = message.copy(
                            author = quotedMessage.author,
                            createdAt = quotedMessage.createdAt,
                            updatedAt = quotedMessage.updatedAt,
                        )
                    }
                }
                displayMessage
            }.sortedBy { it.updatedAt }

        // Every later step assumes at least one message, which keeps the last() calls below from
        // throwing.
        if (sortedMessages.isNotEmpty()) {
            // The load-more header always comes first, above any divider.
            if (loadMoreArrowColor != LoadMoreStatus.NONE) {
                messageListItems.add(LoadMoreContainer(loadMoreArrowColor))
            }

            // Collects the dates that already received a date-formatted divider with this
            // conversation's messages. addMessageItems reads it and adds to it, so one set must
            // cover both calls.
            val dateSet = LinkedHashSet<Date>()

            // The split is strictly before dateFrom: a message updated exactly at dateFrom goes
            // into the later part. Example: with dateFrom at 10:00 and messages at 9:59, 10:00 and
            // 10:05, the parts are [9:59] and [10:00, 10:05]. With a null dateFrom, every message
            // is in the first part.
            val messagesFromDate =
                if (dateFrom != null) {
                    sortedMessages.partition { it.updatedAt < dateFrom }
                } else {
                    Pair(sortedMessages, emptyList())
                }
            val (originalMessages, messagesAfterDate) = messagesFromDate
            // last is the final message across both parts, so only one message in the whole list
            // can show its receipt through the lastMessage rule or get quick replies. If every
            // message is at or after dateFrom, originalMessages is empty and this call adds
            // nothing; last() still works because it then reads the non-empty later part.
            addMessageItems(
                originalMessages,
                conversation.myself,
                previous = null,
                last = if (messagesAfterDate.isEmpty()) originalMessages.last() else messagesAfterDate.last(),
                dateSet,
                messageListItems,
                loadMoreText,
            )

            // The new-messages divider appears only when the first later message comes from
            // someone else. A batch that starts with the user's own message gets no divider,
            // although later parts of that batch still render.
            if (messagesAfterDate.isNotEmpty()) {
                // Add unread
                if (!messagesAfterDate.first().isSentBy(conversation.myself)) {
                    val firstUpdatedAt = if (dateFrom == null) {
                        fallbackDateLabel()
                    } else {
                        dateFrom.toString()
                    }
                    // The first MessagesDivider argument is the divider key, as with the
                    // per-message dividers below that pass dayPattern; the third selects the
                    // divider type.
                    messageListItems.add(
                        MessagesDivider(
                            firstUpdatedAt,
                            // New messages divider label
                            resources.context.getString(2131821411),
                            MessageLogType.NewMessagesDivider,
                        ),
                    )
                }

                // Passing the last earlier message as previous lets the first later message
                // measure its timestamp gap across the split. Grouping still looks only inside
                // messagesAfterDate, so that message is never grouped with the earlier part.
                addMessageItems(
                    messagesAfterDate,
                    conversation.myself,
                    previous = originalMessages.lastOrNull(),
                    messagesAfterDate.last(),
                    dateSet,
                    messageListItems,
                    loadMoreText,
                )
            }

            // Only a StatusContent state adds an item, and always as the final entry; any other
            // StatusState adds nothing.
            if (status is StatusContent) {
                messageListItems.add(StatusItem(status.text))
            }
        }
        return messageListItems
    }

    companion object {
        /**
         * Appends each item from items to newItems in order, without clearing newItems first.
         * Every PostbackAction is rebuilt with the same id, metadata, text and payload, and its
         * loading flag is set from loadingPostback. Every other action is appended as the same
         * instance.
         */
        @JvmStatic
        fun applyPostbackStatus(
            builder: MessageListBuilder,
            items: List<MessageAction>,
            loadingPostback: Map<String, ConversationScreenPostbackStatus?>,
            newItems: ArrayList<MessageAction>,
        ) {
            for (item in items) {
                val newItem = when (item) {
                    is PostbackAction -> {
                        val isLoading = item.id.let {
                            // Loading is true only when the map has an entry for this id and that
                            // entry is LOADING. A missing id, a null entry or any other status
                            // gives false.
                            loadingPostback[it] != null &&
                                loadingPostback[it] == ConversationScreenPostbackStatus.LOADING
                        }
                        item.metadata.let { metadata ->
                            val text = item.text
                            val payload = item.payload
                            PostbackAction(
                                item.id,
                                metadata,
                                text,
                                payload,
                                isLoading,
                            )
                        }
                    }

                    else -> item
                }
                newItems.add(newItem)
            }
        }
    }

    @Suppress(
        "ComplexMethod",
        "LongMethod",
        "LongParameterList",
        "CyclomaticComplexMethod",
        "NestedBlockDepth",
    )
    /**
     * Appends the dividers and containers for one run of messages to messageListItems and may add
     * dates to dateSet. Neighbours for grouping come only from messages. previous is used only for
     * the first message's timestamp gap, and last marks the message that gets its receipt through
     * the lastMessage rule and any quick replies.
     */
    fun addMessageItems(
        messages: List<Message>,
        myself: Participant,
        previous: Message?,
        last: Message,
        dateSet: LinkedHashSet<Date>,
        messageListItems: ArrayList<Any>,
        loadMoreText: String?,
    ) {
        messages.forEachIndexed { index, message ->
            // The id of the message is used to identify the time stamp divider.
            val id = message.id
            val messageStatus = message.status
            val messageAction = message.action
            val updatedAtDate = message.updatedAt
            val author = message.author

            // Neighbour inside this batch only: index 0 has no previous here, and the last index
            // has no next.
            val previousMessage = messages.getOrNull(index - 1)
            // When neither message is pending, the whole author values must be equal. If either is
            // pending, matching userId alone is enough, so differences in other author fields do
            // not split the group.
            val sameAsPrevious =
                if (messageStatus !is PendingStatus && previousMessage?.status !is PendingStatus) {
                    author == previousMessage?.author
                } else {
                    author.userId == previousMessage?.author?.userId
                }
            // Both this message and its neighbour must be pending or sent. Any other status on
            // either one, such as failed, breaks the group.
            val previousIsSentOrPending = previousMessage != null &&
                (messageStatus is PendingStatus || messageStatus is SentStatus) &&
                (previousMessage.status is PendingStatus || previousMessage.status is SentStatus)
            // The gap must be strictly under 15 minutes. Example: 10:00:00 then 10:14:59 can
            // group, but 10:00 then 10:15 cannot.
            val withinPreviousTimestamp = previousMessage != null &&
                DateTimeUtils.toMillis(updatedAtDate) - DateTimeUtils.toMillis(previousMessage.updatedAt) <
                TIME_DIFFERENCE_THRESHOLD
            // A missing neighbour gives a null type, which is not in supportedTypes, so it counts
            // as not displayed.
            val previousIsDisplayed = previousMessage?.action?.type in supportedTypes

            val nextMessage = messages.getOrNull(index + 1)
            val sameAsNext =
                if (messageStatus !is PendingStatus && nextMessage?.status !is PendingStatus) {
                    author == nextMessage?.author
                } else {
                    author.userId == nextMessage?.author?.userId
                }
            val nextIsSentOrPending = nextMessage != null &&
                (messageStatus is PendingStatus || messageStatus is SentStatus) &&
                (nextMessage.status is PendingStatus || nextMessage.status is SentStatus)
            val withinNextTimestamp = nextMessage != null &&
                DateTimeUtils.toMillis(nextMessage.updatedAt) - DateTimeUtils.toMillis(updatedAtDate) <
                TIME_DIFFERENCE_THRESHOLD
            val nextIsDisplayed = nextMessage?.action?.type in supportedTypes

            val sentByMe = message.isSentBy(myself)
            val direction = when (sentByMe) {
                false -> MessageDirection.INBOUND
                true -> MessageDirection.OUTBOUND
            }
            // Grouping with a neighbour needs all three checks to hold: same author, sent or
            // pending status, and the time gap. Grouped with both gives MIDDLE, with next only
            // TOP, with previous only BOTTOM, and with neither STANDALONE.
            val groupedWithPrevious = sameAsPrevious && previousIsSentOrPending && withinPreviousTimestamp
            val groupedWithNext = sameAsNext && nextIsSentOrPending && withinNextTimestamp
            val position = when {
                groupedWithPrevious || groupedWithNext -> {
                    when {
                        !groupedWithPrevious && groupedWithNext -> {
                            MessagePosition.GROUP_TOP
                        }

                        groupedWithPrevious && !groupedWithNext -> {
                            MessagePosition.GROUP_BOTTOM
                        }

                        else -> {
                            MessagePosition.GROUP_MIDDLE
                        }
                    }
                }

                else -> {
                    MessagePosition.STANDALONE
                }
            }
            // True when the position is STANDALONE, the message's own type is unsupported, a
            // GROUP_TOP's next neighbour is not displayed, or a GROUP_BOTTOM's previous neighbour
            // is not displayed. Example: a GROUP_TOP text message followed by a grouped message of
            // an unsupported type draws as a lone bubble.
            val isSingleMessage = !(
                position != MessagePosition.STANDALONE &&
                    supportedTypes.contains(messageAction.type) &&
                    (position != MessagePosition.GROUP_TOP || nextIsDisplayed) &&
                    (position != MessagePosition.GROUP_BOTTOM || previousIsDisplayed)
                )

            // Matters only when isSingleMessage is false. It is true for a GROUP_TOP whose next
            // neighbour is displayed, or a GROUP_MIDDLE whose previous neighbour is hidden.
            val isBottomMessage =
                position == MessagePosition.GROUP_TOP && nextIsDisplayed ||
                    position == MessagePosition.GROUP_MIDDLE && !previousIsDisplayed

            // True for a GROUP_BOTTOM whose previous neighbour is displayed, or a GROUP_MIDDLE
            // whose next neighbour is hidden.
            val isTopMessage =
                position == MessagePosition.GROUP_BOTTOM && previousIsDisplayed ||
                    position == MessagePosition.GROUP_MIDDLE && !nextIsDisplayed

            // The order of checks decides ties. Example: a GROUP_MIDDLE with both neighbours
            // hidden meets isBottomMessage first and gets shape GROUP_TOP. A GROUP_MIDDLE with
            // both neighbours displayed meets none of the checks and gets GROUP_MIDDLE.
            val messageShape = when {
                isSingleMessage -> MessageShape.STANDALONE
                isBottomMessage -> MessageShape.GROUP_TOP
                isTopMessage -> MessageShape.GROUP_BOTTOM
                else -> MessageShape.GROUP_MIDDLE
            }

            // The first message of a batch falls back to the message before the batch.
            val previousForTimestamp = previousMessage ?: previous

            // Unchecked casts: if the formatter holds other types in these fields, a
            // ClassCastException is thrown for every message.
            val messageDateFormat = timeFormatter.o00O0O as SimpleDateFormat
            val localeProvider = timeFormatter.ooOO as LocaleProvider

            // Built from the message id, so every divider in the list has its own key.
            val dayPattern = "CONSTANT_MESSAGE_DIVIDER_ID_$id"
            // Read again for each message, so "today" is judged at the moment each item is built.
            val now = Date()

            val calendarToday = Calendar.getInstance().apply { time = now }
            val calendarUpdatedAt = Calendar.getInstance().apply { time = updatedAtDate }

            // True when the message is not from today's calendar day in the default Calendar time
            // zone. Year and day-of-year are compared together, so the same date in different
            // years counts as a different day.
            val displayDate = (
                calendarToday.get(Calendar.YEAR) !=
                    calendarUpdatedAt.get(Calendar.YEAR) ||
                    calendarToday.get(Calendar.DAY_OF_YEAR) !=
                    calendarUpdatedAt.get(Calendar.DAY_OF_YEAR)
                )

            // True when no date in dateSet falls on the same calendar day as this message. Only
            // the first divider branch below adds to dateSet.
            val timeStampHasNotShown = dateSet.isEmpty() ||
                !dateSet.any { date ->
                    val entryCal = Calendar.getInstance().apply { time = date }

                    entryCal.get(Calendar.YEAR) ==
                        calendarUpdatedAt.get(Calendar.YEAR) &&
                        entryCal.get(Calendar.DAY_OF_YEAR) ==
                        calendarUpdatedAt.get(Calendar.DAY_OF_YEAR)
                }

            // True for the very first message overall, where there is no in-batch previous and no
            // previous passed in, or when the gap from the earlier message is 15 minutes or more.
            val displayTime = previousForTimestamp == null ||
                DateTimeUtils.toMillis(updatedAtDate) - DateTimeUtils.toMillis(previousForTimestamp.updatedAt) >=
                TIME_DIFFERENCE_THRESHOLD

            // Older-than-today messages get a date-formatted divider the first time their day
            // appears, even without a time gap, and again after any 15-minute gap. Today's
            // messages get a time-only divider only after a gap. Example: a message today at 10:20
            // after one at 10:10 gets no divider.
            if (displayDate && timeStampHasNotShown) {
                dateSet.add(updatedAtDate)
                localeProvider.locale()
                messageListItems.add(
                    MessagesDivider(
                        dayPattern,
                        messageDateFormat.format(updatedAtDate),
                        MessageLogType.TimeStampDivider,
                    ),
                )
            } else if (displayDate && displayTime) {
                localeProvider.locale()
                messageListItems.add(
                    MessagesDivider(
                        dayPattern,
                        messageDateFormat.format(updatedAtDate),
                        MessageLogType.TimeStampDivider,
                    ),
                )
            } else if (displayTime) {
                messageListItems.add(
                    MessagesDivider(
                        dayPattern,
                        DateTimeUtils.formatTime(
                            updatedAtDate,
                            localeProvider.locale(),
                            timeFormatter.o0OoOo0,
                        ),
                        MessageLogType.TimeStampDivider,
                    ),
                )
            }

            // Compares with ==. Message supports copy, so it is a data class and this is a
            // structural match against last.
            val lastMessage = last == message
            // Computed for every message but read only by the unsupported-message container below.
            val extraText = if (ContentChecks.needsExtraText(messageAction)) loadMoreText else null

            // Branches follow the ordinal of the message type.
            val items: List<Any> = when (messageAction.type.ordinal) {
                // Form containers use the quoted form's id when the action is a FormResponse,
                // otherwise the message id. The name shows only for inbound STANDALONE or
                // GROUP_TOP and the avatar only for inbound STANDALONE or GROUP_BOTTOM, as in the
                // other branches. Reordering MessageType entries changes which of these branches
                // runs.
                6, 7 -> {
                    listOf(
                        FormMessageContainer(
                            (messageAction as? FormResponse)?.quotedMessageId ?: id,
                            author.displayName.takeIf {
                                (
                                    position == MessagePosition.STANDALONE ||
                                        position == MessagePosition.GROUP_TOP
                                    ) && direction == MessageDirection.INBOUND
                            },
                            author.avatarUrl.takeIf {
                                (
                                    position == MessagePosition.STANDALONE ||
                                        position == MessagePosition.GROUP_BOTTOM
                                    ) && direction == MessageDirection.INBOUND
                            },
                            direction,
                            position,
                            messageShape,
                            MessageSize.NORMAL,
                            message.status,
                            message,
                            messageFactory.receiptFor(message, direction).takeIf {
                                // The receipt is kept only for the list's final message or a
                                // failed one; otherwise null is passed.
                                lastMessage || messageStatus is FailedStatus
                            },
                        ),
                    )
                }

                // Carousels are full width and pass the avatar without the position and direction
                // check the other branches use.
                5 -> {
                    listOf(
                        CarouselContainer(
                            message.id,
                            author.displayName.takeIf {
                                (
                                    position == MessagePosition.STANDALONE ||
                                        position == MessagePosition.GROUP_TOP
                                    ) && direction == MessageDirection.INBOUND
                            },
                            author.avatarUrl,
                            direction,
                            position,
                            messageShape,
                            MessageSize.FULL_WIDTH,
                            message.status,
                            message,
                            messageFactory.receiptFor(message, direction).takeIf {
                                lastMessage || messageStatus is FailedStatus
                            },
                        ),
                    )
                }

                // A single text container, with no quick replies, unlike the branch for ordinal 1.
                0 -> {
                    listOf(
                        TextMessageContainer(
                            message.id,
                            author.displayName.takeIf {
                                (
                                    position == MessagePosition.STANDALONE ||
                                        position == MessagePosition.GROUP_TOP
                                    ) && direction == MessageDirection.INBOUND
                            },
                            author.avatarUrl.takeIf {
                                (
                                    position == MessagePosition.STANDALONE ||
                                        position == MessagePosition.GROUP_BOTTOM
                                    ) && direction == MessageDirection.INBOUND
                            },
                            direction,
                            position,
                            messageShape,
                            MessageSize.NORMAL,
                            message.status,
                            message,
                            messageFactory.receiptFor(message, direction).takeIf {
                                lastMessage || messageStatus is FailedStatus
                            },
                        ),
                    )
                }

                // Builds the text container and, on the list's final message only, adds a
                // QuickReply row after it.
                1 -> {
                    val textItems = ArrayList<Any>()
                    textItems.add(
                        TextMessageContainer(
                            message.id,
                            author.displayName.takeIf {
                                (
                                    position == MessagePosition.STANDALONE ||
                                        position == MessagePosition.GROUP_TOP
                                    ) && direction == MessageDirection.INBOUND
                            },
                            author.avatarUrl.takeIf {
                                (
                                    position == MessagePosition.STANDALONE ||
                                        position == MessagePosition.GROUP_BOTTOM
                                    ) && direction == MessageDirection.INBOUND
                            },
                            direction,
                            position,
                            messageShape,
                            MessageSize.NORMAL,
                            message.status,
                            message,
                            messageFactory.receiptFor(message, direction).takeIf {
                                lastMessage || messageStatus is FailedStatus
                            },
                        ),
                    )
                    if (lastMessage) {
                        // Keeps only ReplyAction entries. A non-TextMessage action or a null
                        // actions list leaves replies null, and then no row is added.
                        val replies = (messageAction as? TextMessage)
                            ?.actions
                            ?.filterIsInstance<ReplyAction>()

                        if (replies != null && replies.isNotEmpty()) {
                            textItems.add(QuickReply(id, replies))
                        }
                    }
                    textItems
                }

                // File containers also keep their receipt while a download is in progress or has
                // failed, in addition to the final and failed cases.
                3, 2 -> {
                    listOf(
                        FileMessageContainer(
                            (messageAction as? FormResponse)?.quotedMessageId ?: id,
                            author.displayName.takeIf {
                                (
                                    position == MessagePosition.STANDALONE ||
                                        position == MessagePosition.GROUP_TOP
                                    ) &&
                                    direction == MessageDirection.INBOUND
                            },
                            author.avatarUrl.takeIf {
                                (
                                    position == MessagePosition.STANDALONE ||
                                        position == MessagePosition.GROUP_BOTTOM
                                    ) &&
                                    direction == MessageDirection.INBOUND
                            },
                            direction,
                            position,
                            messageShape,
                            message.status,
                            message,
                            messageFactory.receiptFor(message, direction).takeIf {
                                lastMessage ||
                                    messageStatus is FailedStatus ||
                                    messageStatus is DownloadFailedStatus ||
                                    messageStatus is DownloadingStatus
                            },
                        ),
                    )
                }

                // Image containers take the same id choice as forms and files: the quoted id for a
                // FormResponse, otherwise the message id.
                8, 9 -> {
                    listOf(
                        ImageMessageContainer(
                            (messageAction as? FormResponse)?.quotedMessageId ?: id,
                            author.displayName.takeIf {
                                (
                                    position == MessagePosition.STANDALONE ||
                                        position == MessagePosition.GROUP_TOP
                                    ) &&
                                    direction == MessageDirection.INBOUND
                            },
                            author.avatarUrl.takeIf {
                                (
                                    position == MessagePosition.STANDALONE ||
                                        position == MessagePosition.GROUP_BOTTOM
                                    ) &&
                                    direction == MessageDirection.INBOUND
                            },
                            direction,
                            position,
                            messageShape,
                            message.status,
                            message,
                            messageFactory.receiptFor(message, direction).takeIf {
                                lastMessage || messageStatus is FailedStatus
                            },
                        ),
                    )
                }

                // The only container that receives extraText, which is loadMoreText or null
                // depending on the content check.
                4 -> {
                    listOf(
                        UnsupportedMessageContainer(
                            message.id,
                            author.displayName.takeIf {
                                (
                                    position == MessagePosition.STANDALONE ||
                                        position == MessagePosition.GROUP_TOP
                                    ) && direction == MessageDirection.INBOUND
                            },
                            author.avatarUrl.takeIf {
                                (
                                    position == MessagePosition.STANDALONE ||
                                        position == MessagePosition.GROUP_BOTTOM
                                    ) && direction == MessageDirection.INBOUND
                            },
                            direction,
                            position,
                            messageShape,
                            message.status,
                            message,
                            messageFactory.receiptFor(message, direction).takeIf {
                                lastMessage || messageStatus is FailedStatus
                            },
                            extraText,
                        ),
                    )
                }

                else -> throw NoWhenBranchMatchedException()
            }
            // Appended after any divider added above for the same message, so each divider sits
            // directly before its message.
            messageListItems.addAll(items)
        }
    }
}
