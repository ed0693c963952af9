/*
 * Handles a button press on the notification-permission dialog of the devices screen. Confirm logs
 * an event, opens the system notification settings and clears dialogShowing. Any other index logs
 * a cancel and resets the dialog state. Both branches set permissionHandled first, so a
 * NotificationPermissionCancelListener holding the same Ref will not log a close when the dialog
 * is then cancelled.
 */
package com.zenreno.smart.refactor.ui.devices

import android.content.Context
import android.content.Intent
import android.os.Build
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.sdk.track.TrackHelper
import com.zenreno.smart.theme.dialog.DialogContextAction
import com.zenreno.smart.utils.NotificationUtils
import java.io.Serializable
import kotlin.jvm.internal.Ref

class DevicesDialogContextAction(
    private val permissionHandled: Ref.BooleanRef,
    private val fragment: DevicesFragmentV2,
    private val actionIndex: Int,
) : DialogContextAction, Serializable {
    override fun invoke(context: Context) {
        // Index 0 opens the notification settings, any other index cancels
        if (actionIndex == 0) {
            permissionHandled.element = true
            GeneralUtils.trackEvent(
                "notify_permission_confirm",
                "notify_permission_confirm",
                true
            )
            // Any exception from finding the top activity or starting the settings screen is
            // printed and swallowed, so the view-model update below still runs.
            try {
                val topActivity = ActivityDisplayUtil.getTopActivity()
                // API 26 and above opens the per-app notification settings page by package name;
                // older versions go through NotificationUtils.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    intent.putExtra("android.provider.extra.APP_PACKAGE", topActivity.packageName)
                    topActivity.startActivity(intent)
                } else {
                    NotificationUtils.openSettings(topActivity)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Confirm only clears dialogShowing, while the cancel branch calls resetDialogState.
            fragment.devicesViewModel.dialogShowing = false
        } else {
            permissionHandled.element = true
            TrackHelper.trackActProps(
                "notify_permission_cancel",
                "notify_permission_cancel",
                HashMap(),
                true
            )
            fragment.devicesViewModel.resetDialogState()
        }
    }
}
