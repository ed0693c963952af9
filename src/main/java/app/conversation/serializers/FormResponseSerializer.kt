/*
 * Encodes a FormResponse as the quoted message id followed by its list of form fields, and decodes
 * the same two elements back. Both elements are required, and neither is ever skipped on encode.
 * Decoding collects them in any order into nullable locals. It constructs the response only once
 * the presence mask shows both were seen.
 */
package app.conversation.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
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
 * Serializer for FormResponse under the serial name "formResponse": quotedMessageId, fields, by
 * index in constructor order; Message3 adds no elements.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal object FormResponseSerializer : GeneratedSerializer<FormResponse> {
    override val descriptor: SerialDescriptor = GeneratedSerialDescriptor("formResponse", this, 2).apply {
        addElement("quotedMessageId", false)
        addElement("fields", false)
    }

    private val fieldsSerializer: KSerializer<List<FormField>> =
        ListSerializer(FormField.Companion.serializer())

    /**
     * These must stay in descriptor index order: String for quotedMessageId at 0, then the field
     * list at 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), fieldsSerializer
    )

    override fun serialize(encoder: Encoder, value: FormResponse) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.quotedMessageId)
        output.encodeSerializableElement(descriptor, 1, fieldsSerializer, value.fields)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): FormResponse {
        // Bit n marks element n as read; the required elements make up 0x3.
        var seen = 0
        var quotedMessageId: String? = null
        var fields: List<FormField>? = null
        val input = decoder.beginStructure(descriptor)
        while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                0 -> quotedMessageId = input.decodeStringElement(descriptor, 0)
                1 -> fields = input.decodeSerializableElement(descriptor, 1, fieldsSerializer, fields)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
            // Only indices 0 and 1 reach this line, because DECODE_DONE breaks first and any other
            // index throws.
            seen = seen or (1 shl index)
        }
        input.endStructure(descriptor)
        // Example: a response carrying only fields sets bit 1, so seen is 0x2. Since 0x2 and 0x3
        // is 0x2, not 0x3, the missing-field exception is thrown before the assertions below run.
        if (seen and 0x3 != 0x3) throwMissingFieldException(seen, 0x3, descriptor)
        return FormResponse(quotedMessageId!!, fields!!)
    }
}
