/*
 * Drags the room list's rows to new places. getMovementFlags turns on dragging in every direction
 * only while the activity's DEFAULT_CODE is 0, and it never turns on swiping. onMove swaps the two
 * rows in the adapter's items and then tells the RecyclerView how the rows moved.
 */
package com.zenreno.smart.activity

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zenreno.smart.adapter.RoomAdapter
import java.util.Collections

/** While the room list is being edited (mode 0), a long press drags a room to another place in the list. */
class RoomDragCallback(private val activity: RoomManagementActivity, private val adapter: RoomAdapter) : ItemTouchHelper.Callback() {
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val drag = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END
        return makeMovementFlags(if (activity.DEFAULT_CODE == 0) drag else 0, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // A holder with no adapter position (-1) is refused, and so is a drop onto a header.
        if (from < 0 || to < 0 || adapter.items[to].isHeader) return false
        Collections.swap(adapter.items, from, to)
        adapter.notifyItemMoved(from, to)
        // A swap of rows that are not next to each other needs a second move. For example, from 2
        // to 5: the first move shifts rows 3–5 up, so the row taken from 5 sits at 4 and is moved
        // back to 2.
        if (from < to - 1) adapter.notifyItemMoved(to - 1, from)
        else if (from > to + 1) adapter.notifyItemMoved(to + 1, from)
        return true
    }

    /**
     * This stays empty because getMovementFlags gives no swipe flags.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
