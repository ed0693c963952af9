/*
 * Bundles one carousel message with its id, label, avatar URL, direction, position, shape, size,
 * status and optional receipt, as a BaseMessageItem.
 */
package app.messaging.items

import app.conversation.serializers.Message2
import app.conversation.serializers.MessageStatus
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.core.ui.android.internal.model.MessagePosition
import zendesk.core.ui.android.internal.model.MessageShape
import zendesk.messaging.android.internal.model.MessageSize

/**
 * Generated equals, hashCode and copy cover all ten constructor properties, including size, which
 * here is passed in.
 */
data class CarouselContainer internal constructor(
    val messageId: String,
    val messageLabel: String?,
    val avatarUrl: String?,
    val direction: MessageDirection,
    val position: MessagePosition,
    val shape: MessageShape,
    val size: MessageSize,
    val status: MessageStatus,
    val message: Message2,
    val receipt: MessageReceipt?
) : BaseMessageItem() {
    /**
     * Uses the keys id and label rather than the property names messageId and messageLabel.
     */
    override fun toString(): String {
        return "CarouselContainer(id=$messageId, label=$messageLabel, avatarUrl=$avatarUrl, direction=$direction, " +
            "position=$position, shape=$shape, size=$size, status=$status, message=$message, receipt=$receipt)"
    }
}
