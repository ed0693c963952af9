package com.zenreno.smart.utils

import android.content.ContextWrapper

/** The app's client id as plugins read it ("clientID"). */
object ClientIdUtils {
    @JvmStatic
    fun getClientId(context: ContextWrapper): String = AppPreferences.getClientId(context)
}
