/*
 * Backs a ListView of inbox entries. InboxAdapter holds the list and answers count, item and id
 * queries, while ActivityAdapter builds each row. Callers replace the whole list through
 * submitList. layoutDirection and onItemClick are read only when a row is bound, so changing them
 * shows on rows bound later.
 */
package com.zenreno.smart.refactor.ui.inbox

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.onClick

/** A list of inbox entries that takes its items as a whole list; a tapped item is reported. */
abstract class InboxAdapter : BaseAdapter() {
    /**
     * Changed only through submitList; subclasses read it by position.
     */
    protected val items = ArrayList<ActivityUIBean>()
    var layoutDirection = View.LAYOUT_DIRECTION_LTR
    var onItemClick: ((ActivityUIBean) -> Unit)? = null

    fun submitList(list: List<ActivityUIBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): ActivityUIBean = items[position]

    /**
     * Ids are positions, so the same id can name another entry after the list is replaced.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}

/** The activity notifications: each one's title and kind; an unread one is marked. */
class ActivityAdapter : InboxAdapter() {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_inbox_message, parent, false)
        val item = items[position]
        view.layoutDirection = layoutDirection
        view.findViewById<TextView>(R.id.tv_message_title).text = item.title
        view.findViewById<TextView>(R.id.tv_message_content).text = item.content
        // The shared row layout has accept and reject buttons, which activity entries always hide.
        view.findViewById<View>(R.id.tv_message_accept).visibility = View.GONE
        view.findViewById<View>(R.id.tv_message_reject).visibility = View.GONE
        // Activated marks unread entries; reused rows are reset for each item.
        view.isActivated = !item.isRead
        view.onClick(ActivityCombineItemClickListener(onItemClick, item))
        return view
    }
}
