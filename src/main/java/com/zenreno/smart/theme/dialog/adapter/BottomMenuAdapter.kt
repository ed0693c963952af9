/*
 * Lists the entries of a bottom menu as rows built in code, with no layout file. Each row is a
 * centred TextView as wide as the list, showing its item's text resource. When a row is bound it
 * gets a click action carrying its position, which reaches the callback through onItemClick.
 */
package com.zenreno.smart.theme.dialog.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.theme.dialog.ApolloDialogMenuBottom

/** The entries of a bottom menu, one row each; a tap hands the row's position to [onSelect] ([BottomMenuClick]). */
class BottomMenuAdapter(
    private val menus: List<ApolloDialogMenuBottom.MenuItem>,
    private val onSelect: (Int) -> Unit,
) : RecyclerView.Adapter<BottomMenuAdapter.Holder>() {

    class Holder(val row: TextView) : RecyclerView.ViewHolder(row)

    fun onItemClick(position: Int) = onSelect(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val row = TextView(parent.context)
        /**
         * Converts 16 dp to pixels and truncates; at density 2.75 this gives 44.
         */
        val pad = (16 * parent.resources.displayMetrics.density).toInt()
        row.setPadding(pad, pad, pad, pad)
        row.gravity = Gravity.CENTER
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(row)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.row.setText(menus[position].textResId)
        // The position is captured at bind time, and each rebind replaces the action, so a row
        // reports the position it was last bound to.
        holder.row.setClickAction(BottomMenuClick(this, position))
    }

    override fun getItemCount() = menus.size
}
