package com.zenreno.smart.refactor.ui.inbox

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.zenreno.smart.R
import com.zenreno.smart.refactor.data.models.InboxMessageEntity
import com.zenreno.smart.refactor.extensions.onClick

/**
 * The rows of a message list: each message's title and text; a tap, an offer's accept and its reject are reported
 * with the message. Rows follow the list's layout direction.
 */
abstract class MessageAdapter : BaseAdapter() {
    private val items = ArrayList<InboxMessage>()
    var layoutDirection = View.LAYOUT_DIRECTION_LTR
    private var itemClick: ((InboxMessage) -> Unit)? = null
    private var reject: ((InboxMessage) -> Unit)? = null
    var onAccept: ((InboxMessage) -> Unit)? = null

    /** Whether a row offers accept and reject (a share offer). */
    protected abstract fun answers(message: InboxMessage): Boolean

    fun setData(messages: List<InboxMessageEntity>) {
        items.clear()
        messages.mapTo(items) { InboxMessage(it) }
        notifyDataSetChanged()
    }

    fun setOnItemClickCallback(callback: (InboxMessage) -> Unit) {
        itemClick = callback
    }

    fun setOnRejectCallback(callback: (InboxMessage) -> Unit) {
        reject = callback
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): InboxMessage = items[position]

    override fun getItemId(position: Int): Long = items[position].id

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_inbox_message, parent, false)
        val message = items[position]
        view.layoutDirection = layoutDirection
        view.findViewById<TextView>(R.id.tv_message_title).text = message.title
        view.findViewById<TextView>(R.id.tv_message_content).text = message.content
        val answers = answers(message)
        for (id in intArrayOf(R.id.tv_message_accept, R.id.tv_message_reject)) {
            view.findViewById<View>(id).visibility = if (answers) View.VISIBLE else View.GONE
        }
        view.onClick(MsgItemClickListener(itemClick, message))
        view.findViewById<View>(R.id.tv_message_accept).onClick(ShareMsgAcceptClickListener(onAccept, message))
        view.findViewById<View>(R.id.tv_message_reject).onClick(ShareMsgRejectClickListener(reject, message))
        return view
    }
}

/** A list of the inbox's messages: kind 0 the share offers (answered in their rows), 1 the system messages. */
class InboxListAdapter(private val kind: Int) : MessageAdapter() {
    override fun answers(message: InboxMessage): Boolean = kind == 0 && message.shareId.isNotEmpty()
}

/** A device's messages. */
class DeviceMessageAdapter(private val device: com.zenreno.smart.sdk.Device) : MessageAdapter() {
    override fun answers(message: InboxMessage): Boolean = false
}
