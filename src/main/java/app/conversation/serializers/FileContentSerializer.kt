/*
 * Maps a FileContent to an eight-element structure and back; no parent class writes elements, so
 * indices start at 0 with text. serialize always writes the six required elements. It writes the
 * two optional ones only when they differ from their defaults or the format requests defaults.
 * deserialize seeds those two with the same defaults and reads elements in whatever order the
 * decoder yields them. It refuses to build the object unless the first six were all seen.
 */
package app.conversation.serializers

import kotlinx.serialization.KSerializer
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
 * Serializer for FileContent under the serial name "file": text, altText, mediaUrl, mediaType,
 * mediaSize, attachmentId, sourceType, blockChatInput, by index in constructor order; Message3
 * adds no elements. Optional ones (sourceType, blockChatInput) are left out at their defaults.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object FileContentSerializer : GeneratedSerializer<FileContent> {
    override val descriptor: SerialDescriptor = GeneratedSerialDescriptor("file", this, 8).apply {
        addElement("text", false)
        addElement("altText", false)
        addElement("mediaUrl", false)
        addElement("mediaType", false)
        addElement("mediaSize", false)
        addElement("attachmentId", false)
        addElement("sourceType", true)
        addElement("blockChatInput", true)
    }

    private val sourceTypeSerializer: KSerializer<MessageSourceType> =
        MessageSourceType.serializer()

    /**
     * There is one serializer per element, in descriptor index order. The nullable String at index
     * 5 matches the nullable encode and decode calls used for attachmentId.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), String.serializer(), String.serializer(), String.serializer(),
        Long.serializer(), String.serializer().nullable, sourceTypeSerializer,
        Boolean.serializer().nullable
    )

    override fun serialize(encoder: Encoder, value: FileContent) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.text)
        output.encodeStringElement(descriptor, 1, value.altText)
        output.encodeStringElement(descriptor, 2, value.mediaUrl)
        output.encodeStringElement(descriptor, 3, value.mediaType)
        output.encodeLongElement(descriptor, 4, value.mediaSize)
        // attachmentId is required in the descriptor yet nullable, so it is always written, as an
        // explicit null when absent.
        output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.attachmentId)
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.sourceType != MessageSourceType.BOT) {
            output.encodeSerializableElement(descriptor, 6, sourceTypeSerializer, value.sourceType)
        }
        // Only false counts as the default. A null blockChatInput is unequal to false, so it is
        // written as an explicit null.
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.blockChatInput != false) {
            output.encodeNullableSerializableElement(descriptor, 7, Boolean.serializer(), value.blockChatInput)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): FileContent {
        // Bit n marks element n as read; the required elements make up 0x3F.
        var seen = 0
        var text: String? = null
        var altText: String? = null
        var mediaUrl: String? = null
        var mediaType: String? = null
        var mediaSize: Long? = null
        var attachmentId: String? = null
        var sourceType: MessageSourceType = MessageSourceType.BOT
        // These are the same defaults as the skip conditions in serialize, so an omitted
        // sourceType or blockChatInput decodes back to BOT and false.
        var blockChatInput: Boolean? = false
        val input = decoder.beginStructure(descriptor)
        while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                0 -> text = input.decodeStringElement(descriptor, 0)
                1 -> altText = input.decodeStringElement(descriptor, 1)
                2 -> mediaUrl = input.decodeStringElement(descriptor, 2)
                3 -> mediaType = input.decodeStringElement(descriptor, 3)
                4 -> mediaSize = input.decodeLongElement(descriptor, 4)
                5 -> attachmentId = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), attachmentId)
                6 -> sourceType = input.decodeSerializableElement(descriptor, 6, sourceTypeSerializer, sourceType)
                7 -> blockChatInput = input.decodeNullableSerializableElement(descriptor, 7, Boolean.serializer(), blockChatInput)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
            seen = seen or (1 shl index)
        }
        input.endStructure(descriptor)
        // 0x3F covers bits 0 through 5, so a missing attachmentId fails even though its value may
        // be null, while bits 6 and 7 are ignored. Example: if only text through mediaSize are
        // read, seen is 0x1F. Masked with 0x3F that stays 0x1F, so the exception is thrown.
        if (seen and 0x3F != 0x3F) throwMissingFieldException(seen, 0x3F, descriptor)
        // attachmentId takes no assertion because null is a legal decoded value. The other
        // asserted values are guaranteed by the mask check.
        return FileContent(text!!, altText!!, mediaUrl!!, mediaType!!, mediaSize!!, attachmentId, sourceType, blockChatInput)
    }
}
