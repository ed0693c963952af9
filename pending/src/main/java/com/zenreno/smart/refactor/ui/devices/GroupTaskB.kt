/*
 * Picks at most one dialog action for the devices screen from three candidates in priority order:
 * the notification permission prompt, then the product promotion check, then the user experience
 * check. The first non-null action is returned as a single-element list, and run returns null if
 * none applies. The permission prompt is considered only on API 33 and above, only when a per-user
 * flag in preferences is unset and only when the system reports notifications disabled. It also
 * records a tracking event before the action is built.
 */
package com.zenreno.smart.refactor.ui.devices

import app.network.UserSession
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.zenreno.smart.refactor.ui.dialog.PriorityDialogAction
import com.zenreno.smart.sdk.track.TrackHelper
import com.zenreno.smart.utils.AppPreferences
import di.AppContainer
import logging.Logger2

internal class GroupTaskB(
    private val viewModel: DevicesViewModelV2,
) {
    suspend fun run(): List<PriorityDialogAction>? {
        val context = viewModel.context
        val dialog = NotifyPermissionDialog(2, "dialog_notify_permission")
        var notifyAction: PriorityDialogAction? = null
        // Notification permission prompt: Android 13+ only, and only if not yet recorded for the current user
        if (Build.VERSION.SDK_INT >= 33) {
            val storage = AppPreferences.getStorage(context)
            val user = (AppContainer.getInstance().accountService as UserSession).currentUser
            // With no current user the flag counts as unset, so the prompt can still be offered.
            val alreadyAsked = if (user == null) {
                false
            } else {
                storage.prefs.getBoolean("${user.uid}@key_notify_permission")
            }
            if (!alreadyAsked) {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val areNotificationsEnabled = notificationManager.areNotificationsEnabled()
                Logger2.d("DevicesViewModel", "checkNotifyPermissionTask shouldPop [${!areNotificationsEnabled}]")
                if (!areNotificationsEnabled) {
                    TrackHelper.trackEvent(
                        "dialog_notify_permission_eval",
                        "dialog_notify_permission_eval",
                        mapOf(
                            "dialog_name" to "notify_permission",
                            "dialog_priority" to "2",
                            "source_task" to "group_B"
                        ),
                        true
                    )
                    // The action is only built here, after tracking, and returning it below stops
                    // the later checks from running.
                    notifyAction = viewModel.createDialogEvent(dialog, "group_B")
                }
            }
        }
        if (notifyAction != null) {
            return listOf(notifyAction)
        }
        // The later checks run only when no earlier action was found.
        val promotionAction = viewModel.checkProductPromotionTask()
        if (promotionAction != null) {
            return listOf(promotionAction)
        }
        val experienceAction = viewModel.checkUserExperienceTask()
        if (experienceAction != null) {
            return listOf(experienceAction)
        }
        return null
    }
}
