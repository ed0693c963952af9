/*
 * Click handler that sets the adapter's scoreNPS to -1, rebinds every row, then reports false to
 * changedListener.
 */
package com.zenreno.smart.theme.dialog

import android.view.View

class NpsScoreResetClick(
    private val adapter: NpsScoreAdapter,
) : (View) -> Unit {
    override fun invoke(v: View) {
        adapter.scoreNPS = -1
        adapter.notifyDataSetChanged()
        adapter.changedListener(false)
    }
}
