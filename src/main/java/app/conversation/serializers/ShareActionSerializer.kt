/*
 * Serializes and deserializes ShareAction as a three-element structure named "share". Decoding
 * gathers each element into nullable locals, records which ones arrived in a bit mask, and passes
 * all four values to a ShareAction constructor. Encoding hands off to MessageAction.write$Self and
 * then writes the id, plus the metadata when it is non-empty or defaults are requested.
 */
package app.conversation.serializers

import kotlinx.serialization.KSerializer
import serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import serialization.GeneratedSerialDescriptor as PluginGeneratedSerialDescriptor
import zendesk.lorlavex.android.model.MessageActionType

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object ShareActionSerializer : GeneratedSerializer<ShareAction> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "share",
        ShareActionSerializer,
        3
    ).apply {
        addElement("messageActionType", false)
        addElement("id", false)
        // Only metadata is flagged optional, so it may be absent from the input; messageActionType
        // and id are not.
        addElement("metadata", true)
    }

    /**
     * The order must match element indices 0, 1 and 2 of the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            ShareAction.MessageActionTypeSerializer,
            String.serializer(),
            ShareAction.MetadataSerializer
        )
    }

    override fun deserialize(decoder: Decoder): ShareAction {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var actionType: MessageActionType? = null
        var id: String? = null
        var metadata: Map<String, Any?>? = null
        // Bit mask of the elements that were present in the input
        var seen = 0

        while (true) {
            // Elements may arrive in any order, so each branch sets its own bit: for example,
            // input with only the type and id ends with seen = 1 or 2 = 3.
            val index = composite.decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            when (index) {
                0 -> {
                    // The value decoded so far is passed as the previous value.
                    actionType = composite.decodeSerializableElement(
                        descriptor,
                        0,
                        ShareAction.MessageActionTypeSerializer,
                        actionType
                    )
                    seen = seen or 1
                }
                1 -> {
                    id = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    metadata = composite.decodeSerializableElement(
                        descriptor,
                        2,
                        ShareAction.MetadataSerializer,
                        metadata
                    )
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // The structure is closed before the result is built.
        composite.endStructure(descriptor)
        // Any missing element stays null with its bit unset, and the mask goes to the constructor
        // along with the values.
        return ShareAction(seen, actionType, id, metadata)
    }

    override fun serialize(encoder: Encoder, value: ShareAction) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)

        // This method writes only indices 1 and 2 itself; index 0 is left to this call.
        MessageAction.`write$Self`(value, output, desc)
        val id = value.id
        val metadata = value.metadata
        output.encodeStringElement(desc, 1, id)
        // Empty metadata is skipped unless the format asks for defaults; for example, metadata =
        // {} with defaults off writes nothing for index 2.
        if (output.shouldEncodeElementDefault(desc, 2) || metadata != emptyMap<String, String>()) {
            output.encodeSerializableElement(
                desc,
                2,
                ShareAction.MetadataSerializer,
                metadata
            )
        }
        output.endStructure(desc)
    }
}
