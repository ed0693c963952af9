/*
 * Click handler for one dark mode row that skips clicks on the selected row; otherwise it updates
 * the index, redraws, notifies the listener and redraws again.
 */
package com.zenreno.smart.refactor.ui.settings

import android.view.View

/**
 * 点击控制暗黑模式切换
 *
 **/
class DarkModeItemClick(private val adapter: DarkModeAdapter, private val position: Int) :
    (View) -> Unit {
    override fun invoke(view: View) {
        if (adapter.selectedIndex != position) {
            adapter.selectedIndex = position
            adapter.notifyDataSetChanged()
            adapter.listener?.onSelected(position, adapter.items[position])
            adapter.notifyDataSetChanged()
        }
    }

}
