/*
 * Converts a PostbackAction to a six-element structure and back. MessageAction owns the type
 * element at index 0, and this object handles id, metadata, text, payload and the isLoading flag.
 * metadata is a non-null map of String to String. Decoding accepts any element order and drops the
 * type value after reading it. It builds the action only once all five required elements are
 * marked in the presence mask.
 */
package app.conversation.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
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
 * Serializer for PostbackAction under the serial name "postback": messageActionType (written by
 * MessageAction) at index 0, then id, metadata, text, payload, isLoading in constructor order.
 * metadata is optional and left out at its default.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object PostbackActionSerializer : GeneratedSerializer<PostbackAction> {
    override val descriptor: SerialDescriptor = GeneratedSerialDescriptor("postback", this, 6).apply {
        addElement("messageActionType", false)
        addElement("id", false)
        addElement("metadata", true)
        addElement("text", false)
        addElement("payload", false)
        addElement("isLoading", false)
    }

    private val typeSerializer: KSerializer<Any?>
        get() = MessageAction.lazySerializers[0].value as KSerializer<Any?>

    /**
     * Keys and values are plain Strings, so metadata needs no contextual serializer registration
     * and is never null.
     */
    private val metadataSerializer: KSerializer<Map<String, String>> = MapSerializer(String.serializer(), String.serializer())

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        typeSerializer, String.serializer(), metadataSerializer, String.serializer(),
        String.serializer(), Boolean.serializer()
    )

    override fun serialize(encoder: Encoder, value: PostbackAction) {
        val output = encoder.beginStructure(descriptor)
        MessageAction.`write$Self`(value, output, descriptor)
        output.encodeStringElement(descriptor, 1, value.id)
        // Any empty map equals emptyMap, so empty metadata is skipped unless the format encodes
        // defaults. Decoding then starts from the same empty map.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.metadata != emptyMap<String, String>()) {
            output.encodeSerializableElement(descriptor, 2, metadataSerializer, value.metadata)
        }
        output.encodeStringElement(descriptor, 3, value.text)
        output.encodeStringElement(descriptor, 4, value.payload)
        output.encodeBooleanElement(descriptor, 5, value.isLoading)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PostbackAction {
        // Bit n marks element n as read; the required elements make up 0x3B.
        var seen = 0
        var id: String? = null
        var metadata: Map<String, String> = emptyMap<String, String>()
        var text: String? = null
        var payload: String? = null
        // This is nullable only to detect absence. isLoading has no default, so its bit 5 is part
        // of the required mask.
        var isLoading: Boolean? = null
        val input = decoder.beginStructure(descriptor)
        while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                0 -> input.decodeSerializableElement(descriptor, 0, typeSerializer, null)
                1 -> id = input.decodeStringElement(descriptor, 1)
                2 -> metadata = input.decodeSerializableElement(descriptor, 2, metadataSerializer, metadata)
                3 -> text = input.decodeStringElement(descriptor, 3)
                4 -> payload = input.decodeStringElement(descriptor, 4)
                5 -> isLoading = input.decodeBooleanElement(descriptor, 5)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
            seen = seen or (1 shl index)
        }
        input.endStructure(descriptor)
        // 0x3B covers bits 0, 1, 3, 4 and 5. Example: if everything but payload arrives, seen is
        // 0x2F. Since 0x2F and 0x3B is 0x2B, which differs from 0x3B, the exception is thrown.
        if (seen and 0x3B != 0x3B) throwMissingFieldException(seen, 0x3B, descriptor)
        return PostbackAction(id!!, metadata, text!!, payload!!, isLoading!!)
    }
}
