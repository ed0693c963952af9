package com.zenreno.smart.adapter.inter

/**
 * title：item 点击监听
 */
interface OnSceneItemSmallClickListener {
    // A small card's controls on the older device page: its action buttons (1 pause, 2 resume, 3 stop), a scene of
    // its row (position 0) or the row's last item, which opens the scene list (position above 0).
    fun onAction(device: com.zenreno.smart.sdk.DeviceSummary, action: Int)

    fun onItemSmallClick(view: android.view.View, device: com.zenreno.smart.sdk.DeviceSummary, scene: com.zenreno.sdk.bean.Scene, position: Int)
}
