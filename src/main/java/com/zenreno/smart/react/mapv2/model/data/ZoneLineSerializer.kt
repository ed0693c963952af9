/*
 * Reads and writes a zone line as a JSON array rather than an object, and only through a JSON
 * decoder or encoder. The first three entries are id, count and point length, and the rest are the
 * points, accepted either inline or wrapped in one nested array. Writing always uses the nested
 * form, so reading an inline line and writing it back changes its shape.
 */
package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * A zone line arrives as a JSON array: id, point count, point length, then the point values,
 * either inline or as one nested array.
 */
object ZoneLineSerializer : KSerializer<ZoneLine> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ZoneLine") {
        element<Int>("id")
        element<Int>("count")
        element<Int>("pointLength")
        element("points", ListSerializer(Int.serializer()).descriptor)
    }

    /**
     * Numbers are read as doubles and truncated toward zero, so 2.9 gives 2. A quoted numeric
     * string such as "3" also passes, while an object or array fails in jsonPrimitive.
     */
    private fun JsonElement.toIntValue(): Int =
        jsonPrimitive.doubleOrNull?.toInt() ?: throw SerializationException("ZoneLine: not a number: $this")

    override fun deserialize(decoder: Decoder): ZoneLine {
        val input = decoder as? JsonDecoder ?: throw SerializationException("ZoneLine can be read only from JSON")
        val array = input.decodeJsonElement() as? JsonArray ?: throw SerializationException("ZoneLine: array expected")
        if (array.size < 3) throw SerializationException("ZoneLine: header too short (${array.size})")
        val rest = array.drop(3)
        // A single remaining entry that is an array is taken as the nested form. For example, [7,
        // 2, 2, [1, 5, 3, 8]] and [7, 2, 2, 1, 5, 3, 8] both give the points 1, 5, 3, 8.
        val points = if (rest.size == 1 && rest[0] is JsonArray) {
            (rest[0] as JsonArray).map { it.toIntValue() }
        } else {
            rest.map { it.toIntValue() }
        }
        return ZoneLine(array[0].toIntValue(), array[1].toIntValue(), array[2].toIntValue(), points)
    }

    override fun serialize(encoder: Encoder, value: ZoneLine) {
        val output = encoder as? JsonEncoder ?: throw SerializationException("ZoneLine can be written only to JSON")
        output.encodeJsonElement(buildJsonArray {
            add(JsonPrimitive(value.id))
            add(JsonPrimitive(value.count))
            add(JsonPrimitive(value.pointLength))
            add(JsonArray(value.points.map { JsonPrimitive(it) }))
        })
    }
}
