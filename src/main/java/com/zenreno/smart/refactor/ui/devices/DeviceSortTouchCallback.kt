/*
 * Long-press drags in any direction swap two entries of the fragment's smallCardItems in place,
 * and the small-card adapter is told about the move so the list on screen matches. Swipes are
 * turned off because the swipe flags are zero.
 */
package com.zenreno.smart.refactor.ui.devices

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

/**
 * Drag-to-sort for the small cards while the page is in sort mode: a dragged card swaps places in
 * the fragment's sort list. No swiping.
 */
class DeviceSortTouchCallback(private val fragment: DevicesFragmentV2) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        val items = fragment.smallCardItems
        // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) while a holder is unbound, so
        // such a drag is refused and nothing is swapped.
        if (from !in items.indices || to !in items.indices) return false
        Collections.swap(items, from, to)
        fragment.getSmallCardAdapter().notifyItemMoved(from, to)
        // A swap across more than one slot needs a second move. For from 1 and to 4, the first
        // move shifts the old item 4 into slot 3, and moving slot 3 to slot 1 then matches
        // Collections.swap.
        if (from < to - 1) fragment.getSmallCardAdapter().notifyItemMoved(to - 1, from)
        else if (from > to + 1) fragment.getSmallCardAdapter().notifyItemMoved(to + 1, from)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun isLongPressDragEnabled(): Boolean = true
}
