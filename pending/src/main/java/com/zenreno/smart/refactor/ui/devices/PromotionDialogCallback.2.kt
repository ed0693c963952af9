/*
 * Handles the answer to the product promotion dialog by setting the shared flag, recording a
 * confirm or cancel analytics event, and sending the matching accept or reject status to the
 * server with a settings callback.
 */
package com.zenreno.smart.refactor.ui.devices

import android.content.Context
import android.content.DialogInterface
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.repo.SettingCallback
import com.zenreno.smart.refactor.ui.agreement.AgreementDialog
import com.zenreno.smart.sdk.bean.Status
import com.zenreno.smart.sdk.network.NetworkManager
import kotlin.jvm.internal.Ref
import app.sdkapi.ApiClient

class PromotionDialogCallback(private val actionTracked: Ref.BooleanRef, private val fragment: DevicesFragmentV2) :
    AgreementDialog.DialogCallback {
    override fun invoke(context: Context, which: Int) {
        // Set first, whatever the button, so the shared holder can tell the user answered the
        // dialog.
        actionTracked.element = true
        if (which == DialogInterface.BUTTON_POSITIVE) {
            fragment.devicesViewModel
            GeneralUtils.trackEvent(
                "product_promotion_confirm",
                "product_promotion_confirm",
                true
            )
        } else {
            fragment.devicesViewModel
            GeneralUtils.trackEvent(
                "product_promotion_cancel",
                "product_promotion_cancel",
                true
            )
        }
        // Any button other than positive, including negative or neutral, is treated as a
        // rejection.
        val status = if (which == DialogInterface.BUTTON_POSITIVE) Status.ACCEPT else Status.REJECT
        // The context and pressed button are handed to the callback along with the constant 2.
        val callback = SettingCallback(context, which, 2)
        val api = ApiClient.getMiscApi()
        // A null status string is sent as an empty string; the response body is typed as Void and
        // the request is tagged setPromotionStatus.
        NetworkManager.INSTANCE.request(
            api.setPromotionStatus(status.status ?: ""),
            Void::class.java,
            callback,
            "setPromotionStatus"
        )
    }
}
