package com.zenreno.smart.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.sign

/**
 * Layout to wrap a scrollable component inside a ViewPager2. Provided as a solution to the problem
 * where pages of ViewPager2 have nested scrollable elements that scroll in the same direction as
 * ViewPager2. The scrollable element needs to be the immediate and only child of this host layout.
 */
class NestedScrollableHost : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var touchSlop = 0
    private var startX: Float = 0.toFloat()
    private var startY: Float = 0.toFloat()

    /**
     * Only the first child is checked, in line with the single-child rule above.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            // Walks up through every ancestor, so the pager need not be the direct parent; yields
            // null when there is none.
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // Negated because a finger moving by +delta scrolls content toward the start. For example,
        // a delta of 12f gives direction -1, which asks whether the child can scroll back.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            // 0 and 1 are ViewPager2.ORIENTATION_HORIZONTAL and ORIENTATION_VERTICAL.
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Without a ViewPager2 ancestor the host behaves as a plain FrameLayout.
        val orientation = parentViewPager?.orientation ?: return super.onInterceptTouchEvent(e)
        // Early return if child can't scroll in same direction as parent
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return super.onInterceptTouchEvent(e)
        }

        if (e.action == MotionEvent.ACTION_DOWN) {
            // Save the coordinates of the initial touch event
            startX = e.x
            startY = e.y
            // by calling this method with true, we only allow the parent to intercept touch
            // events when we say so
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            // Calculate the x and y distance between touch event
            // and the initial touch
            val dx = e.x - startX
            val dy = e.y - startY
            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            // Assign significance to each axis, halving the one along the ViewPager2's orientation
            val sigX = Math.abs(dx) * if (isVpHorizontal) .5f else 1f
            val sigY = Math.abs(dy) * if (isVpHorizontal) 1f else .5f

            // While both axes are under the slop, nothing is decided and the disallow set on
            // ACTION_DOWN stays in force.
            if (sigX > touchSlop || sigY > touchSlop) {
                if (isVpHorizontal == (sigY > sigX)) {
                    // Gesture is perpendicular, allow all parents to intercept
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    val direction = if (isVpHorizontal) dx else dy
                    if (canChildScroll(orientation, direction)) {
                        // Child can scroll, disallow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // Child cannot scroll, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
        // The host always defers to FrameLayout and never consumes events itself; it only steers
        // whether the parents may intercept.
        return super.onInterceptTouchEvent(e)
    }
}
