/*
 * Setting an adapter registers the layout as its change listener and rebuilds the children, one
 * view per item, and every later change rebuilds them all again. onMeasure and onLayout walk the
 * children with the same wrapping rule, so the row heights summed in measuring match the rows laid
 * out; a change to one must go into the other. Tags are placed edge to edge from the top-left
 * corner.
 */
package com.zenreno.smart.widget.flow

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/** Tags laid out in rows, wrapping to the next row when one is full; a tapped tag is reported with its position. */
class TagFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs),
    TagAdapter.OnDataChangedListener {
    private var tagClickListener: ((View, Int, TagFlowLayout) -> Boolean)? = null

    var adapter: TagAdapter<*>? = null
        set(value) {
            field = value
            value?.setOnDataChangedListener(this)
            rebuild()
        }

    fun setOnTagClickListener(listener: (View, Int, TagFlowLayout) -> Boolean) {
        tagClickListener = listener
    }

    override fun onChanged() = rebuild()

    private fun rebuild() {
        removeAllViews()
        val adapter = adapter ?: return
        for (position in 0 until adapter.count) {
            // The star-projected adapter is cast so that getView can take the item getItem
            // returns; both calls use the same adapter and position.
            @Suppress("UNCHECKED_CAST")
            val tag = (adapter as TagAdapter<Any?>).getView(this, position, adapter.getItem(position))
            // The position is fixed when the view is built, and it stays right because any data
            // change rebuilds every tag; the listener is read at click time, so one set after the
            // adapter still applies.
            tag.setOnClickListener { tagClickListener?.invoke(it, position, this) }
            addView(tag)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        var x = 0
        var y = 0
        var rowHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // A tag wraps only when its row already has one and the tag would pass the width. With
            // width 300 and tags of 120, 120 and 100, the third starts a second row, while a
            // single 400-wide tag keeps a row to itself.
            if (!unbounded && x > 0 && x + child.measuredWidth > width) {
                x = 0
                y += rowHeight
                rowHeight = 0
            }
            x += child.measuredWidth
            widest = maxOf(widest, x)
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        // With no width limit nothing wraps and the width is the one row's total; the height is
        // the sum of the rows, resolved against the height spec.
        setMeasuredDimension(if (unbounded) widest else width, resolveSize(y + rowHeight, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (x > 0 && x + child.measuredWidth > width) {
                x = 0
                y += rowHeight
                rowHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
