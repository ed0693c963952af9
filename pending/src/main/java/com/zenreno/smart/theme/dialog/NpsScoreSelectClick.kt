/*
 * Click handler that copies the clicked holder's score into the adapter's scoreNPS, rebinds every
 * row so all of them redraw, then reports true to changedListener.
 */
package com.zenreno.smart.theme.dialog

import android.view.View

class NpsScoreSelectClick(
    private val adapter: NpsScoreAdapter,
    private val holder: NpsScoreViewHolder,
) : (View) -> Unit {
    override fun invoke(v: View) {
        adapter.scoreNPS = holder.score
        adapter.notifyDataSetChanged()
        adapter.changedListener(true)
    }
}
