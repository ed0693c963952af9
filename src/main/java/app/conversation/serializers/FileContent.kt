/*
 * Models a file message with display text, alt text, media URL, type and size, and an optional
 * attachment id. It also holds a source type that defaults to BOT and a nullable chat-input flag.
 * FileContentSerializer writes it under the name "file".
 */
package app.conversation.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.MessageSourceType
import zendesk.lorlavex.android.model.MessageType

@Serializable(with = FileContentSerializer::class)
@SerialName("file")
data class FileContent(
    val text: String,
    val altText: String,
    val mediaUrl: String,
    val mediaType: String,
    val mediaSize: Long,
    val attachmentId: String?,
    val sourceType: MessageSourceType = MessageSourceType.BOT,
    val blockChatInput: Boolean? = false
) : Message(MessageType.FILE) {
    /**
     * Hands back blockChatInput as stored, so null passes through; the default is false.
     */
    override fun isEnabled(): Boolean? = blockChatInput

    override fun toString(): String =
        "File(text=$text, altText=$altText, mediaUrl=$mediaUrl, mediaType=$mediaType, mediaSize=$mediaSize, " +
            "attachmentId=$attachmentId, sourceType=$sourceType, blockChatInput=$blockChatInput)"
}
