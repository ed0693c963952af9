/*
 * Lists voice assistants from the public items list; each cell shows the item's icon and title and
 * passes that item to clickListener when tapped. Callers change items directly and then call
 * refresh, because nothing else tells the RecyclerView the list changed.
 */
package com.zenreno.smart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenreno.smart.R
import model.VoiceAssistant

/** The voice assistants of VoiceControlDirectActivity, one cell each (icon and name); a tap goes to [clickListener]. */
class VoiceAssistantAdapter : RecyclerView.Adapter<VoiceAssistantAdapter.Holder>() {
    val items = ArrayList<VoiceAssistant>()

    var clickListener: ((VoiceAssistant) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /** Redraws every cell from [items]. */
    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun refresh() = notifyDataSetChanged()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_voice_assistant, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<ImageView>(R.id.image_view).setImageResource(item.icon)
        holder.itemView.findViewById<TextView>(R.id.name_text).setText(item.title)
        // The lambda captures the item bound now, so if items change without a refresh, a tap
        // reports the old item.
        holder.itemView.setOnClickListener { clickListener?.invoke(item) }
    }
}
