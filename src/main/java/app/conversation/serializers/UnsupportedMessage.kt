/*
 * Models a message of type UNSUPPORTED, serialized by UnsupportedMessageSerializer under the name
 * unsupported, with an id that defaults to a random UUID string.
 */
package app.conversation.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.MessageType
import java.util.UUID

@Serializable(with = UnsupportedMessageSerializer::class)
@SerialName("unsupported")
class UnsupportedMessage(
    val id: String = UUID.randomUUID().toString()
) : Message(MessageType.UNSUPPORTED) {
    /**
     * Equality uses only id; because each default id is a fresh random UUID, two instances built
     * without an id are almost never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnsupportedMessage) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "Unsupported(id=$id)"
    }
}
