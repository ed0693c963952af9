/*
 * Fills the promotion dialog's code view with a prefix string, a line break and a link string that
 * carries a PromotionSpan built from the fragment.
 */
package com.zenreno.smart.fragment

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.zenreno.smart.R
import dialog.PromotionDialog

internal class PromotionDialogSetup(
    private val fragment: DevicesFragment2,
) : Function2<View, PromotionDialog, Unit> {
    override fun invoke(view: View, dialog: PromotionDialog) {
        val tvDialogPromotionCode = view.findViewById<TextView>(R.id.tv_dialog_promotion_code)
        val url = fragment.requireActivity().getString(R.string.u_zenreno_product_service_recommendation_link_more)
        val spannableString = SpannableString(url)
        // The span covers 0 to url.length, the entire link string; appending it to the builder
        // shifts it past the prefix and newline.
        spannableString.setSpan(
            PromotionSpan(fragment),
            0,
            url.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val stringBuilder = SpannableStringBuilder()
        stringBuilder.apply {
            append(fragment.requireActivity().getString(R.string.dialog_promotion_code_prefix))
            append("\n")
            append(spannableString)
        }
        tvDialogPromotionCode.text = stringBuilder
        // Without this movement method the TextView does not pass taps on to the spans in its
        // text.
        tvDialogPromotionCode.movementMethod = LinkMovementMethod.getInstance()
    }
}
