/*
 * Bundles one image message with its display and status data and an optional authorization token,
 * as a BaseMessageItem.
 */
package app.messaging.items

import app.conversation.serializers.Message2
import app.conversation.serializers.MessageStatus
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.core.ui.android.internal.model.MessagePosition
import zendesk.core.ui.android.internal.model.MessageShape

/**
 * Generated equals and hashCode include authorizationToken, so the same message with a different
 * token counts as a different item; unlike the file and form containers it has no size.
 */
data class ImageMessageContainer internal constructor(
    val messageId: String,
    val messageLabel: String?,
    val avatarUrl: String?,
    val direction: MessageDirection,
    val position: MessagePosition,
    val shape: MessageShape,
    val status: MessageStatus,
    val message: Message2,
    val receipt: MessageReceipt?,
    val authorizationToken: String?
) : BaseMessageItem() {
    override fun toString(): String {
        return "ImageMessageContainer(id=$messageId, label=$messageLabel, avatarUrl=$avatarUrl, direction=$direction, " +
            "position=$position, shape=$shape, status=$status, message=$message, receipt=$receipt, " +
            "authorizationToken=$authorizationToken)"
    }
}
