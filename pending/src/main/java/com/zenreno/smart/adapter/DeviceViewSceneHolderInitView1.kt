package com.zenreno.smart.adapter

import android.view.View
import com.zenreno.smart.R

/**
 * Click handler of the select view: for an available or ODM device, reports the tagged
 * type to the scene listener and shows the overlay.
 */
internal fun DeviceSmallCardAdapterV2.selectViewClick(holder: DeviceViewSceneHolder): (View) -> Unit = {
    val position: Int = holder.binding.itemRoot.getTag(R.id.item_position) as Int
    val item = getDeviceItem(position)
    if (item.isAvailable || item.deviceInfo.isODM) {
        // Read from the tag set at bind time; the cast throws if that tag is absent.
        val type: Int = holder.binding.selectView.getTag(R.id.item_type) as Int
        smallClickListener?.let { listener ->
            listener.onSceneClick(holder.position, type, item)
            // The overlay is shown only when a listener received the click.
            holder.binding.overlayView.visibility = View.VISIBLE
        }
    }
}
