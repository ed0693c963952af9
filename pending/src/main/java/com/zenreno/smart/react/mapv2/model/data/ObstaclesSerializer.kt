/*
 * Reads and writes Obstacles with kotlinx.serialization as a two-element structure: a double "num"
 * and a list of Obstacle. Decoding takes element indices in whatever order the format reports them
 * until DECODE_DONE, and fills absent fields with 0.0 and an empty list. Encoding leaves out each
 * field that equals those defaults unless the format asks for defaults. Both directions use the
 * list serializer at index 1 of Obstacles.serializers.
 */
package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ObstaclesSerializer :
    GeneratedSerializer<Obstacles> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.zenreno.smart.react.mapv2.model.data.Obstacles", this, 2).apply {
    // Both elements are optional, so input missing either one still decodes.
    addElement("num", isOptional = true)
    addElement("obstacles", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Double.serializer(), Obstacles.serializers[1])

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): Obstacles {
        val dec = decoder.beginStructure(descriptor)
        val serializers = Obstacles.serializers
        var isReadingFields = true
        var num = 0.0
        var obstacles: List<Obstacle>? = null
        while (isReadingFields) {
            // Any index other than 0, 1 or DECODE_DONE throws UnknownFieldException.
            when (val index = dec.decodeElementIndex(descriptor)) {
                DECODE_DONE -> isReadingFields = false
                0 -> {
                    num = dec.decodeDoubleElement(descriptor, 0)
                }

                1 -> {
                    // The value decoded so far is passed as the previous value, so a key that
                    // repeats receives what was read before it.
                    obstacles = dec.decodeSerializableElement(
                        descriptor, 1, serializers[1] as KSerializer<List<Obstacle>>, obstacles
                    )
                }

                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        return Obstacles(num, obstacles ?: emptyList())
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: Obstacles) {
        val enc = encoder.beginStructure(descriptor)
        // compareTo tells -0.0 apart from 0.0, so num = -0.0 gives a nonzero result and is
        // written. NaN is written too.
        if (enc.shouldEncodeElementDefault(descriptor, 0) || (0.0).compareTo(value.num) != 0) {
            enc.encodeDoubleElement(descriptor, 0, value.num)
        }
        // List equality compares elements, so any non-empty list is written.
        if (enc.shouldEncodeElementDefault(descriptor, 1) || value.obstacles != emptyList<Obstacle>()) {
            enc.encodeSerializableElement(
                descriptor, 1, Obstacles.serializers[1] as KSerializer<List<Obstacle>>, value.obstacles
            )
        }
        enc.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
