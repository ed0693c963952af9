@file:JvmName("ThemeExtensions")

package com.zenreno.smart.utils

import android.content.Context
import androidx.annotation.AttrRes

/** The colour the theme gives [attr], or [defaultColor] when it gives none. */
fun Context.getThemeColor(@AttrRes attr: Int, defaultColor: Int): Int =
    AppUiUtils.getThemeColor(this, attr, defaultColor)

fun androidx.viewbinding.ViewBinding.getThemeColor(@AttrRes attr: Int, defaultColor: Int): Int = root.context.getThemeColor(attr, defaultColor)

fun androidx.fragment.app.Fragment.getThemeColor(@AttrRes attr: Int, defaultColor: Int): Int = requireContext().getThemeColor(attr, defaultColor)
