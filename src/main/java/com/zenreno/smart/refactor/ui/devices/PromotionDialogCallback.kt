/*
 * Handles the user's answer to the promotion agreement dialog. It marks the answer as handled in
 * the shared BooleanRef and refreshes the devices fragment. It then tracks a confirm or cancel
 * event and sends an accept or reject status through NetworkManager, with SettingCallback
 * receiving the result.
 */
package com.zenreno.smart.refactor.ui.devices

import android.content.Context
import android.content.DialogInterface
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.repo.SettingCallback
import com.zenreno.smart.refactor.ui.agreement.AgreementDialog
import com.zenreno.smart.sdk.bean.Status
import com.zenreno.smart.sdk.network.NetworkManager
import com.zenreno.smart.sdk.track.TrackHelper
import kotlin.jvm.internal.Ref
import app.sdkapi.ApiClient

class PromotionDialogCallback(
    private val actionTracked: Ref.BooleanRef,
    private val fragment: DevicesFragmentV2
) : AgreementDialog.DialogCallback {
    override fun invoke(context: Context, which: Int) {
        // Set before any branching, so whoever shares this ref sees the dialog as acted on,
        // whichever button was pressed.
        actionTracked.element = true
        if (which == DialogInterface.BUTTON_POSITIVE) {
            fragment.refreshAfterPromotion()
            val sessionId = TrackHelper.sessionId
            GeneralUtils.trackEvent("product_promotion_confirm", "product_promotion_confirm", true)
        } else {
            fragment.refreshAfterPromotion()
            val sessionId = TrackHelper.sessionId
            GeneralUtils.trackEvent("product_promotion_cancel", "product_promotion_cancel", true)
        }
        // Only BUTTON_POSITIVE counts as acceptance. Any other which value, such as
        // BUTTON_NEGATIVE, is sent as REJECT.
        val status = if (which == DialogInterface.BUTTON_POSITIVE) Status.ACCEPT else Status.REJECT
        val callback = SettingCallback(context, which, 1)
        NetworkManager.INSTANCE.request(
            ApiClient.getMiscApi().updateAgreementStatus(status.status ?: ""),
            Void::class.java,
            callback,
            "setPromotionStatus"
        )
    }
}
