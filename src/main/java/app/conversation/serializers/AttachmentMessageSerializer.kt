/*
 * Writes and reads AttachmentMessage as one six-element structure. serialize lets FormField write
 * its part and then writes the five strings. deserialize accepts elements in whatever order the
 * decoder yields them and builds the message only after all six have appeared.
 */
package app.conversation.serializers

import kotlinx.serialization.KSerializer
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
 * Serializer for AttachmentMessage under the serial name "email": fieldType (written by FormField)
 * at index 0, then id, name, label, placeholder, email in constructor order.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object AttachmentMessageSerializer : GeneratedSerializer<AttachmentMessage> {
    /**
     * The order of these elements fixes the indexes used below, and marking each one non-optional
     * makes a missing element fail decoding.
     */
    override val descriptor: SerialDescriptor = GeneratedSerialDescriptor("email", this, 6).apply {
        addElement("fieldType", false)
        addElement("id", false)
        addElement("name", false)
        addElement("label", false)
        addElement("placeholder", false)
        addElement("email", false)
    }

    /**
     * Fetched again on every access from FormField's first child serializer, the one that handles
     * fieldType.
     */
    private val typeSerializer: KSerializer<Any?>
        get() = FormField.childSerializers[0].value as KSerializer<Any?>

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        typeSerializer, String.serializer(), String.serializer(), String.serializer(),
        String.serializer(), String.serializer()
    )

    override fun serialize(encoder: Encoder, value: AttachmentMessage) {
        val output = encoder.beginStructure(descriptor)
        FormField.`write$Self`(value, output, descriptor)
        output.encodeStringElement(descriptor, 1, value.id)
        output.encodeStringElement(descriptor, 2, value.name)
        output.encodeStringElement(descriptor, 3, value.label)
        output.encodeStringElement(descriptor, 4, value.placeholder)
        output.encodeStringElement(descriptor, 5, value.email)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AttachmentMessage {
        // Bit n marks element n as read; the required elements make up 0x3F.
        var seen = 0
        var id: String? = null
        var name: String? = null
        var label: String? = null
        var placeholder: String? = null
        var email: String? = null
        val input = decoder.beginStructure(descriptor)
        while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                // The decoded fieldType is discarded, since AttachmentMessage always passes
                // FieldType.EMAIL to FormField.
                0 -> input.decodeSerializableElement(descriptor, 0, typeSerializer, null)
                1 -> id = input.decodeStringElement(descriptor, 1)
                2 -> name = input.decodeStringElement(descriptor, 2)
                3 -> label = input.decodeStringElement(descriptor, 3)
                4 -> placeholder = input.decodeStringElement(descriptor, 4)
                5 -> email = input.decodeStringElement(descriptor, 5)
                // break leaves the while loop and skips the bitmask update below.
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
            seen = seen or (1 shl index)
        }
        input.endStructure(descriptor)
        // Example: if only id and email arrived, seen is 0x22, and 0x22 and 0x3F gives 0x22, so
        // the missing fields are reported before any !! can run.
        if (seen and 0x3F != 0x3F) throwMissingFieldException(seen, 0x3F, descriptor)
        // Each string bit is set only after its assignment, so passing the mask check means every
        // !! here is non-null.
        return AttachmentMessage(id!!, name!!, label!!, placeholder!!, email!!)
    }
}
