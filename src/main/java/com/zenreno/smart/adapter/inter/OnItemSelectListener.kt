/*
 * Reports that the item view at a position became selected or deselected.
 */
package com.zenreno.smart.adapter.inter

import android.view.View

/**
 * tip: item 选中监听
 */
interface OnItemSelectListener {
    fun onItemSelect(view: View, position: Int, isSelect: Boolean)
}
