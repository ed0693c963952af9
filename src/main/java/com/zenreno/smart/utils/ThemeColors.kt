package com.zenreno.smart.utils

import androidx.viewbinding.ViewBinding

/** The colours the theme of a bound view's screen gives an attribute (0 where it gives none). */
object ThemeColors {
    @JvmStatic
    fun resolveColor(binding: ViewBinding, attr: Int): Int = AppUiUtils.getThemeColorFromBinding(binding, attr)

    @JvmStatic
    fun resolveAttrColor(binding: ViewBinding, attr: Int): Int = AppUiUtils.getThemeColorFromBinding(binding, attr)
}
