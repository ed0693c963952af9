package com.zenreno.smart.utils

import android.content.Context

/** The misc store's settings for Kotlin callers that name them as SharedPrefUtil members (SharedPrefUtil.kt is a file facade, which Kotlin cannot name). */
object MiscPrefs {
    @JvmStatic
    fun getBoolean(context: Context, key: String, defValue: Boolean): Boolean = context.getMiscBoolean(key, defValue)

    @JvmStatic
    fun getInt(context: Context, key: String): Int = context.getMiscInt(key)

    @JvmStatic
    fun putString(context: Context, key: String, value: String?) = context.setMiscString(key, value)
}
