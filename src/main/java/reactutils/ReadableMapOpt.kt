package reactutils

import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType

/** The string under key, or null when the key is missing, null or not a string. */
fun ReadableMap.optString(key: String): String? =
    if (hasKey(key) && getType(key) == ReadableType.String) getString(key) else null

/** The map under key, or null when the key is missing, null or not a map. */
fun ReadableMap.optMap(key: String): ReadableMap? =
    if (hasKey(key) && getType(key) == ReadableType.Map) getMap(key) else null
