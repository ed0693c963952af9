package com.zenreno.smart.react

/**
 * Timer params arrive from JS through ReadableMap.toHashMap, where every number is a Double. The
 * robot reads whole values as integers, so normalize turns whole Doubles (also inside nested maps
 * and lists) back into Longs before the map is stored on the timer.
 */
object TimerParams {
    @JvmStatic
    fun normalize(map: MutableMap<String, Any?>) {
        for (entry in map.entries) {
            entry.setValue(normalizeValue(entry.value))
        }
    }

    private fun normalizeValue(value: Any?): Any? = when (value) {
        is Double -> if (value % 1.0 == 0.0 && value >= Long.MIN_VALUE && value <= Long.MAX_VALUE) value.toLong() else value
        is MutableMap<*, *> -> value.also { normalize(it as MutableMap<String, Any?>) }
        is List<*> -> value.map { normalizeValue(it) }
        else -> value
    }
}
