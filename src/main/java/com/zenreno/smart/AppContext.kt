package com.zenreno.smart

import android.app.Application
import com.zenreno.smart.refactor.ui.settings.DarkMode
import com.zenreno.smart.utils.AppPreferences

/** The running Application. */
object AppContext {
    @JvmStatic
    fun getApplication(): Application = ActivityDisplayUtil.getCurrentHost()

    /** Applies the stored dark-mode choice ("dark-mode") to the app's night mode. */
    @JvmStatic
    fun updateDarkMode() =
        DarkMode.valueOf(AppPreferences.getImportantInt(getApplication(), DarkMode.DEFAULT.mode, "dark-mode")).setSystemDarkMode()

    /** Finishes every open activity but those of the given classes. */
    @JvmStatic
    fun clearActivities(vararg except: Class<*>) = ActivityDisplayUtil.finishActivitiesExcept(arrayOf(*except))

    @JvmStatic
    fun finishActivitiesExcept(except: Array<out Class<*>>) = ActivityDisplayUtil.finishActivitiesExcept(arrayOf(*except))
}
