/*
 * Checks whether the app may show notifications and opens the system screen where the user can
 * change that. On Android O and later, the "zenreno" channel must also not be set to
 * IMPORTANCE_NONE. If looking up that channel throws or returns null, the app-wide setting alone
 * decides.
 */
package com.zenreno.smart.utils

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

object NotificationUtils {
    @JvmStatic
    fun isNotificationEnabled(context: Activity): Boolean {
        val manager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var isOpened: Boolean = manager.areNotificationsEnabled()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = manager.runCatching {
                getNotificationChannel(
                    "zenreno"
                )
            }.getOrNull() ?: return isOpened
            isOpened =
                isOpened && (notificationChannel.importance != NotificationManager.IMPORTANCE_NONE)
        }
        return isOpened
    }

    @JvmStatic
    fun openNotificationSettings(context: Activity) {
        val intent: Intent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            // Below O there is no per-app notification settings action, so the app details screen
            // is opened through a package: URI.
            intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)

            intent.setData(Uri.parse("package:" + context.packageName))
        }
        context.startActivity(intent)
    }
}
