/*
 * Lists a fixed array of room names, one row each. A row shows its name and a check icon, and only
 * the row at selectedPosition shows the icon. Every row's click goes to RoomNameClickAction with
 * this adapter and that row's position.
 */
package com.zenreno.smart.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.onClick

/** The add-room screen's preset room names: one of them may be selected (selectedPosition, -1 for none). */
class RoomNameAdapter(val items: Array<String>) : BaseAdapter() {
    /**
     * No row's position equals -1, so at -1 every icon is hidden.
     */
    var selectedPosition = -1
    var selectChangeListener: SelectChangeListener? = null

    /** Told the selected name ("" once the selection is cleared). */
    fun interface SelectChangeListener {
        fun onSelectChange(name: String)
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): String = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * A recycled convertView is rebound in full: text, icon visibility and click action. This
     * keeps it from showing the state of a row it held before.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
        view.findViewById<TextView>(R.id.name_text).text = items[position]
        view.findViewById<View>(R.id.select_icon).visibility = if (position == selectedPosition) View.VISIBLE else View.INVISIBLE
        view.onClick(RoomNameClickAction(this, position))
        return view
    }
}
