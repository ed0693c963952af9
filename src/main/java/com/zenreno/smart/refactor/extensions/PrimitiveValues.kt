package com.zenreno.smart.refactor.extensions

import com.alibaba.fastjson.JSON
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import kotlinx.serialization.json.JsonElement

/**
 * Converts a Kotlin value into what a React promise or callback can carry: null, Boolean, Int,
 * Double, String, WritableMap or WritableArray. A Result gives its value; JSON elements go through
 * [BridgeExtensions.toPrimitiveValue]; Long and Float become Double; maps and collections are
 * converted entry by entry; any other object is first turned into its JSON form.
 */
fun Any?.toPrimitiveValue(): Any? = when (this) {
    null -> null
    // A failed Result throws its error, so a promise built from it rejects.
    is Result<*> -> getOrThrow().toPrimitiveValue()
    is JsonElement -> BridgeExtensions.toPrimitiveValue(this)
    is Boolean, is Int, is Double, is String -> this
    is ReadableMap, is ReadableArray -> this
    is Long -> toDouble()
    is Float -> toDouble()
    is Short -> toInt()
    is Byte -> toInt()
    is Number -> toDouble()
    is Char -> toString()
    is Enum<*> -> name
    is Map<*, *> -> toWritableMapValue()
    is Collection<*> -> toWritableArrayValue()
    is Array<*> -> asList().toWritableArrayValue()
    else -> JSON.toJSON(this).let { json -> if (json === this) toString() else json.toPrimitiveValue() }
}

private fun Map<*, *>.toWritableMapValue(): WritableMap {
    val map = Arguments.createMap()
    for ((key, value) in this) {
        val name = key?.toString() ?: continue
        when (val converted = value.toPrimitiveValue()) {
            null -> map.putNull(name)
            is Boolean -> map.putBoolean(name, converted)
            is Int -> map.putInt(name, converted)
            is Double -> map.putDouble(name, converted)
            is String -> map.putString(name, converted)
            is ReadableMap -> map.putMap(name, converted)
            is ReadableArray -> map.putArray(name, converted)
            else -> map.putString(name, converted.toString())
        }
    }
    return map
}

private fun Collection<*>.toWritableArrayValue(): WritableArray {
    val array = Arguments.createArray()
    for (value in this) {
        when (val converted = value.toPrimitiveValue()) {
            null -> array.pushNull()
            is Boolean -> array.pushBoolean(converted)
            is Int -> array.pushInt(converted)
            is Double -> array.pushDouble(converted)
            is String -> array.pushString(converted)
            is ReadableMap -> array.pushMap(converted)
            is ReadableArray -> array.pushArray(converted)
            else -> array.pushString(converted.toString())
        }
    }
    return array
}

/** Appends [value] to the array, converted as by [toPrimitiveValue]. */
fun WritableArray.pushJsonValue(value: Any?) {
    when (val converted = value.toPrimitiveValue()) {
        null -> pushNull()
        is Boolean -> pushBoolean(converted)
        is Int -> pushInt(converted)
        is Double -> pushDouble(converted)
        is String -> pushString(converted)
        is ReadableMap -> pushMap(converted)
        is ReadableArray -> pushArray(converted)
        else -> pushString(converted.toString())
    }
}
