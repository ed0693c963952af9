package com.zenreno.smart.utils

import android.content.Context
import android.content.pm.PackageManager

object AppInstallChecker {
    private const val ALEXA_PACKAGE = "com.amazon.dee.app"

    /** True when the Alexa companion app is installed, so a deep link can be pinned to it. */
    @JvmStatic
    fun isAlexaAppInstalled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(ALEXA_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
