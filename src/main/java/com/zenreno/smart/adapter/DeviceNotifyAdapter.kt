package com.zenreno.smart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenreno.smart.R

/** One device of the devices' notifications screen: its notifications on (subscribed) or off. */
class DeviceNotifyItem(val duid: String, val name: String) {
    var isSubscribed = true
}

/** The home's online devices, each with its notifications switch; a switch the user turns is reported with its device. */
class DeviceNotifyAdapter : RecyclerView.Adapter<DeviceNotifyAdapter.Holder>() {
    private val items = ArrayList<DeviceNotifyItem>()
    var onSwitchChange: ((DeviceNotifyItem) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun setData(list: List<DeviceNotifyItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_notify_device, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.tv_notify_device_name).text = item.name
        val switch = holder.itemView.findViewById<Switch>(R.id.sw_notify_device)
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = item.isSubscribed
        switch.setOnCheckedChangeListener { _, checked ->
            item.isSubscribed = checked
            onSwitchChange?.invoke(item)
        }
    }
}
