package com.zenreno.smart.adapter.inter

/**
 * item 点击监听
 */
interface OnItemClickListener
