/*
 * Converts a LocationRequestAction to a four-element structure and back, with index 0 owned by
 * MessageAction. serialize lets MessageAction write the type element, then adds id, optional
 * metadata and text. deserialize reads the type element only to consume it. Decoding records every
 * element seen in a bit mask and builds the action only when type, id and text have all arrived.
 * metadata falls back to an empty map.
 */
package app.conversation.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.ContextualSerializer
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
 * Serializer for LocationRequestAction under the serial name "locationRequest": messageActionType
 * (written by MessageAction) at index 0, then id, metadata, text in constructor order. metadata is
 * optional and left out at its default.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal object LocationRequestActionSerializer : GeneratedSerializer<LocationRequestAction> {
    override val descriptor: SerialDescriptor = GeneratedSerialDescriptor("locationRequest", this, 4).apply {
        addElement("messageActionType", false)
        addElement("id", false)
        addElement("metadata", true)
        addElement("text", false)
    }

    /**
     * This is a getter, so MessageAction's lazy serializer is looked up on each use instead of
     * during this object's initialization.
     */
    private val typeSerializer: KSerializer<Any?>
        get() = MessageAction.lazySerializers[0].value as KSerializer<Any?>

    private val metadataSerializer: KSerializer<Map<String, Any>?> =
        MapSerializer(String.serializer(), ContextualSerializer(Any::class, null, emptyArray())).nullable

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        typeSerializer, String.serializer(), metadataSerializer, String.serializer()
    )

    override fun serialize(encoder: Encoder, value: LocationRequestAction) {
        val output = encoder.beginStructure(descriptor)
        // This call must come first so that elements are written in ascending index order, with
        // index 0 before id.
        MessageAction.`write$Self`(value, output, descriptor)
        output.encodeStringElement(descriptor, 1, value.id)
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.metadata != emptyMap<String, Any>()) {
            output.encodeSerializableElement(descriptor, 2, metadataSerializer, value.metadata)
        }
        output.encodeStringElement(descriptor, 3, value.text)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): LocationRequestAction {
        // Bit n marks element n as read; the required elements make up 0xB.
        var seen = 0
        var id: String? = null
        var metadata: Map<String, Any>? = emptyMap<String, Any>()
        var text: String? = null
        val input = decoder.beginStructure(descriptor)
        while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                // The decoded type is discarded because it only needs to be consumed, but its bit
                // still counts toward the required mask.
                0 -> input.decodeSerializableElement(descriptor, 0, typeSerializer, null)
                1 -> id = input.decodeStringElement(descriptor, 1)
                2 -> metadata = input.decodeSerializableElement(descriptor, 2, metadataSerializer, metadata)
                3 -> text = input.decodeStringElement(descriptor, 3)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
            seen = seen or (1 shl index)
        }
        input.endStructure(descriptor)
        // 0xB is bits 0, 1 and 3: the type element, id and text. Metadata's bit 2 is not required.
        // Example: input without the type element yields seen 0xE, and 0xE and 0xB is 0xA, so the
        // exception is thrown.
        if (seen and 0xB != 0xB) throwMissingFieldException(seen, 0xB, descriptor)
        return LocationRequestAction(id!!, metadata, text!!)
    }
}
