/*
 * Bundles one form message with its display and status data as a BaseMessageItem; equality,
 * hashing and text form are written by hand rather than generated.
 */
package app.messaging.items

import app.conversation.serializers.Message2
import app.conversation.serializers.MessageStatus
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.core.ui.android.internal.model.MessagePosition
import zendesk.core.ui.android.internal.model.MessageShape
import zendesk.messaging.android.internal.model.MessageSize

/**
 * Without data-class generation there is no copy, so a changed form item must be constructed
 * again.
 */
class FormMessageContainer internal constructor(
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
     * Not a constructor parameter; every instance has NORMAL, so comparing or hashing it changes
     * no outcome.
     */
    val size: MessageSize = MessageSize.NORMAL

    /**
     * Equal only when all nine constructor properties match; nullable ones compare by Kotlin's
     * null-aware ==.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormMessageContainer) return false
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
     * Same fields and order as equals, keeping equal items at equal hashes: were messageId's hash
     * 1 and all others 0, the result would be 31 to the ninth, wrapped to Int.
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
        return "FormMessageContainer(id=$messageId, label=$messageLabel, avatarUrl=$avatarUrl, direction=$direction, " +
            "position=$position, shape=$shape, size=$size, status=$status, message=$message, receipt=$receipt)"
    }
}
