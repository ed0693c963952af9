/*
 * Converts UnsupportedMessage to and from a one-element structure holding its id. serialize writes
 * the id with no default check. deserialize keeps the last id it reads and picks the constructor
 * by whether one arrived.
 */
package app.conversation.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import serialization.GeneratedSerialDescriptor
import serialization.UnknownFieldException

/**
 * Serializer for UnsupportedMessage under the serial name "unsupported": id at index 0. The id's
 * default is a fresh random UUID, so it is always written; input without one gets a new UUID.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object UnsupportedMessageSerializer : GeneratedSerializer<UnsupportedMessage> {
    override val descriptor: SerialDescriptor = GeneratedSerialDescriptor("unsupported", this, 1).apply {
        addElement("id", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun serialize(encoder: Encoder, value: UnsupportedMessage) {
        val output = encoder.beginStructure(descriptor)
        // Written on every call, whatever shouldEncodeElementDefault would say.
        output.encodeStringElement(descriptor, 0, value.id)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): UnsupportedMessage {
        // null marks that no id element has been read.
        var id: String? = null
        val input = decoder.beginStructure(descriptor)
        while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                // A repeated id element overwrites the earlier one.
                0 -> id = input.decodeStringElement(descriptor, 0)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // With no id read, the no-argument constructor supplies its own default rather than a null
        // or empty id.
        return if (id != null) UnsupportedMessage(id) else UnsupportedMessage()
    }
}
