package com.zenreno.smart.theme.dialog

import android.os.SystemClock
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.R
import com.zenreno.smart.activity.BrowserLauncher
import com.zenreno.smart.utils.AppUiUtils
import databinding.DialogAgreementConfirmBinding

/**
 * A link in the agreement confirm dialog: [kind] 1 opens the user agreement, any other the privacy policy,
 * at the addresses the dialog was given; taps within 300 ms of the last one opened are ignored.
 */
class AgreementConfirmClickSpan(
    private val dialog: ApolloDialogAgreementConfirmK,
    private val binding: DialogAgreementConfirmBinding,
    private val kind: Int,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val now = SystemClock.uptimeMillis()
        if (now - dialog.timestamp <= 300) return
        dialog.timestamp = now
        val (url, title) = when (kind) {
            1 -> dialog.agreementUrl to R.string.Base_Dialog_Agreement_Service
            else -> dialog.privacyUrl to R.string.card_title_privacy_agreement
        }
        BrowserLauncher.startBrowser(ActivityDisplayUtil.getTopActivity(), url, dialog.requireContext().getString(title), 112)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = AppUiUtils.getThemeColorFromBinding(binding, R.attr.agreement_agreement_link_color)
        ds.isUnderlineText = false
    }
}
