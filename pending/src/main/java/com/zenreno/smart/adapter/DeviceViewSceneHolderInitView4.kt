package com.zenreno.smart.adapter

import android.view.View
import com.zenreno.smart.R

/**
 * Click handler of the clean status view; forwards the item position to the item click listener.
 */
internal fun DeviceSmallCardAdapterV2.cleanStatusViewClick(holder: DeviceViewSceneHolder): (View) -> Unit = { v1 ->
    onItemClickListener?.apply {
        // Taken from the tag set at bind time; the cast fails if it was never set.
        val position: Int = holder.binding.itemRoot.getTag(R.id.item_position) as Int
        onItemClick(position, v1)
    }
}
