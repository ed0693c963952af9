package com.zenreno.smart

import com.zenreno.smart.refactor.extensions.WindowExtensionsKt

/** The status bar's height in pixels on the screen in front (0 when none is). */
fun getStatusBarHeight(): Int = ActivityDisplayUtil.getTopActivity()?.let { WindowExtensionsKt.getStatusBarHeight(it) } ?: 0
