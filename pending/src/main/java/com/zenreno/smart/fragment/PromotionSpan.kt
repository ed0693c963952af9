/*
 * A clickable text span that, when tapped, passes an intent for
 * ProductAndServiceRecommendationActivity to o00O0O0O_2.OooO0oO, and draws its text underlined in
 * the theme's colorPrimary at the sp_14 size.
 */
package com.zenreno.smart.fragment

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.google.android.gms.internal.measurement.o00O0O0O_2
import com.zenreno.smart.R
import com.zenreno.smart.activity.ProductAndServiceRecommendationActivity

import theme.ThemeUtils

class PromotionSpan(val fragment: DevicesFragment2) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(fragment.requireActivity(), ProductAndServiceRecommendationActivity::class.java)
        o00O0O0O_2.OooO0oO(fragment.requireActivity(), intent, false)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Both methods call requireActivity, which throws if the fragment is not attached to an
        // activity.
        ds.color = ThemeUtils.getAttrColor(fragment.requireActivity(), R.attr.colorPrimary, 0)
        ds.isUnderlineText = true
        ds.textSize = fragment.requireActivity().resources.getDimensionPixelSize(R.dimen.sp_14).toFloat()
    }
}
