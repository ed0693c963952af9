package com.zenreno.smart.bind.adapter

import android.view.View

/** A tap on the item at [index] of an add-device list. */
fun interface OnItemClickListener {
    fun onItemClick(index: Int, view: View)
}
