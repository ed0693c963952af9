/*
 * Handles the answer to the user experience improvement dialog by flagging that the user acted,
 * logging a confirm or cancel event, applying the choice to crash reporting, stored preferences
 * and tracking, then posting it to the server.
 */
package com.zenreno.smart.refactor.ui.devices

import android.content.Context
import android.content.DialogInterface
import app.bluetooth.MultiRoleHandler
import callbacks.ResponseHandler
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.ui.agreement.AgreementDialog
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.sdk.network.ApiRequest
import com.zenreno.smart.sdk.track.TrackHelper
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.LogUtils
import app.container.AppContainer
import kotlin.jvm.internal.Ref
import app.network.AgreementLoader
import app.network.UserSession

class UserExperienceDialogCallback(private val actionTracked: Ref.BooleanRef, private val fragment: DevicesFragmentV2) :
    AgreementDialog.DialogCallback {
    override fun invoke(context: Context, which: Int) {
        // Set before any other work so the shared holder records an answer even if the request is
        // skipped later.
        actionTracked.element = true
        if (which == DialogInterface.BUTTON_POSITIVE) {
            fragment.devicesViewModel
            GeneralUtils.trackEvent(
                "user_experience_confirm",
                "user_experience_confirm",
                true
            )
        } else {
            fragment.devicesViewModel
            GeneralUtils.trackEvent(
                "user_experience_cancel",
                "user_experience_cancel",
                true
            )
        }
        val enable = which == DialogInterface.BUTTON_POSITIVE
        // Server form of the choice: positive sends 1, and any other button sends 0.
        val statusValue = if (enable) 1 else 0
        // Local settings change before the login check, so they apply even when no request is
        // sent.
        LogUtils.setCrashlyticsEnabled(enable)
        AppPreferences.setImportantBoolean(context, "crashlitycs", enable)

        TrackHelper.enabled.set(enable)

        val callback = MultiRoleHandler(9)
        // The container's adapter and session are cast to concrete types; any other implementation
        // throws ClassCastException here.
        val loader = AppContainer.getInstance().dataAdapter as AgreementLoader
        val user = (AppContainer.getInstance().userSession as UserSession).getUser()
        // Without a logged-in user, the logged-out handling runs and the server is never told the
        // choice.
        if (user == null) {
            SdkUtils.handleLoggedOut()
            return
        }
        val baseUrl = (AppContainer.getInstance().userSession as UserSession).server
        val request = ApiRequest("signOrCancelImprovementPlan")
        request.baseUrl = baseUrl
        request.token = user.token
        // Status goes in the body under the name status; the request uses the session's server as
        // its base and carries the user's token.
        request.putBodyParam(statusValue, "status")
        request.method = "post"
        // The response is read as a boxed Boolean and handed to a ResponseHandler that wraps the
        // loader and the callback.
        loader.networkConfig.submit(request, Boolean::class.javaObjectType, null, ResponseHandler(loader, callback))
    }
}
