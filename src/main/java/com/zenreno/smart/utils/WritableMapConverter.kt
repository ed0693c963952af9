package com.zenreno.smart.utils

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import kotlin.reflect.KVisibility
import kotlin.reflect.full.memberProperties

object WritableMapConverter {
    /**
     * Float and Long are widened to Double, since values are written with putDouble. Any type not listed is
     * converted recursively. If that throws, the value's toString() is stored instead.
     */
    fun Any.toWritableMap(): WritableMap {
        val map = Arguments.createMap()

        this::class.memberProperties.filter { it.visibility == KVisibility.PUBLIC }.forEach { property ->
            when (val value = property.getter.call(this)) {
                is String -> map.putString(property.name, value)
                is Int -> map.putInt(property.name, value)
                is Boolean -> map.putBoolean(property.name, value)
                is Double -> map.putDouble(property.name, value)
                is Float -> map.putDouble(property.name, value.toDouble())
                is Long -> map.putDouble(property.name, value.toDouble())
                // A null property is written as an explicit null entry rather than left out.
                null -> map.putNull(property.name)
                else -> {
                    try {
                        // Recursively convert nested objects
                        val nestedMap = value.toWritableMap()
                        map.putMap(property.name, nestedMap)
                    } catch (e: Exception) {
                        // If conversion fails, store as string
                        map.putString(property.name, value.toString())
                    }
                }
            }
        }

        return map
    }
}
