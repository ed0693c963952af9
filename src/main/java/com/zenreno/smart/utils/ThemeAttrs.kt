package com.zenreno.smart.utils

import android.content.Context
import android.util.TypedValue
import androidx.viewbinding.ViewBinding

/** The colour the current theme gives [attr], or [fallback] where it gives none. */
fun ViewBinding.resolveAttr(attr: Int, fallback: Int): Int {
    val value = TypedValue()
    return if (root.context.theme.resolveAttribute(attr, value, true)) value.data else fallback
}

/** As [resolveAttr]. */
fun ViewBinding.themeColor(attr: Int, fallback: Int): Int = resolveAttr(attr, fallback)

/** Whether the context shows the night (dark) theme. */
fun Context.isNightMode(): Boolean = AppUiUtils.isNightModeContext(this)
