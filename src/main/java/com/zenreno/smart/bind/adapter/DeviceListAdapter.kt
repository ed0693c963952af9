/*
 * Shows found devices in cells whose click handler is attached once, when the holder is created,
 * not at each bind. Every bind writes the current position into the root view's tag, so that one
 * handler can tell which item the cell now shows.
 */
package com.zenreno.smart.bind.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextItemBinding
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.sdk.misc.ProductIconLoader
import scan.ScanDevice

/** The devices found waiting to be paired (ScanDevice), in a grid; a tap goes to [onItemClickListener]. */
class DeviceListAdapter : RecyclerView.Adapter<VH>() {
    @JvmField
    val items = ArrayList<Any?>()

    @JvmField
    var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder = VH(ImageTextItemBinding.inflate(LayoutInflater.from(parent.context), parent))
        holder.binding.rootView.setClickAction(ScanDeviceVhClickListener(holder, this))
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Every item must be a ScanDevice, or this cast throws.
        val device = items[position] as ScanDevice
        holder.binding.rootView.tag = position
        // With no name the model is used: model X and suffix A1 give "X-A1". A null suffix prints
        // as "null".
        holder.binding.label.text = "${device.name ?: device.model}-${device.suffix}"
        ProductIconLoader.loadInto(holder.binding.icon, device.imageUrl)
    }

    override fun getItemCount(): Int = items.size
}
