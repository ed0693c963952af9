/*
 * Converts WebViewAction to and from a ten-element structure. serialize lets MessageAction write
 * the type tag at index 0 and writes metadata only when it is not the empty default. Every other
 * field is written unconditionally. deserialize reads elements in any order, discards the tag and
 * sets one bit per index read. It checks that everything but metadata arrived, then builds the
 * action.
 */
package app.conversation.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import zendesk.lorlavex.android.model.MessageActionSize
import zendesk.lorlavex.android.model.MessageSourceType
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
 * Serializer for WebViewAction under the serial name "webview": messageActionType (written by
 * MessageAction) at index 0, then id, metadata, text, uri, fallback, default, openOnReceive, size,
 * sourceType in constructor order. metadata is optional and left out at its default.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object WebViewActionSerializer : GeneratedSerializer<WebViewAction> {
    override val descriptor: SerialDescriptor = GeneratedSerialDescriptor("webview", this, 10).apply {
        addElement("messageActionType", false)
        addElement("id", false)
        addElement("metadata", true)
        addElement("text", false)
        addElement("uri", false)
        addElement("fallback", false)
        addElement("default", false)
        addElement("openOnReceive", false)
        addElement("size", false)
        addElement("sourceType", false)
    }

    /**
     * A getter, so MessageAction's lazily built serializer is fetched on each use rather than at
     * initialization.
     */
    private val typeSerializer: KSerializer<Any?>
        get() = MessageAction.lazySerializers[0].value as KSerializer<Any?>

    private val metadataSerializer: KSerializer<Map<String, String?>> =
        MapSerializer(String.serializer(), String.serializer().nullable)
    /**
     * size and sourceType go through the serializers their own types provide.
     */
    private val sizeSerializer: KSerializer<MessageActionSize> = MessageActionSize.serializer()
    private val sourceTypeSerializer: KSerializer<MessageSourceType> = MessageSourceType.serializer()

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        typeSerializer, String.serializer(), metadataSerializer, String.serializer(),
        String.serializer(), String.serializer(), Boolean.serializer(), Boolean.serializer(),
        sizeSerializer, sourceTypeSerializer
    )

    override fun serialize(encoder: Encoder, value: WebViewAction) {
        val output = encoder.beginStructure(descriptor)
        MessageAction.`write$Self`(value, output, descriptor)
        output.encodeStringElement(descriptor, 1, value.id)
        // The comparison is structural, so a map with any entry is written; the empty map is
        // written only when the format encodes defaults.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.metadata != mapOf<String, String?>()) {
            output.encodeSerializableElement(descriptor, 2, metadataSerializer, value.metadata)
        }
        output.encodeStringElement(descriptor, 3, value.text)
        output.encodeStringElement(descriptor, 4, value.uri)
        output.encodeStringElement(descriptor, 5, value.fallback)
        // Both booleans are written even when false, and both are required when reading.
        output.encodeBooleanElement(descriptor, 6, value.default)
        output.encodeBooleanElement(descriptor, 7, value.openOnReceive)
        output.encodeSerializableElement(descriptor, 8, sizeSerializer, value.size)
        output.encodeSerializableElement(descriptor, 9, sourceTypeSerializer, value.sourceType)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): WebViewAction {
        // Bit n marks element n as read; the required elements make up 0x3FB.
        var seen = 0
        var id: String? = null
        // The empty map is the result when metadata is absent, and the previous value when
        // metadata arrives.
        var metadata: Map<String, String?> = mapOf<String, String?>()
        var text: String? = null
        var uri: String? = null
        var fallback: String? = null
        // Nullable holders, so that null means unread; the !! below turns them back into plain
        // values.
        var default: Boolean? = null
        var openOnReceive: Boolean? = null
        var size: MessageActionSize? = null
        var sourceType: MessageSourceType? = null
        val input = decoder.beginStructure(descriptor)
        while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                // The tag still sets bit 0 and is required by the mask.
                0 -> input.decodeSerializableElement(descriptor, 0, typeSerializer, null)
                1 -> id = input.decodeStringElement(descriptor, 1)
                // A repeated metadata element passes the map read so far in as the previous value.
                2 -> metadata = input.decodeSerializableElement(descriptor, 2, metadataSerializer, metadata)
                3 -> text = input.decodeStringElement(descriptor, 3)
                4 -> uri = input.decodeStringElement(descriptor, 4)
                5 -> fallback = input.decodeStringElement(descriptor, 5)
                6 -> `default` = input.decodeBooleanElement(descriptor, 6)
                7 -> openOnReceive = input.decodeBooleanElement(descriptor, 7)
                8 -> size = input.decodeSerializableElement(descriptor, 8, sizeSerializer, size)
                9 -> sourceType = input.decodeSerializableElement(descriptor, 9, sourceTypeSerializer, sourceType)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
            // Only indices 0 to 9 reach here; index 9 adds 0x200.
            seen = seen or (1 shl index)
        }
        input.endStructure(descriptor)
        // Bit 2, metadata, is the only one not required. Example: all but metadata give
        // 1+2+8+16+32+64+128+256+512 = 0x3FB and pass; leaving out size clears 0x100, giving
        // 0x2FB, so the call throws.
        if (seen and 0x3FB != 0x3FB) throwMissingFieldException(seen, 0x3FB, descriptor)
        // Each !! is backed by a set bit once the check passes; metadata goes in as read or as the
        // empty map.
        return WebViewAction(id!!, metadata, text!!, uri!!, fallback!!, default!!, openOnReceive!!, size!!, sourceType!!)
    }
}
