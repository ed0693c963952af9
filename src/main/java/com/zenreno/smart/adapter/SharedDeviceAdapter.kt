/*
 * Shows a flat list of section entries with view type 0 for headers (a layout holding only text)
 * and 1 for devices. Every entry must be a SectionBen, and a device entry's data must be a
 * DeviceSummary, or the casts throw. Each row's tag is set to its entry, so a click listener can
 * read the entry back from the view.
 */
package com.zenreno.smart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import baseadapter.OnItemClickListener
import com.zenreno.smart.R
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.widget.sectionadapter.BaseSectionAdapter

/** The owner tab's rows: section headers and the home's devices; each row's tag holds its section (for the click listener). */
class SharedDeviceAdapter(private val sections: List<Any>) : RecyclerView.Adapter<SharedDeviceAdapter.Holder>() {
    var onItemClickListener: OnItemClickListener? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Casting here makes a non-SectionBen entry throw as soon as its type is asked for.
     */
    override fun getItemViewType(position: Int): Int =
        if ((sections[position] as BaseSectionAdapter.SectionBen<*>).isHeader) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context)
            .inflate(if (viewType == 0) R.layout.item_section_header else R.layout.item_share_device, parent, false))

    override fun getItemCount(): Int = sections.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val section = sections[position] as BaseSectionAdapter.SectionBen<*>
        holder.itemView.tag = section
        // The header layout's root is itself the TextView.
        if (section.isHeader) {
            (holder.itemView as TextView).text = section.header
            return
        }
        holder.itemView.findViewById<TextView>(R.id.tv_device_name).text = (section.data as DeviceSummary).name
        // Passes this adapter and the position read at click time. Header rows get no listener
        // here.
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(this, it, holder.bindingAdapterPosition) }
    }
}
