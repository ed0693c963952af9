/*
 * Handles the two buttons of a survey notification dialog on the devices screen. Index 0 logs a
 * click with ids from the pending dialog and reports the activity as read to the server. It then
 * stores the notification as read, opens the survey page with the activity id and session base URL
 * appended, and cancels the dialog. Any other index logs a close through the view model, stores
 * the notification as unread and cancels the dialog. permissionHandled is set before anything
 * else, so a cancel listener sharing it can tell a button press from a plain dismiss.
 */
package com.zenreno.smart.refactor.ui.devices

import android.view.View
import app.sdkapi.ApiClient
import com.zenreno.smart.activity.BrowserLauncher
import com.zenreno.smart.sdk.bean.Notification
import com.zenreno.smart.sdk.network.NetworkManager
import com.zenreno.smart.sdk.track.TrackHelper
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.widget.AlertDialog2
import container.AppContainer
import kotlin.jvm.internal.Ref
import app.network.UserSession

class NotificationDialogClickAction(
    private val permissionHandled: Ref.BooleanRef,
    private val fragment: DevicesFragmentV2,
    private val notification: Notification,
    private val dialog: AlertDialog2,
    private val actionIndex: Int,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Index 0 opens the survey page, any other index dismisses it
        if (actionIndex == 0) {
            permissionHandled.element = true
            // Only the tracking call depends on a pending dialog; the request, preference write
            // and browser launch run even when it is null.
            val pending = fragment.devicesViewModel.pendingDialog
            if (pending != null) {
                // A missing or non-numeric attribute falls back to zero, so "abc" is logged as
                // "0".
                val surveyId = (pending.attrs["notification_id"])?.toIntOrNull() ?: 0
                val activityId = (pending.attrs["activity_id"])?.toLongOrNull() ?: 0L
                TrackHelper.trackActProps(
                    "h5_survey_click",
                    "h5_survey_click",
                    mapOf(
                        "notification_id" to surveyId.toString(),
                        "activity_id" to activityId.toString()
                    ),
                    true
                )
            }
            NetworkManager.request(
                ApiClient.getService().setActivityRead(notification.activityId),
                Void::class.java,
                null,
                "setActivityRead"
            )
            AppPreferences.setNotificationRead(
                fragment.requireActivity(),
                notification.id,
                true
            )
            // The cast throws ClassCastException if the container's session is not a UserSession.
            val baseUrl = (AppContainer.getInstance().session as UserSession).baseUrl
            BrowserLauncher.startBrowser(
                fragment.requireActivity(), (notification.url + "?activityId=" + notification.activityId + "&url=" + baseUrl),
                fragment.requireActivity().getString(2131821259),
                112
            )
            dialog.cancel()
        } else {
            permissionHandled.element = true
            fragment.devicesViewModel.trackH5SurveyClose()
            // Closing still records the notification, but with the flag false rather than true.
            AppPreferences.setNotificationRead(
                fragment.requireActivity(),
                notification.id,
                false
            )
            dialog.cancel()
        }
    }
}
