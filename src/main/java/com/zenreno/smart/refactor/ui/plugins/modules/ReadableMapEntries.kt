package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import java.util.Locale

/** The map's non-null entries in key order; nested maps and arrays stay Readable values. */
internal fun ReadableMap.getAllEntries(): List<Pair<String, Any>> {
    val entries = ArrayList<Pair<String, Any>>()
    val keys = keySetIterator()
    while (keys.hasNextKey()) {
        val key = keys.nextKey()
        val value: Any? = when (getType(key)) {
            ReadableType.Map -> getMap(key)
            ReadableType.Array -> getArray(key)
            ReadableType.String -> getString(key)
            ReadableType.Number -> getDouble(key)
            ReadableType.Boolean -> getBoolean(key)
            ReadableType.Null -> null
        }
        if (value != null) entries.add(key to value)
    }
    return entries
}

/**
 * A map of texts by language: the text for the current locale's full tag (e.g. "zh-CN"), else its
 * language ("zh"), else English; null when none of them is a string in the map.
 */
internal fun ReadableMap.toTranslateText(): String? {
    val locale = Locale.getDefault()
    val candidates = listOf(locale.toLanguageTag(), locale.language, "en")
    for (key in candidates) {
        if (hasKey(key) && getType(key) == ReadableType.String) {
            return getString(key)
        }
    }
    return null
}
