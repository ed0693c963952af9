package com.zenreno.smart.adapter.inter

/**
 * title：item 长按 点击监听
 */
interface OnItemLongClickListener {
    /** A card was dragged past its action threshold; action 1..4 is pause, resume, charge, start. */
    fun onDragOverFlopState(position: Int, action: Int, rrDeviceBeanV2: com.zenreno.smart.refactor.ui.devices.DeviceItem) {
    }

    /** The older device page's long press on the item at [position]; whether it took the press. */
    fun onItemLongClick(view: android.view.View?, position: Int): Boolean = false

    fun onItemLongClick(view: android.view.View, device: com.zenreno.smart.sdk.DeviceSummary, position: Int) {
        onItemLongClick(view, position)
    }
}
