package com.zenreno.smart.theme.dialog

import android.view.View
import android.view.WindowInsets

/** Keeps a window drawn behind the system bars clear of them: the bars' insets become the view's padding. */
class ApplyInsetsListener : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        val bars = insets.getInsets(WindowInsets.Type.systemBars())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return WindowInsets.CONSUMED
    }
}
