package com.zenreno.smart.utils

import androidx.fragment.app.FragmentActivity

/** The recommendation page's name for marking an activity read, where the device page reads it ([AppPreferences.isNotificationRead]). */
object PrefsUtils {
    @JvmStatic
    fun setActivityStatus(context: FragmentActivity, id: Long, read: Boolean) = AppPreferences.setNotificationRead(context, id, read)
}
