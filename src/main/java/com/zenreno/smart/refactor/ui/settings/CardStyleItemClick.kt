/*
 * Click handler for one card style cell that ignores clicks on the already selected cell;
 * otherwise it stores the new index, redraws and notifies the listener.
 */
package com.zenreno.smart.refactor.ui.settings

import android.view.View

/**
 *  点击控制卡片样式切换
 *
 **/
class CardStyleItemClick(private val adapter: CardStyleAdapter, private val position: Int): (View)-> Unit{
    override fun invoke(view: View) {
        if (adapter.selectedIndex != position) {
            adapter.selectedIndex = position
            adapter.refreshSelection()
            adapter.listener?.onSelected(position, adapter.values[position])
            adapter.refreshSelection()
        }
    }

}
