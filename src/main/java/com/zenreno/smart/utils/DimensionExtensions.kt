package com.zenreno.smart.utils

/** This many pixels in dp, as AppUiUtils.pxToDp. */
fun Int.pxToDp(): Int = AppUiUtils.pxToDp(this)

/** This many dp in pixels, as AppUiUtils.dpToPx. */
val Int.dp: Int get() = AppUiUtils.dpToPx(this)

/** A screen at least 600 dp wide at its narrowest counts as a tablet. */
fun androidx.fragment.app.Fragment.isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600
