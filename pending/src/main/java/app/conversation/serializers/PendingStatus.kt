package app.conversation.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.MessageStatus.StatusType

/**
 * Serialized with type discriminator "pending"; id defaults to "PENDING" when absent.
 */
@Serializable
@SerialName("pending")
data class PendingStatus(val id: String = "PENDING") : MessageStatus(StatusType.PENDING) {
    override fun toString(): String = "Pending(id=$id)"
}
