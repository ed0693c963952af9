package com.zenreno.smart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenreno.smart.R
import com.zenreno.smart.sdk.bean.FeedbackContent
import com.zenreno.smart.widget.sectionadapter.BaseSectionAdapter.SectionBen

/**
 * The user's feedback, newest first as the cloud lists it: its text and state (1 replied and unread, 2 read, else
 * waiting for a reply). In edit mode ([editState] 0) a row's box checks it for deletion; else a tap goes to
 * [itemClickListener] with the feedback as the view's tag and its id.
 */
class FeedbackHistoryAdapter(private val data: List<SectionBen<FeedbackContent>>) :
    RecyclerView.Adapter<FeedbackHistoryAdapter.Holder>() {

    var editState = 1
    var itemClickListener: AdapterView.OnItemClickListener? = null
    /** Told when a row's box is checked or cleared. */
    var checkListener: (() -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val check: CheckBox = view.findViewById(R.id.cb_select)
        val content: TextView = view.findViewById(R.id.tv_content)
        val status: TextView = view.findViewById(R.id.tv_status)
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_feedback_history, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position].data ?: return
        holder.content.text = item.content
        holder.status.setText(
            when (item.status) {
                1 -> R.string.feedback_replied
                2 -> R.string.feedback_read
                else -> R.string.feedback_waiting
            }
        )
        holder.check.visibility = if (editState == 0) View.VISIBLE else View.GONE
        holder.check.setOnCheckedChangeListener(null)
        holder.check.isChecked = item.isChecked
        holder.check.setOnCheckedChangeListener { _, checked -> item.isChecked = checked; checkListener?.invoke() }
        holder.itemView.tag = item
        holder.itemView.setOnClickListener {
            if (editState == 0) {
                holder.check.isChecked = !holder.check.isChecked
            } else {
                itemClickListener?.onItemClick(null, it, holder.bindingAdapterPosition, item.id.toLong())
            }
        }
    }
}
