package com.zenreno.smart.adapter

import android.view.View
import com.zenreno.smart.R

/**
 * Click handler of the toggle view: for an available or ODM device, reports type 1 when
 * the toggle is activated and type 3 otherwise.
 */
internal fun DeviceSmallCardAdapterV2.toggleViewClick(holder: DeviceViewSceneHolder): (View) -> Unit = {
    val position: Int = holder.binding.itemRoot.getTag(R.id.item_position) as Int
    val item = getDeviceItem(position)
    if (item.isAvailable || item.deviceInfo.isODM) {
        // Type is read from the toggle state at click time; without a listener nothing is
        // reported.
        smallClickListener?.let { listener ->
            val type = if (holder.binding.toggleView.isActivated) 1 else 3
            listener.onSceneClick(holder.position, type, item)
        }
    }
}
