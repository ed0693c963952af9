package app.conversation.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.MessageSourceType
import zendesk.lorlavex.android.model.MessageType

/**
 * Content of an image message: the image at [url] of [size] bytes with an optional caption [text].
 */
@Serializable(with = ParamsDataSerializer::class)
@SerialName("image")
data class ParamsData(
    val url: String,
    val text: String? = null,
    val size: Long = 0,
    val actions: List<MessageAction>? = null,
    val sourceLabel: MessageSourceType = MessageSourceType.BOT,
    val blockChatInput: Boolean? = false
) : MessageContent(MessageType.IMAGE) {
    override fun isEnabled(): Boolean? = blockChatInput
}
