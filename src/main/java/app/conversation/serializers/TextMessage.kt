/*
 * Text chat message holding the text plus optional actions, HTML text, a source type (BOT unless
 * given) and blockChatInput. It is a MessageContent of type MessageType.TEXT and is written and
 * read by TextMessageSerializer under "text".
 */
package app.conversation.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.MessageSourceType
import zendesk.lorlavex.android.model.MessageType

@SerialName("text")
@Serializable(with = TextMessageSerializer::class)
data class TextMessage(
    val text: String,
    val actions: List<MessageAction>? = null,
    val htmlText: String? = null,
    val sourceType: MessageSourceType = MessageSourceType.BOT,
    val blockChatInput: Boolean? = false
) : MessageContent(MessageType.TEXT) {
    /**
     * Returns blockChatInput unchanged: false when not given, and null passes through.
     */
    override fun isEnabled(): Boolean? {
        return blockChatInput
    }
}
