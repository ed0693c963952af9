/*
 * Handles a tap on a room-name row as a toggle. Tapping the selected row clears the selection, and
 * tapping another row selects it and reports that row's name.
 */
package com.zenreno.smart.activity

import android.view.View

internal class RoomNameClickAction(
    private val adapter: RoomNameAdapter,
    private val position: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Deselecting sets the position to -1 and reports an empty name.
        if (adapter.selectedPosition == position) {
            adapter.selectedPosition = -1
            adapter.notifyDataSetChanged()
            adapter.selectChangeListener?.onSelectChange("")
        } else {
            adapter.selectedPosition = position
            adapter.notifyDataSetChanged()
            adapter.selectChangeListener?.run {
                val name = adapter.items[position]
                onSelectChange(name)
            }
        }
        adapter.notifyDataSetChanged()
    }
}
