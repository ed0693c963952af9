/*
 * Bottom consent dialog whose message and checkbox texts are built from string resources with
 * tappable spans. Its two buttons report the user's choice through onResult. onStart applies the
 * cancelable argument before the dialog shows. onViewCreated finds eight required views and groups
 * them in a DialogPrivacyConsentBinding that the spans receive. It then builds both texts and
 * wires the buttons and the checkbox, which switches the consent button's enabled state.
 */
package com.zenreno.smart.theme.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenreno.smart.R
import com.zenreno.smart.react.PluginSDKFunction
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.widget.AccessibilityTextButton
import app.ui.common.BottomDialogFragment
import com.zenreno.smart.databinding.DialogPrivacyConsentBinding

class PrivacyConsentDialog : BottomDialogFragment(R.layout.wq_common_privacy_dialog) {

    private val messageText by lazy { requireArguments().getCharSequence("message_text") }
    private val linkText by lazy { requireArguments().getCharSequence("link_text") }
    /**
     * Defaults to false, so back press and outside taps leave the dialog open unless the argument
     * enables them.
     */
    private val cancelable by lazy { requireArguments().getBoolean("cancelable", false) }
    var device : PluginSDKFunction? = null
    @JvmField
    var deviceId : Long = 0
    @JvmField
    val agreementUrl = lazy { requireArguments().getString("agreement_url").orEmpty() }
    @JvmField
    val privacyUrl = lazy { requireArguments().getString("privacy_url").orEmpty() }

    /** Told which button closed the dialog (DialogInterface.BUTTON_POSITIVE for consent). */
    var onResult: ((Int) -> Unit)? = null

    override fun onStart() {
        dialog?.let { dlg ->
            dlg.setCancelable(cancelable)
            dlg.setCanceledOnTouchOutside(cancelable)
        }
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = view.findViewById<View>(R.id.root)
        // missingId names the view being looked up, so the exception below reports the first one
        // not found.
        var missingId = R.id.btn_left

        val btnLeft = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.btn_left) as AccessibilityTextButton?
        if (btnLeft != null) {
            missingId = R.id.btn_right
            val btnRight = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.btn_right) as AccessibilityTextButton?
            if (btnRight != null) {
                missingId = R.id.checkbox_cloud_ev
                val checkboxCloudEv = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.checkbox_cloud_ev) as CheckBox?
                if (checkboxCloudEv != null) {
                    // Needs root to be a ConstraintLayout, or the cast throws ClassCastException.
                    val layout = root as ConstraintLayout
                    missingId = R.id.tv_content
                    val tvContent = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.tv_content) as TextView?
                    if (tvContent != null) {
                        missingId = R.id.tv_message
                        val tvMessage = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.tv_message) as TextView?
                        if (tvMessage != null) {
                            missingId = R.id.tv_title
                            val tvTitle = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.tv_title) as TextView?
                            if (tvTitle != null) {
                                missingId = R.id.tv_ev
                                val tvEv = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.tv_ev) as TextView?
                                if (tvEv != null) {
                                    // The binding is passed to each span so that every span gets
                                    // these same views.
                                    val binding = DialogPrivacyConsentBinding(
                                        layout, btnLeft, btnRight, checkboxCloudEv,
                                        tvContent, tvMessage, tvTitle, tvEv
                                    )
                                    val title = requireContext().getString(R.string.wq_yx_privacy_policy_tips)
                                    // The resource must contain {0}, since indexOf otherwise
                                    // returns -1 and substring(0, -1) throws. For a text like
                                    // "Read {0} now", splitIndex is 5, part1 is "Read " and part2
                                    // starts at 8, giving " now". The link text takes the place of
                                    // the three placeholder characters.
                                    val splitIndex = title.indexOf("{0}")
                                    val part1 = title.substring(0, splitIndex)
                                    val part2 = title.substring(splitIndex + 3)
                                    val spannableBuilder = SpannableStringBuilder()
                                    spannableBuilder.append(part1)
                                    val linkPart = SpannableString(requireContext().getString(R.string.wq_yx_privacy_policy))
                                    // Both DialogLinkSpan uses take this dialog and the binding
                                    // and differ only in the last argument: 1 here and 0 for the
                                    // plan link.
                                    linkPart.setSpan(DialogLinkSpan(this,binding, 1), 0, linkPart.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                    spannableBuilder.append(linkPart)
                                    spannableBuilder.append(part2)
                                    tvMessage.text = spannableBuilder
                                    // LinkMovementMethod routes taps on the text to its clickable
                                    // spans, and the transparent highlight keeps a tapped span
                                    // from being tinted.
                                    tvMessage.movementMethod = LinkMovementMethod.getInstance()
                                    tvMessage.highlightColor = requireContext().getColor(R.color.transparent)

                                    val evaluateText = requireContext().getString(R.string.wq_yx_checkbox_sdi_cloud_experience_evaluation)
                                    // Only the text before {0} is kept and given the checkbox
                                    // toggle span, and the plan link is appended after it, so
                                    // anything after the placeholder is not shown. The same
                                    // missing-placeholder rule as above applies.
                                    val prefix = evaluateText.substring(0, evaluateText.indexOf("{0}"))
                                    val finalText = SpannableStringBuilder()
                                    val prefixText = SpannableString(prefix).apply {
                                        setSpan(CheckboxToggleSpan(binding), 0, prefix.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                    }
                                    finalText.append(prefixText)

                                    val linkTextEv = requireContext().getString(R.string.wq_yx_privacy_experience_improvement_plan)
                                    val linkPartEv = SpannableString(linkTextEv).apply {
                                        setSpan(DialogLinkSpan(this@PrivacyConsentDialog,binding, 0), 0,
                                            linkTextEv.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                    }
                                    finalText.append(linkPartEv)
                                    tvEv.text = finalText
                                    tvEv.movementMethod = LinkMovementMethod.getInstance()
                                    tvEv.highlightColor = requireContext().getColor(R.color.transparent)

                                    // Both buttons dismiss before calling onResult:
                                    // BUTTON_NEGATIVE for the left button, BUTTON_POSITIVE for the
                                    // right.
                                    btnLeft.setClickAction {
                                        dismiss()
                                        onResult?.invoke(android.content.DialogInterface.BUTTON_NEGATIVE)
                                    }
                                    btnRight.setClickAction {
                                        dismiss()
                                        onResult?.invoke(android.content.DialogInterface.BUTTON_POSITIVE)
                                    }
                                    // The consent button's enabled state follows the checkbox only
                                    // after a toggle; until then it keeps whatever state the
                                    // layout sets.
                                    checkboxCloudEv.setOnCheckedChangeListener { _, isChecked ->
                                        binding.btnRight.isEnabled = isChecked
                                    }
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // a view that the layout must contain is missing
        throw NullPointerException("Missing required view with ID: " + root!!.resources.getResourceName(missingId))
  }

}
