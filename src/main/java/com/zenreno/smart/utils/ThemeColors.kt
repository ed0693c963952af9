package com.zenreno.smart.utils

import androidx.viewbinding.ViewBinding

/** The colours the theme of a bound view's screen gives an attribute (0 where it gives none). */
object ThemeColors {
    @JvmStatic
    fun resolveColor(binding: ViewBinding, attr: Int): Int = AppUiUtils.getThemeColorFromBinding(binding, attr)

    @JvmStatic
    fun resolveAttrColor(binding: ViewBinding, attr: Int): Int = AppUiUtils.getThemeColorFromBinding(binding, attr)
}

/** The colour this context's theme gives [attr], or [default] where it gives none. */
fun android.content.Context.resolveAttrColor(attr: Int, default: Int): Int = uikit.ThemeUtils.getAttrColor(this, attr, default)

/** Rounds a picture's corners by [radius] pixels. */
fun com.facebook.drawee.view.SimpleDraweeView.setCornerRadius(radius: Int) {
    hierarchy.roundingParams = com.facebook.drawee.generic.RoundingParams.fromCornersRadius(radius.toFloat())
}
