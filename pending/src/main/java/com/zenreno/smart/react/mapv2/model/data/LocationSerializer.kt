/*
 * Converts Location to and from a structure of three floats with kotlinx.serialization, in the
 * shape the serialization plugin generates. The descriptor fixes the element order angle, x, y as
 * indices 0 to 2. deserialize reads elements by those indices, and serialize writes each element
 * only when it differs from -1 or the format asks for default values.
 */
package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object LocationSerializer : GeneratedSerializer<Location> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.zenreno.smart.react.mapv2.model.data.Location", this, 3).apply {
            // Passing true marks the element optional, so input may leave it out and decoding
            // still succeeds.
            addElement("angle", true)
            addElement("x", true)
            addElement("y", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Float.serializer(), Float.serializer(), Float.serializer())

    override fun deserialize(decoder: Decoder): Location {
        // absent fields keep the default value -1
        var angle = -1f
        var x = -1f
        var y = -1f
        decoder.decodeStructure(descriptor) {
            loop@ while (true) {
                // Elements may arrive in any order, and each index picks its field; any index
                // outside 0 to 2 throws.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> angle = decodeFloatElement(descriptor, 0)
                    1 -> x = decodeFloatElement(descriptor, 1)
                    2 -> y = decodeFloatElement(descriptor, 2)
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        return Location(angle, x, y)
    }

    override fun serialize(encoder: Encoder, value: Location) {
        encoder.encodeStructure(descriptor) {
            // For example, an angle of 90 is written, while -1 is skipped unless the format
            // encodes defaults, so the output decodes back to the same -1.
            if (shouldEncodeElementDefault(descriptor, 0) || value.angle != -1f) {
                encodeFloatElement(descriptor, 0, value.angle)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.x != -1f) {
                encodeFloatElement(descriptor, 1, value.x)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.y != -1f) {
                encodeFloatElement(descriptor, 2, value.y)
            }
        }
    }
}
