package com.zenreno.smart.adapter.inter

/**
 * item 点击监听
 */
interface OnItemClickListener {
    // The older device page's taps (fragment/DevicesFragment): an item by its position (the big cards), or a view of
    // that id (R.id.card, the card's action buttons) on a small card's device.
    fun onItemClick(view: android.view.View, position: Int) {
    }

    fun onItemClick(view: android.view.View, device: com.zenreno.smart.sdk.DeviceSummary, id: Int, position: Int) =
        onItemClick(view, position)
}
