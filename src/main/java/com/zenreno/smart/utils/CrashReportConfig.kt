package com.zenreno.smart.utils

import android.util.TypedValue
import androidx.viewbinding.ViewBinding

/** Whether caught exceptions are posted to crash reporting (debug builds only). */
object CrashReportConfig {
    val enabled: Boolean get() = DebugConfig.crashReportEnabled
}

/** The colour a theme attribute of the binding's screen names, or [default] when the theme has none. */
fun ViewBinding.resolveThemeColor(attr: Int, default: Int): Int {
    val value = TypedValue()
    return if (root.context.theme.resolveAttribute(attr, value, true)) value.data else default
}
