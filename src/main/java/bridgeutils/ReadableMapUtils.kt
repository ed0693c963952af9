package bridgeutils

import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType

object ReadableMapUtils {
    /** The string under key, or fallback when the map lacks it or holds something else there. */
    @JvmStatic
    fun getStringOr(key: String, fallback: String?, map: ReadableMap?): String? {
        if (map == null || !map.hasKey(key) || map.getType(key) != ReadableType.String) return fallback
        return map.getString(key)
    }
}
