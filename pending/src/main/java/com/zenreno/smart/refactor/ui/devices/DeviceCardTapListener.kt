/*
 * Turns a card tap into the adapter's itemClickListener call with the holder's current position
 * and the tapped view; it does nothing while the position is NO_POSITION or no listener is set.
 */
package com.zenreno.smart.refactor.ui.devices

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DeviceCardTapListener(holder: BaseViewHolder, adapter: DevicesPageAdapter) : (View) -> Unit {
    val holder = holder
    val adapter = adapter
    override fun invoke(p1: View) {
        holder.position.takeIf { it != RecyclerView.NO_POSITION }?.let {
            adapter.itemClickListener?.onItemClick(it, p1)
        }
    }
}
