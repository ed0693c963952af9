/*
 * Serializes RoomInfo with the same descriptor, element-index loop and presence bitmask that the
 * serialization plugin generates. The descriptor declares two optional elements, "infos" at index
 * 0 and "resPath" at index 1, and childSerializers lists their serializers in that order.
 * deserialize collects whichever elements arrive, in any order, and passes them to the RoomInfo
 * constructor with a bitmask of the ones seen. serialize leaves out an element that still holds
 * its default unless the format asks for defaults.
 */
package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object RoomInfoSerializer : GeneratedSerializer<RoomInfo> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.zenreno.smart.react.mapv2.model.data.RoomInfo", this, 2).apply {
            // The true flag marks the element as optional, so input that lacks it still decodes.
            addElement("infos", true)
            addElement("resPath", true)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }

    /**
     * The array order must match the descriptor indexes, 0 for the list and 1 for the string.
     */
    override fun childSerializers() =
        arrayOf<KSerializer<*>>(
            RoomInfo.lazySerializers[0]!!.value,
            String.serializer()
        )

    override fun deserialize(decoder: Decoder): RoomInfo = decoder.run {
        // Bit 0x1 is set when "infos" is read and bit 0x2 when "resPath" is read.
        var seen1 = 0
        var oriInfos: List<*>? = null
        var resPath: String? = null
        @OptIn(kotlinx.serialization.InternalSerializationApi::class)
        val compositeDecoder = beginStructure(descriptor)
        loop@ while (true) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // The earlier value is passed back in, so a repeated "infos" key is merged
                    // into or replaces it according to the format.
                    oriInfos = compositeDecoder.decodeSerializableElement(
                        descriptor, 0,
                        RoomInfo.lazySerializers[0]!!.value as DeserializationStrategy<List<*>>, oriInfos
                    )
                    seen1 = seen1 or 0x1
                }
                1 -> {
                    resPath = compositeDecoder.decodeStringElement(descriptor, 1)
                    seen1 = seen1 or 0x2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // If only "resPath" was present, seen1 is 0x2 and oriInfos stays null, so the constructor
        // gets no infos value.
        return@run RoomInfo(resPath, oriInfos, seen1)
    }

    override fun serialize(
        encoder: Encoder,
        value: RoomInfo
    ) = encoder.run {
        @OptIn(kotlinx.serialization.InternalSerializationApi::class)
        val compositeOutput = beginStructure(descriptor)
        // The list is compared by content, so an empty list is written only when the format
        // encodes defaults.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.oriInfos != emptyList<Any?>()) {
            compositeOutput.encodeSerializableElement(
                descriptor, 0,
                RoomInfo.lazySerializers[0]!!.value as SerializationStrategy<List<*>>, value.oriInfos
            )
        }
        // An empty resPath is skipped on the same rule as the list.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.resPath != "") {
            compositeOutput.encodeStringElement(descriptor, 1, value.resPath)
        }
        compositeOutput.endStructure(descriptor)
    }
}
