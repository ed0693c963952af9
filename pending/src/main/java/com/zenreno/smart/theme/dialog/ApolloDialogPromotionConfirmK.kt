/*
 * Builds a promotion confirmation dialog with three styled text views and two buttons that run
 * caller-supplied callbacks and then dismiss. The callbacks and the cancel flag come from the
 * fragment arguments and are read lazily, so the arguments must be set before the buttons are
 * tapped or `onStart` runs. The privacy line splices a separate term string in place of a marker.
 * Checkbox listeners are attached last, and the privacy and terms boxes share one listener
 * instance.
 */
package com.zenreno.smart.theme.dialog

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import base.BaseDialog
import com.zenreno.smart.R
import com.zenreno.smart.fragment.PromotionSpan
import com.zenreno.smart.refactor.extensions.setSafeClick
import databinding.PromotionConfirmBinding

/**
 * 推广确认 弹窗
 */
class ApolloDialogPromotionConfirmK : BaseDialog(R.layout.promotion_confirm) {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Read once from the arguments under "positive_act". If the key is absent, the safe cast
     * yields null and a no-op lambda is used instead, so the click handler always has something to
     * call.
     */
    private val positiveAct: (Context) -> Unit by lazy {
        requireArguments().getSerializable("positive_act") as? ((Context) -> Unit) ?: {}
    }
    /**
     * Same lookup as `positiveAct`, under "negative_act", with the same no-op fallback.
     */
    private val negativeAct: (Context) -> Unit by lazy {
        requireArguments().getSerializable("negative_act") as? ((Context) -> Unit) ?: {}
    }
    /**
     * `Bundle.getBoolean` returns false for a missing key, so the dialog is not cancelable unless
     * "cancelable" is set to true.
     */
    private val couldCancel by lazy {
        requireArguments().getBoolean("cancelable")
    }

    private var lastShownTime = 0L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is attached to the `cl_container` child rather than to the view passed in.
        val binding = PromotionConfirmBinding.bind(view.findViewById(R.id.cl_container))
        binding.tvAgreement.apply {
            val agreementText = requireContext().getString(R.string.apollo_promotion_vru_text)
            val agreementStyle = SpannableStringBuilder()
            val mainAgreement = SpannableString(agreementText).apply {
                // The span covers the whole string, from 0 to its length. With
                // `INCLUSIVE_EXCLUSIVE`, text inserted at the start grows the span and text
                // appended at the end does not.
                setSpan(
                    PromotionSpan(binding, 1, this@ApolloDialogPromotionConfirmK, binding),
                    0,
                    agreementText.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            agreementStyle.append(mainAgreement)
            text = agreementStyle
            // `LinkMovementMethod` lets any `ClickableSpan` in the text receive taps. The
            // transparent highlight hides the tint shown on press.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = requireContext().getColor(R.color.transparent)
        }
        binding.tvPrivacy.apply {
            val agreementText = requireContext().getString(R.string.apollo_promotion_privacy_text)
            // Keeps only the text before the "%A%" marker, so "Read %A%" gives "Read ". The
            // resource must contain the marker, because `indexOf` returns -1 without it and
            // `substring` then throws.
            val content = agreementText.substring(0, agreementText.indexOf("%A%"))
            val mainStyle = SpannableStringBuilder()
            val mainAgreement = SpannableString(content).apply {
                setSpan(PromotionTextSpan(binding, 1), 0, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            // The term text is appended where the marker stood. Anything after the marker in the
            // privacy string is dropped.
            val term = requireContext().getString(R.string.apollo_promotion_term_text)
            val termAgreement = SpannableString(term).apply {
                setSpan(
                    AgreementClickSpan(
                        this@ApolloDialogPromotionConfirmK,
                        binding, 2
                    ), 0, term.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            mainStyle.append(mainAgreement)
            mainStyle.append(termAgreement)
            text = mainStyle
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = requireContext().getColor(R.color.transparent)
        }

        binding.tvMain.apply {
            val agreementText = requireContext().getString(R.string.apollo_main_text)
            val agreementStyle = SpannableStringBuilder()
            val mainAgreement = SpannableString(agreementText).apply {
                setSpan(
                    PromotionTextSpan(binding, 0), 0, agreementText.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            agreementStyle.append(mainAgreement)
            text = agreementStyle
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = requireContext().getColor(R.color.transparent)
        }
        // The callback runs before `dismiss`, so `requireContext` is called while the dialog is
        // still attached.
        binding.mvReject.setSafeClick {
            negativeAct(this.requireContext())
            dismiss()
        }
        binding.mvConfirm.setSafeClick {
            positiveAct(this.requireContext())
            dismiss()
        }
        binding.cbPromotion.setOnCheckedChangeListener(PromotionCheckListener(0, this, binding))
        // One listener instance serves both the privacy and the terms checkboxes.
        val checkListener = AgreementCheckListener(binding, 1)
        binding.cbPrivacy.setOnCheckedChangeListener(checkListener)
        binding.cbTerms.setOnCheckedChangeListener(checkListener)
    }

    override fun onStart() {
        // Both back-press cancel and outside-touch cancel follow the same argument. They are set
        // before `super.onStart` shows the dialog.
        dialog?.apply {
            setCancelable(couldCancel)
            setCanceledOnTouchOutside(couldCancel)
        }
        super.onStart()
    }
}
