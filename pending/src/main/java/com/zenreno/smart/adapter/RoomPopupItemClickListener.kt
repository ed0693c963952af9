package com.zenreno.smart.adapter

import android.view.View

/**
 * Click handler for an item view of the room popup list.
 */
internal class RoomPopupItemClickListener(
    private val viewHolder: RoomPopupViewHolder,
    private val adapter: RoomPopupAdapter
) :
    (View) -> Unit {
    override fun invoke(itemView: View) {
        throw NullPointerException()
    }
}
