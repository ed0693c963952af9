/*
 * Converts a Patrol to and from a kotlinx.serialization structure with three optional elements: a
 * Double, an Int and a list of Point. Decoding loops over the element indices, stores each value
 * and sets one mask bit per element read. It then passes the mask and the values to Patrol's
 * constructor. Encoding skips each element that equals a fixed value, unless the format asks for
 * defaults.
 */
package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object PatrolSerializer: GeneratedSerializer<Patrol> {
    /**
     * Element order fixes indices 0, 1 and 2 for both directions; true marks each element
     * optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.zenreno.smart.react.mapv2.model.data.Patrol", this, 3).apply {
        addElement("taskId", true)
        addElement("num", true)
        addElement("points", true)
    }

    /**
     * Must follow descriptor order: Double for 0, Int for 1, and the list serializer from
     * SERIALIZERS for 2.
     */
    override fun childSerializers(): Array<KSerializer<out Any?>> =
        arrayOf(Double.serializer(), Int.serializer(), Patrol.SERIALIZERS[2])

    override fun deserialize(decoder: Decoder): Patrol {
        val descriptor_ = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor_)
        val SERIALIZERS = Patrol.SERIALIZERS
        var idx = 0
        // bit mask of the elements present in the input
        var i = 0
        // Absent elements keep 0.0, 0 and null; the mask records which were actually read.
        var d = 0.0
        var flag = true
        var obj: List<Point>? = null
        while (flag) {
            when (val decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor_)) {
                -1 -> flag = false
                0 -> {
                    d = compositeDecoder.decodeDoubleElement(descriptor_, 0)
                    i = i or 1
                }
                1 -> {
                    idx = compositeDecoder.decodeIntElement(descriptor_, 1)
                    i = i or 2
                }
                2 -> {
                    obj = compositeDecoder.decodeSerializableElement(descriptor_, 2,
                        SERIALIZERS[2] as DeserializationStrategy<List<Point>>, obj)
                    i = i or 4
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        compositeDecoder.endStructure(descriptor_)
        // Example: input holding only "num": 5 gives mask 2, d 0.0, idx 5 and obj null.
        return Patrol(i, d, idx, obj)
    }

    override fun serialize(encoder: Encoder, value: Patrol) {
        val descriptor_ = descriptor
        val output = encoder.beginStructure(descriptor_)
        val d = value.num
        // Example: a num of -1.0 is left out, while 2.5 is written.
        if (output.shouldEncodeElementDefault(descriptor_, 0) || d!=-1.0) {
            output.encodeDoubleElement(descriptor_, 0, d)
        }
        val idx = value.num2
        if (output.shouldEncodeElementDefault(descriptor_, 1) || idx!=0) {
            output.encodeIntElement(descriptor_, 1, idx)
        }
        val obj = value.points
        // An empty list is left out; any non-empty list is written.
        if (output.shouldEncodeElementDefault(descriptor_, 2) || obj != emptyList<Point>()) {
            output.encodeSerializableElement(descriptor_, 2, Patrol.SERIALIZERS[2] as SerializationStrategy<List<Point>>, obj)
        }
        output.endStructure(descriptor_)
    }
}
