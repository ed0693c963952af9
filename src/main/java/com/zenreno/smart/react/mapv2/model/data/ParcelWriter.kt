/*
 * Turns one JSON primitive of map data into an element: a quoted string becomes StringElement, and
 * any other value must parse as a double and becomes DoubleElement. Anything else throws
 * SerializationException.
 */
package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull

/** Reads one primitive map-data value (a JSON string or number) into its element type. */
object ParcelWriter {
    @JvmStatic
    fun toPrimitiveElement(element: JsonElement): Element2 {
        val primitive = element as? JsonPrimitive
            ?: throw SerializationException("PrimitiveElement: a string or a number expected, got $element")
        if (primitive.isString) return StringElement(primitive.content)
        // An unquoted true, false or null has no double value, so it throws here.
        val number = primitive.doubleOrNull
            ?: throw SerializationException("PrimitiveElement: not a number: ${primitive.content}")
        return DoubleElement(number)
    }
}
