/*
 * Carries values of unknown static type through Json by converting them to and from JsonElement
 * trees: serialize builds a tree with toJson for the JsonEncoder, and deserialize unwraps the
 * decoder's tree with fromJson. Any other encoder or decoder is refused with a
 * SerializationException.
 */
package serialization.date

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * Contextual serializer for values typed Any (metadata maps and the like): JSON objects become
 * maps, arrays lists, and primitives String, Boolean, Long or Double; writing goes the other way.
 * Works with the Json format only.
 */
object JsonSerializerModuleEntry : KSerializer<Any> {
    /**
     * Reuses JsonElement's descriptor, since serialize always writes such a tree.
     */
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Any) {
        val output = encoder as? JsonEncoder ?: throw SerializationException("Any values can be written as JSON only")
        output.encodeJsonElement(toJson(value))
    }

    override fun deserialize(decoder: Decoder): Any {
        val input = decoder as? JsonDecoder ?: throw SerializationException("Any values can be read from JSON only")
        // A top-level JSON null comes back as JsonNull because the result type is non-null Any;
        // nested nulls stay null inside maps and lists.
        return fromJson(input.decodeJsonElement()) ?: JsonNull
    }

    /**
     * Map keys become strings through toString, and any other object falls back to its toString as
     * a JSON string, so a Char 'x' is written as "x".
     */
    private fun toJson(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is JsonElement -> value
        is String -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Map<*, *> -> JsonObject(value.entries.associate { (k, v) -> k.toString() to toJson(v) })
        is Iterable<*> -> JsonArray(value.map { toJson(it) })
        is Array<*> -> JsonArray(value.map { toJson(it) })
        else -> JsonPrimitive(value.toString())
    }

    private fun fromJson(element: JsonElement): Any? = when (element) {
        is JsonNull -> null
        is JsonObject -> element.mapValues { fromJson(it.value) }
        is JsonArray -> element.map { fromJson(it) }
        is JsonPrimitive -> when {
            // Quoted primitives stay strings even when they look numeric, so "42" reads back as
            // "42" while 42 gives Long 42 and 4.2 gives Double 4.2.
            element.isString -> element.content
            else -> element.booleanOrNull ?: element.longOrNull ?: element.doubleOrNull ?: element.content
        }
    }
}
