/*
 * Encodes and decodes DirtyNew with kotlinx.serialization through a two-element descriptor shared
 * by both directions. deserialize walks the element indices the decoder reports and records a
 * presence bitmask. serialize writes an element only when it differs from its default or the
 * format asks for defaults. The list serializer is the second entry of DirtyNew.childSerializers,
 * which must be non-null before either direction is used.
 */
package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object DirtyNewSerializer : GeneratedSerializer<DirtyNew> {

    /**
     * The element order here fixes indices 0 and 1 used below, and both elements are optional, so
     * either may be absent from input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.zenreno.smart.react.mapv2.model.data.DirtyNew", this, 2
    ).apply {
        addElement("num", true)
        addElement("data", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val lazys = DirtyNew.childSerializers
        // Index 0 is always the Int serializer; only the list serializer comes from the shared
        // table.
        return arrayOf(Int.serializer(), lazys[1]!!.value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): DirtyNew {
        val composite = decoder.beginStructure(descriptor)
        val lazys = DirtyNew.childSerializers
        var data: List<Any?>? = null
        var reading = true
        // Bitmask of elements read: bit 1 for num, bit 2 for data. Input holding only data leaves
        // seen at 2 and num at 0.
        var seen = 0
        var num = 0
        while (reading) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    num = composite.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // Passing the current data as the old value lets the strategy decide how a
                    // repeated key combines with what was read before.
                    data = composite.decodeSerializableElement(
                        descriptor, 1, lazys[1]!!.value as DeserializationStrategy<List<Any?>>, data
                    )
                    seen = seen or 2
                }
                else -> {
                    // unknown element index
                    com.horcrux.svg.o000OOo_2.OooO0O0(index)
                    throw SerializationException("Unknown field index $index")
                }
            }
        }
        composite.endStructure(descriptor)
        // The mask goes first, ahead of the decoded values; data stays null when its key was
        // missing.
        return DirtyNew(seen, num, data)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: DirtyNew) {
        // The list is read from oriData but written under the serial name data.
        val data = value.oriData
        val num = value.num
        val composite = encoder.beginStructure(descriptor)
        val lazys = DirtyNew.childSerializers
        if (composite.shouldEncodeElementDefault(descriptor, 0) || num != 0) {
            composite.encodeIntElement(descriptor, 0, num)
        }
        // An empty list is skipped unless defaults are requested, so num 0 with an empty list
        // gives an object with no keys.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || data != emptyList<Any?>()) {
            composite.encodeSerializableElement(
                descriptor, 1, lazys[1]!!.value as SerializationStrategy<List<Any?>>, data
            )
        }
        composite.endStructure(descriptor)
    }
}
