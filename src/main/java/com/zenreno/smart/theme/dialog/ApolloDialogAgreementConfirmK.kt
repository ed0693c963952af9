/*
 * Shows a consent dialog whose two text views are assembled from string resources, with clickable
 * spans placed at marker tokens. The agree and disagree buttons report the chosen DialogInterface
 * button constant through resultCallback, then dismiss the dialog. Arguments are read lazily from
 * the fragment bundle on first access, so they must be set before the view is created or the
 * dialog is started. The agree button follows the checkbox state, and the cancelable flag from the
 * arguments is applied to the dialog in onStart.
 */
package com.zenreno.smart.theme.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import base.BaseDialog
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setOnClickAction
import com.zenreno.smart.refactor.ui.agreement.AgreementLinkSpan
import databinding.DialogAgreementConfirmBinding

@SuppressLint("SetTextI18n")
class ApolloDialogAgreementConfirmK : BaseDialog(R.layout.dialog_agreement_confirm) {
    companion object {
        const val INITIAL_RESULT = 0
    }

    val agreementUrl: String by lazy {
        // A missing key yields an empty string, never null; requireArguments throws if the dialog
        // was created without a bundle.
        requireArguments().getString("agreement_url") ?: ""
    }

    val privacyUrl: String by lazy {
        requireArguments().getString("privacy_url") ?: ""
    }

    private val couldCancel: Boolean by lazy {
        // An absent key reads as false, so the dialog cannot be cancelled unless the caller passes
        // true.
        requireArguments().getBoolean("cancelable")
    }

    var timestamp = 0L

    /**
     * Receives BUTTON_NEGATIVE (-2) or BUTTON_POSITIVE (-1); when it is null the buttons only
     * dismiss.
     */
    var resultCallback: ((Int) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(DialogAgreementConfirmBinding.bind(view.findViewById(R.id.root_layout))) {
            // "%B%" marks where the clickable service text is inserted
            val privacyContent = resources.getString(R.string.Base_Dialog_Agreement_Confirm_Privacy_Content)
            // The resource must contain "%B%", otherwise indexOf returns -1 and substring throws;
            // only the first occurrence is split on.
            val leftString = privacyContent.substring(0, privacyContent.indexOf("%B%"))
            val rightString = privacyContent.substring(privacyContent.indexOf("%B%") + "%B%".length)
            val spanStringBuilder = SpannableStringBuilder().apply {
                val leftSpanString = SpannableString(leftString)
                val rightSpanString = SpannableString(rightString)
                val clickText = resources.getString(R.string.Base_Dialog_Agreement_Service)
                val clickSpanString = SpannableString(clickText).apply {
                    // The trailing argument 1 tells this span apart from the agree span built with
                    // 0 for the tip text below.
                    setSpan(
                        AgreementConfirmClickSpan(this@ApolloDialogAgreementConfirmK, this@with, 1),
                        0, clickText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                append(leftSpanString)
                append(clickSpanString)
                append(rightSpanString)
            }
            message.text = spanStringBuilder
            // Lets taps reach the spans, while the transparent highlight hides the selection
            // colour on the tapped span.
            message.movementMethod = LinkMovementMethod.getInstance()
            message.highlightColor = resources.getColor(R.color.transparent)

            // Only the text before "%A%" is kept; the agree link is appended after it
            val confirmString = resources.getString(R.string.Base_Dialog_Agreement_Confirm_ConfirmAndAgree)
            // Same precondition: without "%A%", indexOfFlag is -1 and substring throws.
            val indexOfFlag = confirmString.indexOf("%A%")
            val leftConfirm = confirmString.substring(0, indexOfFlag)
            val spanConfirm = SpannableStringBuilder().apply {
                val leftSpanString = SpannableString(leftConfirm)
                // This span covers the whole leading text, not just one word of it.
                leftSpanString.setSpan(AgreementLinkSpan(this@with, 2), 0, leftConfirm.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val signString = resources.getString(R.string.Base_Dialog_Agreement_Confirm_Agree)
                val signSpanString = SpannableString(signString).apply {
                    setSpan(
                        AgreementConfirmClickSpan(this@ApolloDialogAgreementConfirmK, this@with, 0),
                        0, signString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                append(leftSpanString)
                append(signSpanString)
            }
            tip.text = spanConfirm
            tip.movementMethod = LinkMovementMethod.getInstance()
            tip.highlightColor = resources.getColor(R.color.transparent)

            disagree.setOnClickAction {
                // The callback fires before dismiss, so the caller sees the choice while the
                // dialog is still showing.
                resultCallback?.invoke(BUTTON_NEGATIVE)
                dismiss()
            }
            agree.setOnClickAction {
                resultCallback?.invoke(BUTTON_POSITIVE)
                dismiss()
            }

            // Agree starts in whatever enabled state the layout gives it, and changes only when
            // the box is toggled.
            checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
                agree.isEnabled = isChecked
            }
        }
    }

    override fun onStart() {
        dialog?.apply {
            // Set before super.onStart so the flags are in place when the dialog is shown;
            // touching outside follows the same flag.
            setCancelable(couldCancel)
            setCanceledOnTouchOutside(couldCancel)
        }
        super.onStart()
    }
}
