package com.zenreno.smart.log.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.click
import model.SelectableDevice

/** The log upload's devices: each row shows a device and ticks it (or unticks it) when tapped. */
class DeviceLogAdapter(context: Context) : RecyclerView.Adapter<DeviceLogAdapter.DeviceViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    /** The rows, in order; the screen fills it and tells the adapter. */
    val mData = ArrayList<SelectableDevice>()

    override fun getItemCount(): Int = mData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DeviceViewHolder(inflater.inflate(R.layout.item_log_device, parent, false))

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val device = mData[position]
        holder.name.text = device.name ?: device.devId
        holder.selectable.view.isSelected = device.selected
        holder.itemView.click(DeviceSelectToggle(holder, device))
    }

    class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tv_log_device_name)
        /** The row's tick: its view is selected while the device is ticked. */
        val selectable = Selectable(itemView.findViewById(R.id.iv_log_device_selected))
    }

    class Selectable(val view: View)
}
