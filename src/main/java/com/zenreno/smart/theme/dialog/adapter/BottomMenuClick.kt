/*
 * Click handler bound to one row that passes its fixed position to the adapter's onItemClick.
 */
package com.zenreno.smart.theme.dialog.adapter

import android.view.View

class BottomMenuClick(
    private val adapter: BottomMenuAdapter,
    private val position: Int,
) : (View) -> Unit {
    override fun invoke(v: View) {
        adapter.onItemClick(position)
    }
}
