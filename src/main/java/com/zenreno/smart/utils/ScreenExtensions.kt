package com.zenreno.smart.utils

import android.content.res.Resources

/** [dp] in pixels on the screen in front ([AppUiUtils.dpToPx]). */
fun dpToPx(dp: Int): Int = AppUiUtils.dpToPx(dp)

/** True when these resources are the night (dark mode) ones. */
fun Resources.isNightModeResources(): Boolean = AppUiUtils.isNightModeResources(this)
