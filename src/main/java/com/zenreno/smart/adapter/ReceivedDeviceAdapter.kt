/*
 * Shows received shares as two row types, headers (0) and devices (1). A device row shows the
 * device's name, and the sender's nickname or, when that is empty, their uuid. It shows its accept
 * and reject buttons only while the share's status is PENDING. A tap on either button goes to
 * listener, and nothing happens while listener is null.
 */
package com.zenreno.smart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenreno.sdk.bean.ReceivedDeviceBean
import com.zenreno.smart.R
import com.zenreno.smart.sdk.RRShareCommon
import com.zenreno.smart.widget.sectionadapter.BaseSectionAdapter.SectionBen

/**
 * The received tab's rows: section headers and the devices offered to the user (with who offered them); an offer
 * still waiting shows its accept and reject buttons.
 */
class ReceivedDeviceAdapter(private val items: List<SectionBen<ReceivedDeviceBean?>>) :
    RecyclerView.Adapter<ReceivedDeviceAdapter.Holder>() {
    var listener: ShareAnswerListener? = null

    /** The user's answer to an offer. */
    interface ShareAnswerListener {
        fun onAccept(device: ReceivedDeviceBean)

        fun onReject(device: ReceivedDeviceBean)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * These types must match onCreateViewHolder, where 0 inflates the header layout and 1 the
     * device layout.
     */
    override fun getItemViewType(position: Int): Int = if (items[position].isHeader) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context)
            .inflate(if (viewType == 0) R.layout.item_section_header else R.layout.item_share_device, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Header rows cast itemView to TextView, so item_section_header's root must be a TextView.
        if (item.isHeader) {
            (holder.itemView as TextView).text = item.header
            return
        }
        // A device row whose data is null is left as it was last bound.
        val device = item.data ?: return
        val view = holder.itemView
        view.findViewById<TextView>(R.id.tv_device_name).text = device.name
        view.findViewById<TextView>(R.id.tv_share_state).text = view.context.getString(R.string.share_from, device.nickname.ifEmpty { device.uuid })
        val waiting = device.status == RRShareCommon.DeviceStatus.PENDING
        // Visibility is set both ways on every bind because a recycled row may have shown the
        // buttons for an earlier, pending share.
        for (id in intArrayOf(R.id.btn_accept, R.id.btn_reject)) {
            view.findViewById<View>(id).visibility = if (waiting) View.VISIBLE else View.GONE
        }
        // The listener is read at click time, so a listener set after binding still receives the
        // click.
        view.findViewById<View>(R.id.btn_accept).setOnClickListener { listener?.onAccept(device) }
        view.findViewById<View>(R.id.btn_reject).setOnClickListener { listener?.onReject(device) }
    }
}
