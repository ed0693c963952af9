/*
 * Reads and writes image message content as a six-element structure in which only url is required.
 * Each optional element has one default, used both by the skip test in serialize and by the
 * starting local in deserialize. This means an element left out on write decodes back to the same
 * value. The actions list is serialized item by item with MessageAction's companion serializer.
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
 * Serializer for ParamsData under the serial name "image": url, text, size, actions, sourceLabel,
 * blockChatInput, by index in constructor order; Message3 adds no elements. Optional ones (text,
 * size, actions, sourceLabel, blockChatInput) are left out at their defaults.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object ParamsDataSerializer : GeneratedSerializer<ParamsData> {
    override val descriptor: SerialDescriptor = GeneratedSerialDescriptor("image", this, 6).apply {
        addElement("url", false)
        addElement("text", true)
        addElement("size", true)
        addElement("actions", true)
        addElement("sourceLabel", true)
        addElement("blockChatInput", true)
    }

    /**
     * This list serializer is non-null. Nullability is added where it is used, through .nullable
     * in childSerializers and the nullable encode and decode calls.
     */
    private val actionsSerializer: KSerializer<List<MessageAction>> =
        ListSerializer(MessageAction.Companion.serializer())
    private val sourceLabelSerializer: KSerializer<MessageSourceType> =
        MessageSourceType.serializer()

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), String.serializer().nullable, Long.serializer(),
        actionsSerializer.nullable, sourceLabelSerializer, Boolean.serializer().nullable
    )

    override fun serialize(encoder: Encoder, value: ParamsData) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.url)
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.text != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.text)
        }
        // 0L is the skipped default for size and matches the 0L that decoding starts from. A size
        // of 0 is therefore never written unless defaults are requested.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.size != 0L) {
            output.encodeLongElement(descriptor, 2, value.size)
        }
        // Only null actions are skipped; an empty list is not null, so it is written.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.actions != null) {
            output.encodeNullableSerializableElement(descriptor, 3, actionsSerializer, value.actions)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.sourceLabel != MessageSourceType.BOT) {
            output.encodeSerializableElement(descriptor, 4, sourceLabelSerializer, value.sourceLabel)
        }
        // null is not equal to false, so a null blockChatInput is written as an explicit null,
        // while false is skipped.
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.blockChatInput != false) {
            output.encodeNullableSerializableElement(descriptor, 5, Boolean.serializer(), value.blockChatInput)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ParamsData {
        // Bit n marks element n as read; the required elements make up 0x1.
        var seen = 0
        var url: String? = null
        var text: String? = null
        // These starting values must match the skip conditions in serialize. For example, a
        // ParamsData with size 0 and sourceLabel BOT writes neither, and decoding leaves them at
        // 0L and BOT.
        var size: Long = 0L
        var actions: List<MessageAction>? = null
        var sourceLabel: MessageSourceType = MessageSourceType.BOT
        var blockChatInput: Boolean? = false
        val input = decoder.beginStructure(descriptor)
        while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                0 -> url = input.decodeStringElement(descriptor, 0)
                1 -> text = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), text)
                2 -> size = input.decodeLongElement(descriptor, 2)
                3 -> actions = input.decodeNullableSerializableElement(descriptor, 3, actionsSerializer, actions)
                4 -> sourceLabel = input.decodeSerializableElement(descriptor, 4, sourceLabelSerializer, sourceLabel)
                5 -> blockChatInput = input.decodeNullableSerializableElement(descriptor, 5, Boolean.serializer(), blockChatInput)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
            seen = seen or (1 shl index)
        }
        input.endStructure(descriptor)
        // 0x1 means only url (bit 0) is required. Example: input with text and size but no url
        // leaves seen at 0x6. Since 0x6 and 0x1 is 0, the exception is thrown.
        if (seen and 0x1 != 0x1) throwMissingFieldException(seen, 0x1, descriptor)
        return ParamsData(url!!, text, size, actions, sourceLabel, blockChatInput)
    }
}
