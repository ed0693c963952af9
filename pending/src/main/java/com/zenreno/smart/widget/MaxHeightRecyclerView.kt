/*
 * Limits the measured height of a RecyclerView laid out by a GridLayoutManager to four rows plus
 * three item margins, with the row height taken from the view that OooOo(0) returns. With any
 * other layout manager, the normal measurement stands.
 */
package com.zenreno.smart.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenreno.smart.R

class MaxHeightRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {
    public override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        //测量item的宽高要放在测量之前，否则获取为null
        super.onMeasure(widthSpec, heightSpec)
        if (layoutManager is GridLayoutManager) {
            // Margin in pixels, counted once for each of the three gaps between four rows.
            val delta = context.resources.getDimensionPixelSize(R.dimen.home_device_item_margin)
            val gridLayoutManager = layoutManager as GridLayoutManager
            val view = gridLayoutManager.OooOo(0)
            // If there is no view, the row height is 0, so the limit falls to just 3 * delta.
            val rowHeight = (view?.measuredHeight ?: 0) * 4
            val maxHeight = rowHeight + 3 * delta
            if (maxHeight >= 0) {
                val width = measuredWidth
                var height = measuredHeight
                // For example, a 100px row and an 8px margin give a cap of 424; a measured 600
                // shrinks to 424, while 300 stays 300.
                height = if (height <= maxHeight) {
                    height
                } else {
                    maxHeight
                }
                setMeasuredDimension(width, height)
            }
        }
    }
}
