/*
 * Serializes SmartZones as two optional elements: a Double num and a list smartZones, whose
 * serializer is the second entry of SmartZones.childSerializers. Decoding collects both values
 * with a presence mask and builds the object. Encoding skips any element still at its default
 * unless the format requests defaults.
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
object SmartZonesSerializer: GeneratedSerializer<SmartZones> {

    /**
     * Indices 0 and 1 below come from this element order.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.zenreno.smart.react.mapv2.model.data.SmartZones", this, 2
    ).apply {
        addElement("num", true)
        addElement("smartZones", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val lazys = SmartZones.childSerializers
        return arrayOf(Double.serializer(), lazys[1]!!.value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): SmartZones {
        val composite = decoder.beginStructure(descriptor)
        val lazys = SmartZones.childSerializers
        // num starts at 0.0, so a missing num key decodes as 0.0 with bit 1 unset.
        var num = 0.0
        var smartZones: List<Any?>? = null
        var reading = true
        var seen = 0
        while (reading) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    num = composite.decodeDoubleElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // The previous list is passed as the old value, so a repeated smartZones key
                    // goes through the strategy together with what was already read.
                    smartZones = composite.decodeSerializableElement(
                        descriptor, 1, lazys[1]!!.value as DeserializationStrategy<List<Any?>>, smartZones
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
        // Here the mask is the second argument, after num, unlike DirtyNewSerializer and
        // ResPathSerializer, where it comes first.
        return SmartZones(num, seen, smartZones)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: SmartZones) {
        val smartZones = value.smartZones
        val num = value.num
        val composite = encoder.beginStructure(descriptor)
        val lazys = SmartZones.childSerializers
        // num is written when it compares unequal to 0.0 or defaults are encoded; for example 2.5
        // is written, while 0.0 is dropped under a format that skips defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || num.compareTo(0.0) != 0) {
            composite.encodeDoubleElement(descriptor, 0, num)
        }
        // An empty smartZones list is omitted the same way.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || smartZones != emptyList<Any?>()) {
            composite.encodeSerializableElement(
                descriptor, 1, lazys[1]!!.value as SerializationStrategy<List<Any?>>, smartZones
            )
        }
        composite.endStructure(descriptor)
    }
}
