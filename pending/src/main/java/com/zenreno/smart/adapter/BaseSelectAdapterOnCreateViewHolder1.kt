package com.zenreno.smart.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Click handler for items of [BaseSelectAdapter]: clicking another item selects it,
 * clicking the selected item again clears the selection.
 */
internal fun BaseSelectAdapter.onCreateViewHolderClick(holder: BaseViewHolder): (View) -> Unit = { view ->
    onItemSelectListener?.let { listener ->
        val position = holder.adapterPosition
        // Clicks on a holder with no adapter position (e.g. during removal) are ignored.
        if (position != RecyclerView.NO_POSITION) {
            // The old value is kept so the previously selected row can be redrawn after the
            // selection moves.
            val lastPosition = selectedPosition
            if (lastPosition != position) {
                selectedPosition = position
                refreshItem(position)
                // Redraws the old row so its highlight is dropped; this may be NO_POSITION when
                // nothing was selected.
                refreshItem(lastPosition)
                listener.onItemSelect(position, view, true)
            } else {
                selectedPosition = RecyclerView.NO_POSITION
                refreshItem(position)
                listener.onItemSelect(position, view, false)
            }
        }
    }
}
