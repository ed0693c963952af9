package com.zenreno.smart.adapter.inter

/**
 * title：item 点击监听
 */
interface OnSceneItemSmallClickListener
