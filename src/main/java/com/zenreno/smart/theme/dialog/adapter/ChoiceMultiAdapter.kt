/*
 * Shows the options of a choice as checkable rows built in code. It keeps the checked positions in
 * a mutable list seeded from the given selection. On binding, a row reads that list to set its
 * checked state and checkbox drawable, and it gets a click action with its position.
 */
package com.zenreno.smart.theme.dialog.adapter

import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.theme.dialog.ApolloDialogChoice

/** The options of a multiple choice, one checkable row each; a tap toggles the row ([ChoiceMultiClick]). */
class ChoiceMultiAdapter(
    val options: List<ApolloDialogChoice.ChoiceItem>,
    selected: List<Int>,
) : RecyclerView.Adapter<ChoiceMultiAdapter.Holder>() {

    /**
     * toMutableList makes a new list, so changes here leave the caller's list unchanged; duplicate
     * positions in the input are kept.
     */
    val selectedPositions: MutableList<Int> = selected.toMutableList()

    /** The checked rows, in option order. */
    val selectedItems: List<Int> get() = selectedPositions.sorted()

    class Holder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val row = CheckedTextView(parent.context)
        val pad = (16 * parent.resources.displayMetrics.density).toInt()
        row.setPadding(pad, pad, pad, pad)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Every row starts with the unchecked drawable, and onBindViewHolder swaps it to match the
        // row's state.
        row.setCheckMarkDrawable(android.R.drawable.checkbox_off_background)
        return Holder(row)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.row.setText(options[position].textResId)
        // Searches the list on each bind; a position counts as checked if it appears anywhere in
        // it.
        val checked = position in selectedPositions
        holder.row.isChecked = checked
        holder.row.setCheckMarkDrawable(if (checked) android.R.drawable.checkbox_on_background else android.R.drawable.checkbox_off_background)
        holder.row.setClickAction(ChoiceMultiClick(this, position))
    }

    override fun getItemCount() = options.size
}
