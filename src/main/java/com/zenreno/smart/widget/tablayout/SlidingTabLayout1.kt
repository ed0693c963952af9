/*
 * setViewPager checks the pager and titles, registers the layout as the pager's listener and
 * builds one equal-width TextView per title. A tap only changes the pager's item, and the pager's
 * callbacks do the rest: onPageSelected bolds the selected tab, and onPageScrolled stores the page
 * and offset that onDraw uses to place the indicator line. Tab indexes match page indexes because
 * tabs are added in title order.
 */
package com.zenreno.smart.widget.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * Row of text tabs bound to a ViewPager: tapping a tab pages there, paging selects the tab, and
 * an indicator line is drawn under the selected one.
 */
class SlidingTabLayout1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    val tabsContainer = LinearLayout(context)
    lateinit var viewPager: ViewPager
    private var titles: Array<String> = emptyArray()
    private var currentTab = 0
    private var pageOffset = 0f
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Two dp in whole pixels, cut down by dp(): at a density of 2.625 that is 5.25, drawn as 5 px.
     */
    private val indicatorHeight = dp(2f)

    init {
        isFillViewport = true
        // Keeps onDraw being called, since the indicator is drawn there.
        setWillNotDraw(false)
        isHorizontalScrollBarEnabled = false
        addView(tabsContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val value = TypedValue()
        // Uses the theme's colorAccent when the theme defines it, else a fixed fallback colour.
        indicatorPaint.color = if (context.theme.resolveAttribute(android.R.attr.colorAccent, value, true)) value.data
            else 0xFF2196F3.toInt()
    }

    /** Binds the tabs to [vp]; one tab per title, the pager's adapter must have as many pages. */
    fun setViewPager(vp: ViewPager, titles: Array<String>) {
        require(vp.adapter != null) { "ViewPager does not have adapter instance." }
        require(titles.isNotEmpty()) { "Titles can not be empty." }
        // Each failed check throws IllegalArgumentException with its message; the adapter is known
        // non-null here from the first check.
        require(titles.size == vp.adapter!!.count) { "Titles length must be the same as the page count." }
        viewPager = vp
        this.titles = titles
        // Removing first means a second call with the same pager leaves a single registration.
        vp.removeOnPageChangeListener(this)
        vp.addOnPageChangeListener(this)
        currentTab = vp.currentItem
        notifyDataSetChanged()
    }

    private fun notifyDataSetChanged() {
        tabsContainer.removeAllViews()
        titles.forEachIndexed { index, title ->
            val tab = TextView(context)
            tab.text = title
            tab.gravity = Gravity.CENTER
            tab.setPadding(dp(12f), dp(10f), dp(12f), dp(10f))
            tab.setOnClickListener { onTabClick(it) }
            tabsContainer.addView(tab, index, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        updateTabSelection(currentTab)
    }

    private fun onTabClick(view: View) {
        // The tab's index among the container's children is its page; -1, for a view not in the
        // container, is ignored.
        val index = tabsContainer.indexOfChild(view)
        if (index != -1 && viewPager.currentItem != index) {
            viewPager.currentItem = index
        }
    }

    private fun updateTabSelection(position: Int) {
        for (i in 0 until tabsContainer.childCount) {
            val tab = tabsContainer.getChildAt(i) as TextView
            tab.isSelected = i == position
            tab.typeface = if (i == position) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // The pager reports the page left of the visible edge and the fraction scrolled past it;
        // storing both lets onDraw move the line between that tab and the next.
        currentTab = position
        pageOffset = positionOffset
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        updateTabSelection(position)
    }

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // When there is no tab at that index, as before any titles are set, nothing is drawn.
        val tab = tabsContainer.getChildAt(currentTab) ?: return
        var left = tab.left.toFloat()
        var right = tab.right.toFloat()
        // Slides the line toward the next tab while the pager is between pages.
        val next = tabsContainer.getChildAt(currentTab + 1)
        if (next != null && pageOffset > 0f) {
            // With tabs 100 px wide and an offset of 0.5 from tab 0, left becomes 0 + 100 × 0.5 =
            // 50 and right 100 + 100 × 0.5 = 150, halfway to tab 1.
            left += (next.left - tab.left) * pageOffset
            right += (next.right - tab.right) * pageOffset
        }
        canvas.drawRect(left, (height - indicatorHeight).toFloat(), right, height.toFloat(), indicatorPaint)
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
