/*
 * Converts ReplyAction to and from a six-element structure. serialize lets MessageAction write the
 * type tag at index 0 and then writes the other fields itself. deserialize reads elements in
 * whatever order the format yields and discards the tag. It records each index it reads as a bit,
 * checks the required bits and builds the ReplyAction.
 */
package app.conversation.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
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
 * Serializer for ReplyAction under the serial name "reply": messageActionType (written by
 * MessageAction) at index 0, then id, metadata, text, iconUrl and payload. Only metadata is
 * optional; an empty map is left out.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object ReplyActionSerializer : GeneratedSerializer<ReplyAction> {
    override val descriptor: SerialDescriptor = GeneratedSerialDescriptor("reply", this, 6).apply {
        addElement("messageActionType", false)
        addElement("id", false)
        addElement("metadata", true)
        addElement("text", false)
        addElement("iconUrl", false)
        addElement("payload", false)
    }

    /**
     * A getter rather than a stored value, so MessageAction's lazily built serializer is fetched
     * on each use instead of when this object is initialized.
     */
    private val typeSerializer: KSerializer<Any?>
        get() = MessageAction.lazySerializers[0].value as KSerializer<Any?>

    private val metadataSerializer = MapSerializer(String.serializer(), String.serializer().nullable)

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        typeSerializer, String.serializer(), metadataSerializer, String.serializer(),
        String.serializer().nullable, String.serializer()
    )

    override fun serialize(encoder: Encoder, value: ReplyAction) {
        val output = encoder.beginStructure(descriptor)
        MessageAction.`write$Self`(value, output, descriptor)
        output.encodeStringElement(descriptor, 1, value.id)
        // The comparison is structural, so a map with any entry, even one whose value is null,
        // differs from the empty default and is written.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.metadata != mapOf<String, String?>()) {
            output.encodeSerializableElement(descriptor, 2, metadataSerializer, value.metadata)
        }
        output.encodeStringElement(descriptor, 3, value.text)
        output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.iconUrl)
        output.encodeStringElement(descriptor, 5, value.payload)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ReplyAction {
        // Bit n marks element n as read; every element but metadata (bit 2) is required: 0x3B.
        var seen = 0
        var id: String? = null
        // Starts as the empty default, which is kept when metadata is absent and is also handed in
        // as the previous value when metadata arrives.
        var metadata: Map<String, String?> = mapOf()
        var text: String? = null
        var iconUrl: String? = null
        var payload: String? = null
        val input = decoder.beginStructure(descriptor)
        while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                0 -> input.decodeSerializableElement(descriptor, 0, typeSerializer, null)
                1 -> id = input.decodeStringElement(descriptor, 1)
                2 -> metadata = input.decodeSerializableElement(descriptor, 2, metadataSerializer, metadata)
                3 -> text = input.decodeStringElement(descriptor, 3)
                4 -> iconUrl = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), iconUrl)
                5 -> payload = input.decodeStringElement(descriptor, 5)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
            // Only indices 0 to 5 reach here, since DECODE_DONE breaks out of the loop and every
            // other index throws; reading id sets bit 1, which is value 2.
            if (index >= 0) seen = seen or (1 shl index)
        }
        input.endStructure(descriptor)
        // Example: type, id, text, iconUrl and payload but no metadata give 1+2+8+16+32 = 0x3B and
        // pass; leaving out iconUrl gives 0x2B, so the call throws even though iconUrl itself may
        // be null.
        if (seen and 0x3B != 0x3B) throwMissingFieldException(seen, 0x3B, descriptor)
        // The !! on id, text and payload hold once the mask check has passed; iconUrl and metadata
        // go in as read or as defaulted.
        return ReplyAction(id!!, metadata, text!!, iconUrl, payload!!)
    }
}
