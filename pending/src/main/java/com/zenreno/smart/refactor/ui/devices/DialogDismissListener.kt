/*
 * Handles dismissal of a device-page dialog. If the shared click flag is still false, it logs a
 * close event for the dialog kind chosen by type. In every case it then resets the view model's
 * dialog state. The flag is read at dismissal, so the dialog's click handler must set it before
 * dismissing.
 */
package com.zenreno.smart.refactor.ui.devices

import android.content.DialogInterface
import com.zenreno.smart.activity.GeneralUtils
import kotlin.jvm.internal.Ref

/**
 * type: 0 user experience dialog, 1 H5 survey dialog, otherwise product promotion dialog
 */
internal class DialogDismissListener(
    private val clicked: Ref.BooleanRef,
    private val fragment: DevicesFragmentV2,
    private val type: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        // Only 0 and 1 get their own events; 2 and any other value log the product-promotion
        // close.
        when (type) {
            0 -> {
                if (!clicked.element) {
                    fragment.getDevicesViewModel()
                    GeneralUtils.trackEvent("user_experience_close", "user_experience_close", true)
                }
                fragment.getDevicesViewModel().resetDialogState()
            }
            1 -> {
                if (!clicked.element) {
                    // Survey close tracking goes through the view model rather than GeneralUtils.
                    fragment.getDevicesViewModel().trackH5SurveyClose()
                }
                fragment.getDevicesViewModel().resetDialogState()
            }
            2 -> {
                if (!clicked.element) {
                    fragment.getDevicesViewModel()
                    GeneralUtils.trackEvent(
                        "product_promotion_close",
                        "product_promotion_close",
                        true
                    )
                }
                fragment.getDevicesViewModel().resetDialogState()
            }
            else -> {
                if (!clicked.element) {
                    fragment.getDevicesViewModel()
                    GeneralUtils.trackEvent(
                        "product_promotion_close",
                        "product_promotion_close",
                        true
                    )
                }
                fragment.getDevicesViewModel().resetDialogState()
            }
        }
    }
}
