package com.zenreno.smart.adapter.inter

/**
 * title：item 长按 点击监听
 */
interface OnItemLongClickListener
