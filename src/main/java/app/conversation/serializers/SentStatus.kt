/*
 * A sent message status, serialized as "sent" by SentStatusSerializer, whose id defaults to
 * "SENT"; toString prints it as Sent(id=...).
 */
package app.conversation.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.MessageStatus.StatusType

@Serializable(with = SentStatusSerializer::class)
@SerialName("sent")
data class SentStatus(val id: String = "SENT") : MessageStatus(StatusType.SENT) {
    override fun toString(): String = "Sent(id=$id)"
}
