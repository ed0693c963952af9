/*
 * RecyclerView adapter for the home card style picker. The three arrays are read by the same
 * position, and values sets the item count. So ids and images must be at least as long as values,
 * or binding the last cells throws. A click on a cell goes to CardStyleItemClick with the adapter
 * and the position.
 */
package com.zenreno.smart.refactor.ui.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.onClick

/** The home cards' styles: each cell's view id, name ([values]) and picture; the cell at [selectedIndex] is marked. */
class CardStyleAdapter(
    private val ids: Array<Int>,
    val values: Array<String>,
    private val images: Array<Int>,
) : RecyclerView.Adapter<CardStyleAdapter.Holder>() {
    /**
     * -1 matches no position, so no cell shows the mark until a choice is set.
     */
    var selectedIndex = -1
    var listener: `ThemeSettingsActivity$CardStyleAdapter$SelectChangeListener`? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Rebinds every cell so only the one at selectedIndex keeps its mark. Setting selectedIndex
     * alone redraws nothing.
     */
    fun refreshSelection() = notifyDataSetChanged()

    override fun getItemCount() = values.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_theme_card_style, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val cell = holder.itemView
        // Each cell takes the view id of its style, so recycled holders change id as they move
        // between positions.
        cell.id = ids[position]
        cell.findViewById<ImageView>(R.id.card_style_image).setImageResource(images[position])
        cell.findViewById<TextView>(R.id.name_text).text = values[position]
        cell.findViewById<View>(R.id.select_icon).isVisible = position == selectedIndex
        // A new click handler is set on every bind, so a recycled cell reports its current
        // position rather than an old one.
        cell.onClick(CardStyleItemClick(this, position))
    }
}
