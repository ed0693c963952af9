package com.zenreno.smart.theme.dialog

import android.view.View

/**
 * Tapping the selected score again clears the selection; the OK button is told nothing is chosen.
 */
class ScoreClickListener(private val adapter: ScoreAdapter, private val mode: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        val previous = adapter.selectedPosition
        adapter.selectedPosition = -1
        if (previous >= 0) adapter.notifyItemChanged(previous)
        adapter.clickListener?.invoke(false)
    }
}
