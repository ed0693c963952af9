/*
 * Holds one item of a message: a title, an action list and a size, plus an optional description,
 * metadata and media fields, serialized by the generated kotlinx.serialization serializer. The
 * metadata values are marked @Contextual, so their serializer is looked up in the serializers
 * module at runtime.
 */
package app.conversation.serializers

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.MessageItemSize

@Serializable
class MessageItem(
    val title: String,
    val description: String?,
    val actions: List<MessageAction>,
    val size: MessageItemSize,
    val metadata: Map<String, @Contextual Any>?,
    val mediaUrl: String?,
    val mediaType: String?
) {
    /**
     * All seven fields are compared, and lists and maps compare by content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageItem) return false

        if (title != other.title) return false
        if (description != other.description) return false
        if (actions != other.actions) return false
        if (size != other.size) return false
        if (metadata != other.metadata) return false
        if (mediaUrl != other.mediaUrl) return false
        if (mediaType != other.mediaType) return false

        return true
    }

    override fun hashCode(): Int {
        // A 31-multiplier hash over every field in declaration order, with each null adding 0; for
        // example, title a (hash 97) with a null description gives 31*97+0 = 3007 before actions
        // are mixed in.
        var result = title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + actions.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + (metadata?.hashCode() ?: 0)
        result = 31 * result + (mediaUrl?.hashCode() ?: 0)
        result = 31 * result + (mediaType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MessageItem(title=$title, description=$description, actions=$actions, size=$size, metadata=$metadata, mediaUrl=$mediaUrl, mediaType=$mediaType)"
    }
}
