/*
 * Shows one row per label with an icon taken from the parallel resources array, and marks the
 * selected row with a check icon. Tapping a row's name moves the selection, redraws the list and
 * passes the chosen label to selectListener.
 */
package com.zenreno.smart.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setSafeClickListener

class DarkModeAdapter(
    private var dataSet: Array<String>,
    private var resources: Array<Int>
) : BaseAdapter() {

    /**
     * Index of the row that shows the check icon. Code that sets it from outside must call
     * notifyDataSetChanged so the rows redraw.
     */
    var selectedPosition = DarkModeSettingActivity.DEFAULT_SELECTION

    var selectListener: SelectChangeListener? = null

    override fun getCount(): Int {
        return dataSet.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row is reused as is. Inflating a new row needs parent to be non-null.
        val view = convertView ?: LayoutInflater.from(parent!!.context).inflate(R.layout.dark_mode_item, parent, false)

        val itemName = view.findViewById<TextView>(R.id.name_text)
        val iconView = view.findViewById<ImageView>(R.id.image_view)
        val selectIcon = view.findViewById<ImageView>(R.id.select_icon)
        itemName.text = dataSet[position]
        // resources is read at the same index as dataSet, so it needs at least as many entries.
        iconView.setImageResource(resources[position])

        val isCheck = position == selectedPosition

        selectIcon.visibility = if (isCheck) View.VISIBLE else View.GONE
        // Only the name text reacts to taps. The handler is set again on every bind, so it always
        // holds this row's current position.
        itemName.setSafeClickListener {
            // Tapping the row that is already selected changes nothing and does not call the
            // listener.
            if (selectedPosition != position) {
                selectedPosition = position
                notifyDataSetChanged()
                selectListener?.onModeSelected(dataSet[position])
                notifyDataSetChanged()
            }
        }

        return view
    }

    interface SelectChangeListener {
        fun onModeSelected(item: String)
    }
}
