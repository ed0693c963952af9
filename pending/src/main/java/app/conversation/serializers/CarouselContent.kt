package app.conversation.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.lorlavex.android.model.MessageSourceType
import zendesk.lorlavex.android.model.MessageType

/**
 * Renaming this serial name changes the encoded form of every carousel message.
 */
@Serializable
@SerialName("carousel")
data class CarouselContent(
    val items: List<*>,
    val sourceType: MessageSourceType = MessageSourceType.BOT,
    val blockChatInput: Boolean? = false
) : Message(MessageType.CAROUSEL) {
    /**
     * Passes blockChatInput through unchanged, so a null flag stays null.
     */
    override val isEnabled: Boolean?
        get() = blockChatInput

    override fun toString(): String =
        "Carousel(items=$items, sourceType=$sourceType, blockChatInput=$blockChatInput)"
}
