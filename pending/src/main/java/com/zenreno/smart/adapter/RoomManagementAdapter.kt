/*
 * Lists rooms as data rows between two leading and two trailing positions, lets those rows be
 * reordered by dragging, and shows or hides every row's drag handle through a display state.
 * Adapter positions map to mDatas indices by subtracting 2, and getSection, onItemMove and
 * updateState all use that offset. updateState sends a payload string that convertPayloads checks
 * for, so only the handle is updated instead of the whole row.
 */
package com.zenreno.smart.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.zenreno.smart.R
import com.zenreno.smart.widget.rvdrager.ItemTouchHelperAdapter
import com.zenreno.smart.widget.rvdrager.OnStartDragListener
import com.zenreno.smart.widget.sectionadapter.BaseSectionAdapter
import com.zenreno.smart.widget.sectionadapter.BaseSectionAdapter.SectionBen
import com.zenreno.smart.widget.sectionadapter.BaseViewHolder
import roomdata.RoomInfo
import java.util.Collections

class RoomManagementAdapter(data: List<SectionBen<RoomInfo>>, dragListener: OnStartDragListener) :
    BaseSectionAdapter<RoomInfo, BaseViewHolder>(
        R.layout.item_room_management_view, R.layout.item_room_management_footer, data
    ), ItemTouchHelperAdapter {

    companion object {
        const val DEFAULT_STATE = 1
    }

    /**
     * 正在显示哪个状态
     */

    @STATE
    var displayState = DEFAULT_STATE

    var dragListener: OnStartDragListener = dragListener
    override fun getItemCount(): Int {
        // Four extra positions surround the data, but there are none at all when the list is
        // empty. With 3 rooms the count is 7.
        return if (mDatas.size == 0) 0 else mDatas.size + 4
    }

    override fun getItemViewType(position: Int): Int {
        // Only positions 2 through itemCount - 3 get the row type. With 3 rooms that is 2, 3 and
        // 4, while 0, 1, 5 and 6 get the other type.
        return if (position in 2..itemCount -3) {
            546
        } else {
            273
        }
    }



    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // Moves the item one adjacent swap at a time, so the rows in between shift by one.
        // Dragging position 3 to 5 swaps data indices (1,2) then (2,3), and dragging 5 to 3 swaps
        // (3,2) then (2,1).
        if (fromPosition - 2 < toPosition - 2) {
            for (i in fromPosition - 2 until toPosition - 2) {
                Collections.swap(mDatas, i, i + 1)
            }
        } else {
            for (i in fromPosition - 2 downTo toPosition - 2 + 1) {
                Collections.swap(mDatas, i, i - 1)
            }
        }

        //刷新UI信息
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(vh: BaseViewHolder?, section: SectionBen<RoomInfo>?) {
        val drag = vh!!.getView(R.id.drag_view) as ImageView?
        val name = vh.getView(R.id.room_name) as TextView?
        val oneIcon = vh.getView(R.id.iv_one_icon) as SimpleDraweeView?
        val twoIcon = vh.getView(R.id.iv_two_icon) as SimpleDraweeView?
        val threeIcon = vh.getView(R.id.iv_three_icon) as SimpleDraweeView?
        val moreIcon = vh.getView(R.id.more_icon) as ImageView?
        val deviceNum = vh.getView(R.id.tv_device_num) as TextView?
        section?.data?.let {
            name?.text = it.name
            deviceNum?.text = if (it.devices.isNullOrEmpty()) deviceNum?.context?.getString(R.string.no_device) else deviceNum?.context?.getString(R.string.include_devices,it.devices.size.toString())
            // Icon slots follow the device count. With no devices only the default room icon
            // shows, one to three devices fill that many slots, and more than three fill all three
            // slots and show the more icon.
            if (it.devices.isNullOrEmpty()) {
                oneIcon?.visibility = View.VISIBLE
                oneIcon?.setImageResource(R.drawable.icon_default_room)

                twoIcon?.visibility = View.GONE
                threeIcon?.visibility = View.GONE
                moreIcon?.visibility = View.GONE
            } else if (it.devices.size == 1) {
                oneIcon?.visibility = View.VISIBLE
                oneIcon?.setImageURI(it.devices[0].iconUrl)

                twoIcon?.visibility = View.GONE
                threeIcon?.visibility = View.GONE
                moreIcon?.visibility = View.GONE
            } else if (it.devices.size == 2) {
                oneIcon?.visibility = View.VISIBLE
                oneIcon?.setImageURI(it.devices[0].iconUrl)

                twoIcon?.visibility = View.VISIBLE
                twoIcon?.setImageURI(it.devices[1].iconUrl)

                threeIcon?.visibility = View.GONE
                moreIcon?.visibility = View.GONE
            } else if (it.devices.size == 3) {
                oneIcon?.visibility = View.VISIBLE
                oneIcon?.setImageURI(it.devices[0].iconUrl)
                twoIcon?.visibility = View.VISIBLE
                twoIcon?.setImageURI(it.devices[1].iconUrl)
                threeIcon?.visibility = View.VISIBLE
                threeIcon?.setImageURI(it.devices[2].iconUrl)
                moreIcon?.visibility = View.GONE
            } else {
                oneIcon?.visibility = View.VISIBLE
                oneIcon?.setImageURI(it.devices[0].iconUrl)
                twoIcon?.visibility = View.VISIBLE
                twoIcon?.setImageURI(it.devices[1].iconUrl)
                threeIcon?.visibility = View.VISIBLE
                threeIcon?.setImageURI(it.devices[2].iconUrl)
                moreIcon?.visibility = View.VISIBLE
            }
        }
        // The touch listener is attached on every bind, while the handle's visibility is chosen
        // from displayState below.
        vh.addOnTouchListener(R.id.drag_view)
        if (displayState==DEFAULT_STATE){
            drag?.visibility = View.GONE
        }else{
            drag?.visibility = View.VISIBLE
        }
    }

    override fun convertHeader(helper: BaseViewHolder?, item: SectionBen<RoomInfo>?) {

    }

    override fun convertPayloads(helper: BaseViewHolder?, item: SectionBen<RoomInfo>?, payloads: MutableList<Any>) {
        // Only the first payload is checked, and for it only the drag handle is updated; any other
        // payload does nothing here.
        if (payloads[0] == "PAY_LOAD_STATE_CHANGE") {
            val drag = helper!!.getView(R.id.drag_view) as ImageView?
            if (displayState == DEFAULT_STATE) {
                drag?.visibility = View.GONE
            } else {
                drag?.visibility = View.VISIBLE
            }
        }

    }

    override fun getSection(position: Int): SectionBen<RoomInfo>? {
        // Skips the two leading positions, so position 2 reads the first data section.
        return super.getSection(position - 2)
    }

    fun updateState(@STATE state: Int) {
        displayState = state
        // Notifies by data index plus 2, which covers every room row but none of the leading or
        // trailing positions.
        mDatas.forEachIndexed { index, _ ->
            notifyItemChanged(index + 2, "PAY_LOAD_STATE_CHANGE")
        }
    }
    /**
     * Source-only marker for state values. It has no members and checks nothing at compile time or
     * at run time.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class STATE
}
