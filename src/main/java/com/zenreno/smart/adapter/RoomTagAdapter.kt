/*
 * Makes one tag view per room from the section-header layout, labelled with the room's name. Only
 * the tag at selectedPosition is marked selected, and only when the view is built, so a change to
 * that field shows once the tags are redrawn.
 */
package com.zenreno.smart.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zenreno.sdk.bean.RoomBean
import com.zenreno.smart.R
import com.zenreno.smart.widget.flow.TagAdapter
import com.zenreno.smart.widget.flow.TagFlowLayout

/** The home's rooms as tags, the one at selectedPosition shown selected. */
class RoomTagAdapter(rooms: List<RoomBean>) : TagAdapter<RoomBean>(rooms) {
    /**
     * -1 matches no position, so no tag starts selected.
     */
    var selectedPosition = -1

    override fun getView(parent: TagFlowLayout, position: Int, item: RoomBean): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_section_header, parent, false) as TextView
        view.text = item.name
        view.isSelected = position == selectedPosition
        return view
    }
}
