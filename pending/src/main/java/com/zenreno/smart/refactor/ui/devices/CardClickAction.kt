/*
 * Wraps a card click as a (View) -> Unit callback that reads the holder's position and, unless it
 * is -1, forwards it to an adapter item.
 */
package com.zenreno.smart.refactor.ui.devices

import android.view.View

class CardClickAction(
    private val holder: DeviceCardViewHolder,
    private val adapter: DevicesPageAdapter,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Kinds 0 and 1 both send a long click to currentItem; any other kind sends a small click
        // to previousItem.
        when (kind) {
            0 -> {
                val pos = holder.currentPosition()
                if (pos != -1) adapter.currentItem?.onItemLongClick(pos, view)
            }
            1 -> {
                val pos = holder.currentPosition()
                if (pos != -1) adapter.currentItem?.onItemLongClick(pos, view)
            }
            else -> {
                val pos = holder.currentPosition()
                if (pos != -1) adapter.previousItem?.onSmallClick(pos)
            }
        }
    }
}
