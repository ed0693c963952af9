/*
 * Converts SentStatus to and from a two-element structure. serialize has MessageStatus write the
 * status type at index 0 and adds id only when needed. deserialize discards the type, keeps the
 * last id it reads, and builds the SentStatus. No element is checked as required, so empty input
 * yields a SentStatus with id "SENT".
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
 * Serializes SentStatus as "sent": statusType at index 0 (written by MessageStatus), then id at index 1,
 * left out while it holds its default "SENT".
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object SentStatusSerializer : GeneratedSerializer<SentStatus> {
    override val descriptor: SerialDescriptor =
        GeneratedSerialDescriptor("sent", this, 2).apply {
            addElement("statusType", isOptional = false)
            addElement("id", isOptional = true)
        }

    /**
     * Read through a getter on each use, from MessageStatus's lazy serializer list.
     */
    private val statusSerializer: KSerializer<Any?>
        get() = MessageStatus.lazySerializers[0].value as KSerializer<Any?>

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(statusSerializer, String.serializer())

    override fun serialize(encoder: Encoder, value: SentStatus) {
        val output = encoder.beginStructure(descriptor)
        MessageStatus.`write$Self`(value, output, descriptor)
        // Written when the format asks for defaults or when the id differs. Example: with defaults
        // off, an id of "SENT" is skipped, and reading the result back restores "SENT" from the
        // default below.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.id != "SENT") {
            output.encodeStringElement(descriptor, 1, value.id)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SentStatus {
        // Stays "SENT" when the input has no id element.
        var id = "SENT"
        val input = decoder.beginStructure(descriptor)
        // The status type is fixed by the class, so element 0 is read and dropped.
        while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                0 -> input.decodeSerializableElement(descriptor, 0, statusSerializer, null)
                1 -> id = input.decodeStringElement(descriptor, 1)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return SentStatus(id)
    }
}
