/*
 * A kotlinx.serialization serializer for Downloading whose descriptor has a required statusType at
 * index 0 and an optional id at index 1. Serializing writes the inherited MessageStatus part
 * through write$Self, then id. Deserializing reads elements in whatever order the decoder yields
 * them, records which ones arrived in a bitmask, and passes values and mask to a Downloading
 * constructor.
 */
package app.conversation.serializers

import serialization.UnknownFieldException
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.builtins.serializer
import serialization.GeneratedSerialDescriptor
import zendesk.lorlavex.android.model.MessageStatus.StatusType

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal object DownloadingStatusSerializer : GeneratedSerializer<Downloading> {
    override val descriptor: SerialDescriptor =
        GeneratedSerialDescriptor("downloading", this, 2).apply {
            addElement("statusType", isOptional = false)
            addElement("id", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order must match the descriptor indices: the first entry of Downloading.serializers
        // handles statusType and String.serializer handles id.
        return arrayOf(Downloading.serializers[0].value, String.serializer())
    }

    override fun serialize(encoder: Encoder, value: Downloading) {
        val id = value.id

        val output = encoder.beginStructure(descriptor)
        MessageStatus.`write$Self`(value, output, descriptor)

        // The id is skipped when it still holds its default value.
        if (output.shouldEncodeElementDefault(descriptor, 1) || id != "DOWNLOADING") {
            output.encodeStringElement(descriptor, 1, id)
        }

        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Downloading {
        // Bit 0 marks statusType as read and bit 1 marks id, so reading both gives 3 and reading
        // only statusType gives 1.
        var seen1 = 0
        var statusType: StatusType? = null
        var id: String? = null

        val output = decoder.beginStructure(descriptor)
        var done = false
        while (!done) {
            val index = output.decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    // The current statusType is passed as the previous value, and the result is
                    // cast because the strategy is untyped.
                    statusType = output.decodeSerializableElement(
                        descriptor,
                        0,
                        Downloading.serializers[0].value as DeserializationStrategy<*>,
                        statusType
                    ) as StatusType?
                    seen1 = seen1 or 0x00000001
                }

                1 -> {
                    id = output.decodeStringElement(descriptor, 1)
                    seen1 = seen1 or 0x00000002
                }

                // The loop ends only on DECODE_DONE; any index other than 0 or 1 throws
                // UnknownFieldException.
                CompositeDecoder.DECODE_DONE -> done = true
                else -> throw UnknownFieldException(index)
            }
        }
        output.endStructure(descriptor)

        return Downloading(seen1, statusType, id)
    }
}
