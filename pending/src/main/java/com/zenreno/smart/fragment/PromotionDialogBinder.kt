/*
 * Fills a dialog's message view with a fixed hint line, a line break, and then a second line that
 * is clickable from end to end. The click and the link styling come from a RecommendationLinkSpan
 * bound to the same fragment.
 */
package com.zenreno.smart.fragment

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import com.zenreno.smart.R

import dialog.DialogView

class PromotionDialogBinder(
    private val fragment: DevicesFragment
) : Function2<View, DialogView?, Unit> {

    override fun invoke(v: View, dialog: DialogView?) {
        val tvPromotionMessage = v.findViewById<TextView>(R.id.tv_promotion_message)
        val recommendationText = fragment.requireActivity().getString(2131755733)
        val recommendationSpannable = SpannableString(recommendationText)
        // The span covers the whole recommendation text, from 0 to its length. INCLUSIVE_EXCLUSIVE
        // means text inserted at its start would join the link, but text appended after it would
        // not.
        recommendationSpannable.setSpan(
            RecommendationLinkSpan(fragment),
            0,
            recommendationText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(fragment.requireActivity().getString(R.string.text_zero_card_bottom_hint))
        spannableStringBuilder.append("\n")
        spannableStringBuilder.append(recommendationSpannable)
        tvPromotionMessage.text = spannableStringBuilder
        // Without LinkMovementMethod the TextView does not pass taps on to a ClickableSpan, so the
        // link would be drawn but would not respond.
        tvPromotionMessage.movementMethod = LinkMovementMethod.getInstance()
    }
}
