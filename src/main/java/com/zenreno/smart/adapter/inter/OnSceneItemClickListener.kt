package com.zenreno.smart.adapter.inter

/**
 * title：item 点击监听
 */
interface OnSceneItemClickListener {
    // A big card's controls on the older device page: its action button (1 pause, 2 resume, 3 stop), its scene
    // list, a scene of its row.
    fun onAction(device: com.zenreno.smart.sdk.DeviceSummary, action: Int)

    fun onSceneListClick(view: android.view.View, device: com.zenreno.smart.sdk.DeviceSummary)

    fun onItemClick(view: android.view.View, device: com.zenreno.smart.sdk.DeviceSummary, scene: com.zenreno.sdk.bean.Scene)
}
