/*
 * A list adapter that draws one row per language name, marks only the row whose position equals
 * selectedPosition, and gives each row's name a LanguageItemClick handler bound to this adapter
 * and that row's position.
 */
package com.zenreno.smart.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setSafeClickListener

/** The rows of LanguageSettingActivity; the selected row shows its mark, a tap on another row selects it. */
class LanguageAdapter(val languages: Array<String>) : BaseAdapter() {
    /**
     * Starts at LanguageSettingActivity.DEFAULT_INDEX; getView reads it when each row is bound, so
     * a change shows only once the rows are drawn again.
     */
    var selectedPosition = LanguageSettingActivity.DEFAULT_INDEX

    var listener: LanguageAdapterSelectChangeListener? = null

    override fun getCount() = languages.size

    override fun getItem(position: Int) = languages[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused, so the mark is set visible or gone on every call; otherwise a
        // reused row could keep another row's mark.
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
        val name = view.findViewById<TextView>(R.id.name_text)
        name.text = languages[position]
        view.findViewById<View>(R.id.select_icon).visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
        // Only the name text takes the tap, not the whole row.
        name.setSafeClickListener(LanguageItemClick(this, position))
        return view
    }
}
