package com.zenreno.smart.utils

import androidx.fragment.app.Fragment

/** The flag a web page's appNoticeDarkMode takes: 1 in dark mode, else 0. */
fun darkModeFlag(fragment: Fragment): Int =
    if (AppUiUtils.isNightModeContext(fragment.requireContext())) 1 else 0
