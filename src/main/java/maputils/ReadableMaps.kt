package maputils

import com.facebook.react.bridge.ReadableMap

/** The JS map as a plain map (nested maps and arrays become maps and lists). */
fun ReadableMap.toMap(): HashMap<String, Any?> = toHashMap()
