/*
 * Unwraps status JSON into the kind the caller expects through kotlinx.serialization's accessors:
 * an element is cast to a primitive, array or object, and a primitive's content is parsed as Int,
 * Long or Boolean. Each accessor throws when the element is another kind or the content does not
 * parse.
 */
package statusvalue

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

/** Reads device status values, which arrive as JSON elements; a value of the wrong kind throws. */
object StatusConverter {
    @JvmStatic
    fun toStatusValue(element: JsonElement): JsonPrimitive = element.jsonPrimitive

    @JvmStatic
    fun toPrimitive(element: JsonElement): JsonPrimitive = element.jsonPrimitive

    /**
     * The whole content must parse as an Int, so "3" gives 3 while "3.0" throws; toLong takes the
     * wider range.
     */
    @JvmStatic
    fun toInt(primitive: JsonPrimitive): Int = primitive.int

    @JvmStatic
    fun toLong(primitive: JsonPrimitive): Long = primitive.long

    /**
     * Only the content true or false is accepted, so 1 throws.
     */
    @JvmStatic
    fun toBoolean(primitive: JsonPrimitive): Boolean = primitive.boolean

    @JvmStatic
    fun toJsonArray(element: JsonElement): JsonArray = element.jsonArray

    @JvmStatic
    fun toObject(element: JsonElement): JsonObject = element.jsonObject

    /**
     * The message names the element's runtime class, for example JsonArray.
     */
    @JvmStatic
    fun unexpectedType(expected: String, element: JsonElement): Nothing =
        throw IllegalArgumentException("Element ${element::class.simpleName} is not a $expected")
}
