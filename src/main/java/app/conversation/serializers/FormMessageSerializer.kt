/*
 * Encodes a FormMessage as formId, a list of form fields and an optional blockChatInput, and
 * decodes it back in the same index layout. The fields list goes through one ListSerializer over
 * FormField's serializer, shared by encoding, decoding and childSerializers. Decoding starts
 * blockChatInput at false, so an absent value matches what serialize skips. Both formId and fields
 * are required before the message is constructed.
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

/**
 * Serializer for FormMessage under the serial name "form": formId, fields, blockChatInput, by
 * index in constructor order; Message3 adds no elements. Optional ones (blockChatInput) are left
 * out at their defaults.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object FormMessageSerializer : GeneratedSerializer<FormMessage> {
    override val descriptor: SerialDescriptor = GeneratedSerialDescriptor("form", this, 3).apply {
        addElement("formId", false)
        addElement("fields", false)
        addElement("blockChatInput", true)
    }

    private val fieldsSerializer: KSerializer<List<FormField>> =
        ListSerializer(FormField.Companion.serializer())

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), fieldsSerializer, Boolean.serializer().nullable
    )

    override fun serialize(encoder: Encoder, value: FormMessage) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.formId)
        output.encodeSerializableElement(descriptor, 1, fieldsSerializer, value.fields)
        // A null blockChatInput is not equal to false, so it is still written, as an explicit
        // null. Only false is skipped, unless the format requests defaults.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.blockChatInput != false) {
            output.encodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), value.blockChatInput)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): FormMessage {
        // Bit n marks element n as read; the required elements make up 0x3.
        var seen = 0
        var formId: String? = null
        var fields: List<FormField>? = null
        var blockChatInput: Boolean? = false
        val input = decoder.beginStructure(descriptor)
        while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                0 -> formId = input.decodeStringElement(descriptor, 0)
                // The current list, null on the first read, is passed in as the previous value for
                // this element.
                1 -> fields = input.decodeSerializableElement(descriptor, 1, fieldsSerializer, fields)
                2 -> blockChatInput = input.decodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), blockChatInput)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
            seen = seen or (1 shl index)
        }
        input.endStructure(descriptor)
        // 0x3 means bits 0 and 1, which are formId and fields. Example: input with only formId
        // leaves seen at 0x1. Since 0x1 and 0x3 is 0x1, not 0x3, the missing-field exception is
        // thrown.
        if (seen and 0x3 != 0x3) throwMissingFieldException(seen, 0x3, descriptor)
        // blockChatInput is passed through as read, so an explicit null in the input stays null
        // rather than becoming false.
        return FormMessage(formId!!, fields!!, blockChatInput)
    }
}
