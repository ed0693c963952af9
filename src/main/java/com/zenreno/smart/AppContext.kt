package com.zenreno.smart

import android.app.Application

/** The running Application. */
object AppContext {
    @JvmStatic
    fun getApplication(): Application = ActivityDisplayUtil.getCurrentHost()
}
