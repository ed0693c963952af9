package com.zenreno.smart.theme.dialog

import android.view.View

/**
 * Tapping an unselected score selects it (the old selection is redrawn) and enables OK.
 */
class ViewClickAction(
    private val mode: Int,
    private val adapter: ScoreAdapter,
    private val holder: ScoreViewHolder,
) : (View) -> Unit {

    override fun invoke(view: View) {
        val position = holder.bindingAdapterPosition
        if (position == -1) return
        val previous = adapter.selectedPosition
        adapter.selectedPosition = position
        if (previous >= 0) adapter.notifyItemChanged(previous)
        adapter.notifyItemChanged(position)
        adapter.clickListener?.invoke(true)
    }
}
