/*
 * Click handler that toggles one position in the adapter's selectedPositions and redraws only that
 * row.
 */
package com.zenreno.smart.theme.dialog.adapter

import android.view.View

class ChoiceMultiClick(
    private val adapter: ChoiceMultiAdapter,
    private val position: Int,
) : (View) -> Unit {
    override fun invoke(v: View) {
        // A click on an already selected position removes it. Any other click adds it, so several
        // rows can be selected.
        adapter.selectedPositions.contains(position).apply {
            if(this) {
                adapter.selectedPositions.remove(position)
            } else {
                adapter.selectedPositions.add(position)
            }
        }
        adapter.notifyItemChanged(position)
    }
}
