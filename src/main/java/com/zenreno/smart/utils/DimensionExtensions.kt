package com.zenreno.smart.utils

/** This many pixels in dp, as AppUiUtils.pxToDp. */
fun Int.pxToDp(): Int = AppUiUtils.pxToDp(this)
