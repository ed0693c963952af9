/*
 * Clickable span for the recommendation link. A tap opens ProductAndServiceRecommendationActivity
 * from the fragment's activity. Drawing makes the text underlined, in the theme's textLinkColor,
 * at the textSizeSpanSmall size. Every call goes through requireActivity, so the fragment must
 * still be attached whenever the span is clicked or drawn.
 */
package com.zenreno.smart.fragment

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.zenreno.smart.R
import com.zenreno.smart.activity.ProductAndServiceRecommendationActivity

import launcher.ActivityLauncher
import color.ColorResolver

class RecommendationLinkSpan(
    private val fragment: DevicesFragment
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val intent = Intent(fragment.requireActivity(), ProductAndServiceRecommendationActivity::class.java)
        ActivityLauncher.launch(fragment.requireActivity(), intent, false)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ColorResolver.resolve(fragment.requireActivity(), R.attr.textLinkColor, 0)
        ds.isUnderlineText = true
        ds.textSize = fragment.requireActivity().resources.getDimensionPixelSize(R.dimen.textSizeSpanSmall).toFloat()
    }
}
