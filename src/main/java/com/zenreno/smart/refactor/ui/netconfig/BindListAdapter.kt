/*
 * Feeds a RecyclerView with one text row per item of any type. setData copies the list and redraws
 * every row. kind decides whether a ScanResult is shown by its device name or each item by
 * toString.
 */
package com.zenreno.smart.refactor.ui.netconfig

import android.annotation.SuppressLint
import android.bluetooth.le.ScanResult
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of the Bluetooth pairing test screen: [kind] 0 lists found devices (their advertised names), 1 the
 * device's Wi-Fi networks. A tap hands its position to [onItemClick].
 */
class BindListAdapter(val kind: Int) : RecyclerView.Adapter<BindListAdapter.Holder>() {
    private var items: List<Any> = emptyList()
    var onItemClick: ((Int) -> Unit)? = null

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    @SuppressLint("NotifyDataSetChanged", "MissingPermission")
    fun setData(data: List<Any>) {
        /**
         * A copy, so later changes to the caller's list reach the rows only through another
         * setData call.
         */
        items = data.toList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    @SuppressLint("MissingPermission")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // A scan result shows its advertised name, then the device's name, then its address when
        // neither name is known.
        holder.text.text = if (kind == 0 && item is ScanResult) item.scanRecord?.deviceName ?: item.device.name ?: item.device.address else item.toString()
        // The position is read at tap time, so it stays current after moves; it is NO_POSITION
        // (-1) while the row is being removed.
        holder.text.setOnClickListener { onItemClick?.invoke(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}
