/*
 * A serializable list of messages with optional hasPrevious and hasNext flags, compared and hashed
 * by value across all three fields.
 */
package app.conversation.serializers

import kotlinx.serialization.Serializable

@Serializable
class MessageList(
    val messages: List<Message>,
    val hasPrevious: Boolean?,
    val hasNext: Boolean?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageList) return false

        if (messages != other.messages) return false
        if (hasPrevious != other.hasPrevious) return false
        if (hasNext != other.hasNext) return false

        return true
    }

    override fun hashCode(): Int {
        var result = messages.hashCode()
        // A null flag contributes 0, so null and false hash differently, since false hashes to
        // 1237.
        result = 31 * result + (hasPrevious?.hashCode() ?: 0)
        result = 31 * result + (hasNext?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MessageList(messages=$messages, hasPrevious=$hasPrevious, hasNext=$hasNext)"
    }
}
