/*
 * ListView adapter for the dark-mode choices, reading items and ids by the same position. ids must
 * be at least as long as items. getView reuses convertView when one is given. It resets the row's
 * id, text, mark and click handler each time, so a recycled row keeps nothing from its old
 * position.
 */
package com.zenreno.smart.refactor.ui.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.view.isVisible
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.onClick

/** The dark-mode rows: [items] are their names, [ids] their views' ids; the row at [selectedIndex] is marked. */
class DarkModeAdapter(val items: Array<String>, private val ids: Array<Int>) : BaseAdapter() {
    /**
     * -1 marks no row. Changing it needs notifyDataSetChanged before the marks move.
     */
    var selectedIndex = -1
    var listener: `ThemeSettingsActivity$DarkModeAdapter$SelectChangeListener`? = null

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    /**
     * Item ids are the view ids, so equal entries in ids give two rows the same item id.
     */
    override fun getItemId(position: Int) = ids[position].toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.dark_mode_item, parent, false)
        row.id = ids[position]
        row.findViewById<TextView>(R.id.name_text).text = items[position]
        // Exactly one row is marked while selectedIndex is in range, and none when it is -1.
        row.findViewById<View>(R.id.select_icon).isVisible = position == selectedIndex
        row.onClick(DarkModeItemClick(this, position))
        return row
    }
}
