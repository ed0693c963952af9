package com.zenreno.smart.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import com.zenreno.sdk.bean.RoomBean
import com.zenreno.smart.sdk.DeviceSummary

/** A room's screen's list of the home's devices, each with the room it is in; the list checks those of this room. */
class RoomAdapter(private val devices: List<DeviceSummary>) : BaseAdapter() {
    var rooms: List<RoomBean> = emptyList()

    override fun getCount(): Int = devices.size

    override fun getItem(position: Int): DeviceSummary = devices[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = (convertView ?: LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)) as CheckedTextView
        val device = devices[position]
        val room = rooms.firstOrNull { it.id == device.roomId }?.name
        view.text = if (room == null) device.name else "${device.name} ($room)"
        return view
    }
}
