/*
 * Extension on DarkMode that applies the mode via setSystemDarkMode, opens HomeActivity in a new
 * task unless it is already on top, then clears the PluginContextRegistry cache.
 */
package com.zenreno.smart.react

import android.content.Context
import android.content.Intent
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.refactor.ui.settings.DarkMode
import com.zenreno.smart.react.ReactPreLoader as PluginContextRegistry

fun DarkMode.setColorModeAndOpenHome(context: Context) {
    this.setSystemDarkMode()
    if (ActivityDisplayUtil.getTopActivity() !is HomeActivity) {
        context.startActivity(Intent(context, HomeActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }
    PluginContextRegistry.clearCache()
}
