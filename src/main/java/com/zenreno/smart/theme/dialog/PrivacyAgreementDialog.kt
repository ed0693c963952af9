/*
 * Bottom sheet asking the user to accept the privacy terms. It builds a MultiOptionBinding over
 * eleven views, fills three text views with spanned text, and wires two buttons and three check
 * boxes. Whether it can be cancelled comes from the "cancelable" argument and is applied to the
 * dialog on every start. onViewCreated looks up ten children of the root in a fixed order, storing
 * each id in missingId before its lookup, so the failure message names the first missing one. The
 * spans and check-box listeners all receive the same binding instance, so they act on the same
 * views.
 */
package com.zenreno.smart.theme.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.MultiOptionBinding
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.widget.AccessibilityTextButton
import app.ui.common.BottomDialogFragment

/**
 * The buttons' actions ("positive_act" in contentLazy, "negative_act" in titleLazy) and the rest of the
 * setup come from the layout, from requireArguments() and from string resources; requireArguments()
 * throws if the dialog was created without arguments.
 */
internal class PrivacyAgreementDialog : BottomDialogFragment(R.layout.multi_option_activity_dialog) {

    var clickTimestamp: Long = 0

    /**
     * Both come from DialogArgsGetter bound to this dialog, told apart by the index 1 or 0. Each
     * is computed once, on first access.
     */
    val titleLazy: Lazy<Any?> = lazy(DialogArgsGetter(this, 1))
    val contentLazy: Lazy<Any?> = lazy(DialogArgsGetter(this, 0))
    /**
     * False when the key is missing, because getBoolean defaults to false. requireArguments()
     * throws if the dialog has no arguments at all.
     */
    val cancelableLazy: Lazy<Boolean> = lazy { requireArguments().getBoolean("cancelable") }

