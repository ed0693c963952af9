package com.zenreno.smart.utils

import android.content.pm.ApplicationInfo
import com.zenreno.smart.sdk.SdkUtils

/** Debug switches; on in debuggable builds. */
object DebugConfig {
    @JvmStatic
    val isDebugEnabled: Boolean
        get() {
            val context = SdkUtils.appContext ?: return false
            return (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        }

    /** Caught exceptions are posted to crash reporting only in debug builds. */
    @JvmStatic
    val crashReportEnabled: Boolean
        get() = isDebugEnabled

    @JvmStatic
    val isCrashReportEnabled get() = crashReportEnabled

    /** The names other callers give these switches. */
    @JvmStatic val DEBUG get() = isDebugEnabled
    @JvmStatic val enabled get() = crashReportEnabled
    @JvmStatic val buglyEnabled get() = crashReportEnabled
    @JvmStatic val isDebug get() = isDebugEnabled
    @JvmStatic val reportCrashes get() = crashReportEnabled
}
