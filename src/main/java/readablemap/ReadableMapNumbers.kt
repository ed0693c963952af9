package readablemap

import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType

private fun ReadableMap.numberOrNull(key: String): Double? =
    if (hasKey(key) && getType(key) == ReadableType.Number) getDouble(key) else null

/** The number under key when it is greater than zero, else null. */
fun ReadableMap.getPositiveDouble(key: String): Double? = numberOrNull(key)?.takeIf { it > 0.0 }

/** The number under key when it is zero or more, else null. */
fun ReadableMap.getNonNegativeDouble(key: String): Double? = numberOrNull(key)?.takeIf { it >= 0.0 }
