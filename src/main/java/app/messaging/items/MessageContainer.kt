package app.messaging.items

import app.conversation.serializers.Message2
import app.conversation.serializers.MessageStatus
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.core.ui.android.internal.model.MessagePosition
import zendesk.core.ui.android.internal.model.MessageShape
import zendesk.messaging.android.internal.model.MessageSize

/**
 * Wraps a message item along with all its meta data.
 *
 * @property id a unique identifier for the item.
 * @property label the optional label of the item.
 * @property avatarUrl the url of the avatar of this message author, if it has to be displayed.
 * @property direction the direction the message item will be aligned.
 * @property position the grouping position of this message item amongst the others.
 * @property shape the possible shape of this message item.
 * @property status the current status associated with this message item.
 * @property size the size of the message within its containing list.
 * @property message the delegate, the actual message item instance.
 * @property receipt the receipt associated with this message item, if any.
 */
internal data class MessageContainer(
    val id: String,
    val label: String?,
    val avatarUrl: String?,
    val direction: MessageDirection,
    val position: MessagePosition,
    val shape: MessageShape,
    val size: MessageSize,
    val status: MessageStatus,
    val message: Message2,
    val receipt: MessageReceipt?,
) : BaseMessageItem()
