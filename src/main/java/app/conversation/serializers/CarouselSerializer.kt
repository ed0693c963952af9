/*
 * Converts CarouselContent to and from kotlinx.serialization formats as a structure named
 * "carousel" with the indexed elements items, sourceType and blockChatInput. The descriptor fixes
 * those indices, and childSerializers and both directions use the same per-index serializers,
 * taking indices 0 and 1 from CarouselContent.lazySerializers. Decoding records which indices
 * arrived in a bitmask so it can apply defaults, and encoding skips optional values equal to those
 * defaults.
 */
package app.conversation.serializers

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.GeneratedSerializer
import serialization.GeneratedSerialDescriptor as PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import zendesk.lorlavex.android.model.MessageSourceType

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal object CarouselSerializer : GeneratedSerializer<CarouselContent> {

    /**
     * The second argument of addElement marks an element optional, so only items (index 0) is
     * required; the order of these calls defines the indices used everywhere below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("carousel", this, 3).apply {
            addElement("items", false)
            addElement("sourceType", true)
            addElement("blockChatInput", true)
        }

    /**
     * Entry order must match the descriptor indices; index 2 uses a nullable Boolean serializer
     * because blockChatInput may hold null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = CarouselContent.lazySerializers
        return arrayOf(
            lazySerializers[0].value,
            lazySerializers[1].value,
            Boolean.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): CarouselContent {
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        val lazySerializers = CarouselContent.lazySerializers
        var blockChatInput: Boolean? = null
        var items: List<MessageItem>? = null
        var sourceType: MessageSourceType? = null
        // Bit 1 marks items, bit 2 sourceType and bit 4 blockChatInput; for input carrying only
        // items and blockChatInput the mask ends as 5.
        var seenMask = 0
        var decoding = true

        while (decoding) {
            // A result of -1 means the structure has no more elements, which ends the loop;
            // elements may arrive in any order.
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        if (decodeElementIndex == 2) {
                            // An explicit null in the input is kept as null, whereas an absent
                            // element becomes false after the loop.
                            blockChatInput = beginStructure.decodeNullableSerializableElement(
                                descriptor,
                                2,
                                Boolean.serializer().nullable,
                                blockChatInput
                            )
                            seenMask = seenMask or 4
                        } else {
                            throw UnknownFieldException(decodeElementIndex)
                        }
                    } else {
                        sourceType = beginStructure.decodeSerializableElement(
                            descriptor,
                            1,
                            (lazySerializers[1].value as DeserializationStrategy<MessageSourceType>),
                            sourceType
                        )
                        seenMask = seenMask or 2
                    }
                } else {
                    items = beginStructure.decodeSerializableElement(
                        descriptor,
                        0,
                        (lazySerializers[0].value as DeserializationStrategy<List<MessageItem>>),
                        items
                    )
                    seenMask = seenMask or 1
                }
            } else {
                decoding = false
            }
        }

        beginStructure.endStructure(descriptor)
        // "items" is required; the other elements fall back to their defaults only when absent
        if ((seenMask and 1) != 1) {
            // The seen mask and the required mask 1 let it work out which descriptor elements are
            // missing.
            throwMissingFieldException(seenMask, 1, descriptor)
        }
        return CarouselContent(
            items = items!!,
            sourceType = if ((seenMask and 2) == 0) MessageSourceType.BOT else sourceType!!,
            blockChatInput = if ((seenMask and 4) == 0) false else blockChatInput
        )
    }

    override fun serialize(encoder: Encoder, value: CarouselContent) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        val lazySerializers = CarouselContent.lazySerializers
        val items = value.items
        val blockChatInput = value.blockChatInput
        val sourceType = value.sourceType

        beginStructure.encodeSerializableElement(
            descriptor,
            0,
            (lazySerializers[0].value as SerializationStrategy<List<MessageItem>>),
            items
        )

        // sourceType is written only when it differs from BOT or the format asks for defaults;
        // leaving out BOT loses nothing because deserialize restores BOT when index 1 is absent.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || sourceType !== MessageSourceType.BOT) {
            beginStructure.encodeSerializableElement(
                descriptor,
                1,
                (lazySerializers[1].value as SerializationStrategy<MessageSourceType>),
                sourceType
            )
        }

        // Only false is skipped, so a null blockChatInput is written explicitly and reads back as
        // null rather than as the false default.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || blockChatInput != false) {
            beginStructure.encodeNullableSerializableElement(
                descriptor,
                2,
                Boolean.serializer().nullable,
                blockChatInput
            )
        }

        beginStructure.endStructure(descriptor)
    }
}
