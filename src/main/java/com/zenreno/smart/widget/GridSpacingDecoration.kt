package com.zenreno.smart.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even spacing between a grid's cells: [spacing] pixels between neighbours, times [scale] around the edges (0: none). */
class GridSpacingDecoration(private val spacing: Int, private val scale: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = spacing / 2
        val edge = spacing * scale / 2
        outRect.set(half + edge, half, half + edge, half)
    }
}
