/*
 * Wraps a no-argument callback as a function of a View, ignoring which view was passed.
 */
package com.zenreno.smart.widget

import android.view.View

internal class ClickHandler(private val onClickListener: () -> Unit) : (View) -> Unit{
    override fun invoke(view: View) {
        onClickListener()
    }
}