    /**
     * The same lazy value is re-applied on each start, so back presses and outside touches both
     * follow that one argument.
     */
    override fun onStart() {
        dialog?.run {
            setCancelable(cancelableLazy.value)
            setCanceledOnTouchOutside(cancelableLazy.value)
        }
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rootView = view.findViewById<View>(2131296601)
        // Id of the child view that is looked up next; reported if it is missing
        var missingId = 2131296443
        val okBtn = androidx.viewbinding.ViewBindings.findChildViewById<AccessibilityTextButton>(rootView, 2131296443)
        if (okBtn != null) {
            missingId = 2131296447
            val cancelBtn = androidx.viewbinding.ViewBindings.findChildViewById<AccessibilityTextButton>(rootView, 2131296447)
            if (cancelBtn != null) {
                missingId = 2131296482
                val allTip = androidx.viewbinding.ViewBindings.findChildViewById<CheckBox>(rootView, 2131296482)
                if (allTip != null) {
                    missingId = 2131296485
                    val privacyTip = androidx.viewbinding.ViewBindings.findChildViewById<CheckBox>(rootView, 2131296485)
                    if (privacyTip != null) {
                        missingId = 2131296486
                        val termTip = androidx.viewbinding.ViewBindings.findChildViewById<CheckBox>(rootView, 2131296486)
                        if (termTip != null) {
                            // This cast runs only after the first five lookups succeed, and it
                            // throws if the root is not a ConstraintLayout.
                            val layout = rootView as ConstraintLayout
                            missingId = 2131297246
                            val content = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(rootView, 2131297246)
                            if (content != null) {
                                missingId = 2131297252
                                val bodyText = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(rootView, 2131297252)
                                if (bodyText != null) {
                                    missingId = 2131297301
                                    val privacyTv = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(rootView, 2131297301)
                                    if (privacyTv != null) {
                                        missingId = 2131297317
                                        val titleText = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(rootView, 2131297317)
                                        if (titleText != null) {
                                            missingId = 2131297318
                                            val termsTv = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(rootView, 2131297318)
                                            if (termsTv != null) {
                                                // Built only once all ten views were found. Every
                                                // span and listener below receives this same
                                                // instance.
                                                val binding = MultiOptionBinding(
                                                    layout,
                                                    okBtn,
                                                    cancelBtn,
                                                    allTip,
                                                    privacyTip,
                                                    termTip,
                                                    content,
                                                    bodyText,
                                                    privacyTv,
                                                    titleText,
                                                    termsTv
                                                )
                                                // The whole privacy_content string carries one
                                                // LinkSpan, built from the binding twice and this
                                                // dialog.
                                                val tipString = getString(R.string.privacy_content)
                                                val spannableBuilder = SpannableStringBuilder()
                                                val spannableString = SpannableString(tipString)
                                                // INCLUSIVE_EXCLUSIVE means text inserted at the
                                                // span's start joins the span, while text added at
                                                // its end does not.
                                                spannableString.setSpan(
                                                    LinkSpan(binding, this, binding),
                                                    0,
                                                    tipString.length,
                                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                                )
                                                spannableBuilder.append(spannableString)
                                                content.text = spannableBuilder
                                                // LinkMovementMethod routes taps on the text to any
                                                // clickable spans in it; without it they would get
                                                // no clicks. The highlight color is drawn behind a
                                                // pressed link.
                                                content.movementMethod = LinkMovementMethod.getInstance()
                                                content.highlightColor = requireContext().getColor(2131100868)

                                                val termContent = getString(R.string.zv_checkbox_text_new)
                                                // Keeps only the text before the "{0}" placeholder;
                                                // for example, "Agree to {0}" leaves "Agree to ".
                                                // The string must contain "{0}": otherwise indexOf
                                                // returns -1 and substring throws.
                                                val termString = termContent.substring(0, termContent.indexOf("{0}"))
                                                val termBuilder = SpannableStringBuilder()
                                                val termSpannable = SpannableString(termString)
                                                // The prefix gets CheckBoxSpan with index 1, while
                                                // the privacy text below uses index 0.
                                                termSpannable.setSpan(
                                                    CheckBoxSpan(binding, 1),
                                                    0,
                                                    termString.length,
                                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                                )
                                                val termLink = getString(R.string.bbb_setting_terms)
                                                val termLinkSpannable = SpannableString(termLink)

                                                // The terms link gets its own LinkSpan, built from
                                                // this dialog and the binding.
                                                termLinkSpannable.setSpan(
                                                    LinkSpan(this, binding),
                                                    0,
                                                    termLink.length,
                                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                                )
                                                // The prefix goes first and then the link, so the
                                                // link takes the place the placeholder held in the
                                                // template.
                                                termBuilder.append(termSpannable)
                                                termBuilder.append(termLinkSpannable)
                                                termsTv.text = termBuilder
                                                termsTv.movementMethod = LinkMovementMethod.getInstance()
                                                termsTv.highlightColor = requireContext().getColor(2131100868)

                                                val privacyContent = getString(R.string.privacy_content_new)
                                                val privacyBuilder = SpannableStringBuilder()
                                                val privacySpannable = SpannableString(privacyContent)
                                                // The whole privacy_content_new string is one
                                                // CheckBoxSpan with index 0, and nothing is appended
                                                // after it.
                                                privacySpannable.setSpan(
                                                    CheckBoxSpan(binding, 0),
                                                    0,
                                                    privacyContent.length,
                                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                                )
                                                privacyBuilder.append(privacySpannable)
                                                privacyTv.text = privacyBuilder
                                                privacyTv.movementMethod = LinkMovementMethod.getInstance()
                                                privacyTv.highlightColor = requireContext().getColor(2131100868)

                                                // Both buttons use PrivacyAgreementClickAction on
                                                // this dialog: 0 for okBtn and 1 for cancelBtn.
                                                okBtn.setClickAction(PrivacyAgreementClickAction(this, 0))

                                                cancelBtn.setClickAction(PrivacyAgreementClickAction(this, 1))

                                                // allTip gets its own listener built from the dialog
                                                // and the binding. termTip and privacyTip share one
                                                // listener instance created with index 1.
                                                allTip.setOnCheckedChangeListener(PrivacyCheckedListener(this, binding))
                                                val checkChangeListener = PrivacyCheckedListener(binding, 1)
                                                termTip.setOnCheckedChangeListener(checkChangeListener)
                                                privacyTip.setOnCheckedChangeListener(checkChangeListener)
                                                // Successful setup returns here. Falling out of the
                                                // nesting means one of the lookups failed.
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId then holds that view's id, and its
        // resource name goes into the message passed to okio.OooO00o_2.OooOO0.
        okio.OooO00o_2.OooOO0("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }
}
