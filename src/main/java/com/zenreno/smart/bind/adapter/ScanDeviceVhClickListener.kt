/*
 * Reads the device row's position from its root view tag and, unless it is negative, reports it
 * with the clicked view to the adapter's listener, if one is set.
 */
package com.zenreno.smart.bind.adapter

import android.view.View

internal class ScanDeviceVhClickListener(
    private val holder: VH,
    private val adapter: DeviceListAdapter
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val index = holder.binding.rootView.tag as Int
        if (index < 0) return
        adapter.onItemClickListener?.onItemClick(index, view)
    }
}
