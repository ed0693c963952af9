package maputils

import app.util2.AppUtils
import com.facebook.react.bridge.ReadableMap

/** The JS map as a plain map, converted as the app's AppUtils.toMap does (whole numbers stay whole; nested maps and arrays become maps and lists). */
fun ReadableMap.toMap(): HashMap<String, Any?> = AppUtils.toMap(this) ?: HashMap()
