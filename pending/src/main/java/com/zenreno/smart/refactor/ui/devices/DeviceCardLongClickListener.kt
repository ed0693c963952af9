/*
 * Turns a card event into the adapter's itemLongClickListener call, passing only the holder's
 * current position; it does nothing while the position is NO_POSITION or no listener is set.
 */
package com.zenreno.smart.refactor.ui.devices

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DeviceCardLongClickListener(holder: BaseViewHolder, adapter: DevicesPageAdapter) : (View) -> Unit {
    val holder = holder
    val adapter = adapter
    override fun invoke(it: View) {
        holder.position.takeIf { it != RecyclerView.NO_POSITION }?.let {
            adapter.itemLongClickListener?.onItemLongClick(it)
        }
    }
}
