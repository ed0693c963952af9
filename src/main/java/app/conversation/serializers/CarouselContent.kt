/*
 * Models a carousel message as a list of MessageItem entries plus a source type and an optional
 * chat-input flag. CarouselSerializer serializes it under the name "carousel" instead of generated
 * code. The companion holds that serializer's element serializers, each created only on first
 * access.
 */
package app.conversation.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import zendesk.lorlavex.android.model.MessageSourceType
import zendesk.lorlavex.android.model.MessageType

@Serializable(with = CarouselSerializer::class)
@SerialName("carousel")
data class CarouselContent(
    val items: List<MessageItem>,
    val sourceType: MessageSourceType = MessageSourceType.BOT,
    val blockChatInput: Boolean? = false
) : Message(MessageType.CAROUSEL) {
    /**
     * Returns blockChatInput unchanged, so a null flag stays null; the default is false.
     */
    override fun isEnabled(): Boolean? = blockChatInput

    override fun toString(): String =
        "Carousel(items=$items, sourceType=$sourceType, blockChatInput=$blockChatInput)"

    /**
     * PUBLICATION mode lets racing threads each build a serializer, but every thread then sees the
     * one value stored first.
     */
    companion object {
        /** Serializers of items and sourceType, in CarouselSerializer's element order. */
        internal val lazySerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(MessageItem.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { MessageSourceType.serializer() }
        )
    }
}
