/*
 * Converts TextMessage to and from a five-element structure with no type tag of its own. serialize
 * always writes text, and writes each optional field only when it differs from the constructor
 * default or the format encodes defaults. deserialize starts every optional field at that same
 * default and overwrites whatever the input holds. Only text is required.
 */
package app.conversation.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import serialization.GeneratedSerialDescriptor
import serialization.UnknownFieldException
import zendesk.lorlavex.android.model.MessageSourceType

/**
 * Serializer for TextMessage under the serial name "text": text, actions, htmlText, sourceType,
 * blockChatInput, by index in constructor order; Message3 adds no elements. Optional ones
 * (actions, htmlText, sourceType, blockChatInput) are left out at their defaults.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object TextMessageSerializer : GeneratedSerializer<TextMessage> {
    override val descriptor: SerialDescriptor = GeneratedSerialDescriptor("text", this, 5).apply {
        addElement("text", false)
        addElement("actions", true)
        addElement("htmlText", true)
        addElement("sourceType", true)
        addElement("blockChatInput", true)
    }

    /**
     * Each list entry goes through MessageAction.Companion's serializer.
     */
    private val actionsSerializer: KSerializer<List<MessageAction>> =
        ListSerializer(MessageAction.Companion.serializer())
    private val sourceTypeSerializer: KSerializer<MessageSourceType> =
        MessageSourceType.serializer()

    /**
     * The nullable wrappers match the nullable fields actions, htmlText and blockChatInput;
     * sourceType is not nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), actionsSerializer.nullable, String.serializer().nullable,
        sourceTypeSerializer, Boolean.serializer().nullable
    )

    override fun serialize(encoder: Encoder, value: TextMessage) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.text)
        // A null actions list is left out; an empty list is not null, so it is written.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.actions != null) {
            output.encodeNullableSerializableElement(descriptor, 1, actionsSerializer, value.actions)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.htmlText != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.htmlText)
        }
        // Only a source type other than BOT is written when defaults are off.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.sourceType != MessageSourceType.BOT) {
            output.encodeSerializableElement(descriptor, 3, sourceTypeSerializer, value.sourceType)
        }
        // null also counts as non-default here. Example: a blockChatInput of null is written as an
        // explicit null and reads back as null; had it been skipped, reading would give false.
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.blockChatInput != false) {
            output.encodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), value.blockChatInput)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): TextMessage {
        // Bit n marks element n as read; the required elements make up 0x1.
        var seen = 0
        var text: String? = null
        var actions: List<MessageAction>? = null
        var htmlText: String? = null
        // These defaults equal the constructor's, so an absent element reads back as the value
        // serialize left out.
        var sourceType: MessageSourceType = MessageSourceType.BOT
        var blockChatInput: Boolean? = false
        val input = decoder.beginStructure(descriptor)
        while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                0 -> text = input.decodeStringElement(descriptor, 0)
                1 -> actions = input.decodeNullableSerializableElement(descriptor, 1, actionsSerializer, actions)
                2 -> htmlText = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), htmlText)
                3 -> sourceType = input.decodeSerializableElement(descriptor, 3, sourceTypeSerializer, sourceType)
                4 -> blockChatInput = input.decodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), blockChatInput)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
            // Only indices 0 to 4 reach here; DECODE_DONE breaks out of the loop and other indices
            // throw.
            seen = seen or (1 shl index)
        }
        input.endStructure(descriptor)
        // Only text is required. Example: input holding just actions gives seen 0x2, and 0x2 and
        // 0x1 is 0, so the call throws.
        if (seen and 0x1 != 0x1) throwMissingFieldException(seen, 0x1, descriptor)
        // text!! holds after the check; every other value is passed as read or as its default.
        return TextMessage(text!!, actions, htmlText, sourceType, blockChatInput)
    }
}
