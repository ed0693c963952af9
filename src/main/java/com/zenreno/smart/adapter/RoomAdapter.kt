package com.zenreno.smart.adapter

import android.view.View
import com.zenreno.sdk.bean.RoomBean
import com.zenreno.smart.R
import com.zenreno.smart.widget.sectionadapter.BaseSectionAdapter
import com.zenreno.smart.widget.sectionadapter.BaseViewHolder

/**
 * The home's rooms in a grid. In mode 1 (the list) a tap selects a room and a long press starts editing; in mode 0
 * (editing) each room shows its delete button and rooms are dragged into a new order.
 */
class RoomAdapter(data: MutableList<BaseSectionAdapter.SectionBen<RoomBean>>, var editListener: RoomListener) :
    BaseSectionAdapter<RoomBean, BaseViewHolder>(R.layout.item_room, R.layout.item_section_header, data) {

    var selectListener: RoomListener? = null
    private var mode = 1

    /** What a room's row reports. */
    interface RoomListener {
        fun onRoomClick(room: RoomBean)

        fun onRoomLongClick(room: RoomBean)

        fun onRoomDelete(room: RoomBean)
    }

    val items: MutableList<BaseSectionAdapter.SectionBen<RoomBean>> get() = data

    fun setMode(mode: Int) {
        this.mode = mode
        notifyDataSetChanged()
    }

    fun refresh() = notifyDataSetChanged()

    override fun convert(helper: BaseViewHolder, item: BaseSectionAdapter.SectionBen<RoomBean>?) {
        val room = item?.data ?: return
        helper.setText(R.id.tv_room_name, room.name)
        val delete = helper.getView<View>(R.id.iv_delete_room)
        delete.visibility = if (mode == 0) View.VISIBLE else View.GONE
        delete.setOnClickListener { editListener.onRoomDelete(room) }
        helper.itemView.setOnClickListener { if (mode == 1) selectListener?.onRoomClick(room) }
        helper.itemView.setOnLongClickListener {
            if (mode == 1) editListener.onRoomLongClick(room)
            // In editing, the long press starts the drag.
            mode == 1
        }
    }

    override fun convertHeader(helper: BaseViewHolder, header: BaseSectionAdapter.SectionBen<RoomBean>?) {
        helper.setText(R.id.tv_section_header, header?.header)
    }
}
