/*
 * Bundles one file message with its display and status data as a BaseMessageItem, with
 * hand-written equals, hashCode and toString in place of a data class.
 */
package app.messaging.items

import app.conversation.serializers.Message2
import app.conversation.serializers.MessageStatus
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.core.ui.android.internal.model.MessagePosition
import zendesk.core.ui.android.internal.model.MessageShape
import zendesk.messaging.android.internal.model.MessageSize

/**
 * Not a data class, so there is no copy or componentN; a changed item has to be built anew through
 * the internal constructor.
 */
class FileMessageContainer internal constructor(
    val messageId: String,
    val messageLabel: String?,
    val avatarUrl: String?,
    val direction: MessageDirection,
    val position: MessagePosition,
    val shape: MessageShape,
    val status: MessageStatus,
    val message: Message2,
    val receipt: MessageReceipt?
) : BaseMessageItem() {
    /**
     * Fixed at NORMAL for every instance, so it adds the same term to every hash and never
     * separates two items in equals.
     */
    val size: MessageSize = MessageSize.NORMAL

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileMessageContainer) return false
        return messageId == other.messageId &&
            messageLabel == other.messageLabel &&
            avatarUrl == other.avatarUrl &&
            direction == other.direction &&
            position == other.position &&
            shape == other.shape &&
            size == other.size &&
            status == other.status &&
            message == other.message &&
            receipt == other.receipt
    }

    /**
     * Folds fields in equals order: multiply by 31, add the next hash, null as 0, wrapping on
     * overflow; it uses the same ten fields as equals, so equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = messageId.hashCode()
        result = result * 31 + (messageLabel?.hashCode() ?: 0)
        result = result * 31 + (avatarUrl?.hashCode() ?: 0)
        result = result * 31 + direction.hashCode()
        result = result * 31 + position.hashCode()
        result = result * 31 + shape.hashCode()
        result = result * 31 + size.hashCode()
        result = result * 31 + status.hashCode()
        result = result * 31 + message.hashCode()
        result = result * 31 + (receipt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FileMessageContainer(id=$messageId, label=$messageLabel, avatarUrl=$avatarUrl, direction=$direction, " +
            "position=$position, shape=$shape, size=$size, status=$status, message=$message, receipt=$receipt)"
    }
}
