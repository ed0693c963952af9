/*
 * Connects ItemTouchHelper to the scene editor's adapter: drags move rows through onItemMove,
 * swipes do nothing, and long-press dragging starts only while the adapter is in edit mode.
 */
package com.zenreno.smart.activity

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class TouchHelperCallback(private val activity: SceneEditActivity) :
    ItemTouchHelper.Callback() {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        // Positions come from the holders' adapter positions, so the row under the finger follows
        // the target each step.
        activity.adapter.onItemMove(
            viewHolder.adapterPosition,
            target.adapterPosition
        )

        return true
    }

    override fun onSwiped(
        viewHolder: RecyclerView.ViewHolder,
        direction: Int,
    ) {

    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ): Int {
        // 仅支持上下拖动，不支持侧滑
        return 196611
    }

    /**
     * Read by ItemTouchHelper when a long press begins, so toggling editMode takes effect at the
     * next drag.
     */
    override fun isLongPressDragEnabled(): Boolean {
        return activity.adapter.editMode
    }
}
