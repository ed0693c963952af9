package com.zenreno.smart.adapter.inter

/**
 * 智能场景 小场景 item 点击事件
 */
interface OnSceneItemSmallClickListenerV2 {
    fun bigItemClick(position: Int, view: android.view.View)

    fun selectItem(position: Int)
}
