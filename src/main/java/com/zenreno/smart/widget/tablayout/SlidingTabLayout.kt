package com.zenreno.smart.widget.tablayout

import android.content.Context
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.zenreno.smart.R

/**
 * Row of text tabs bound to a ViewPager2: tapping a tab pages there and paging selects the tab. Each tab has a badge
 * (rtv_msg_tip), hidden unless the screen shows it; checkedTabs keeps which tabs show theirs.
 */
class SlidingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : HorizontalScrollView(context, attrs) {
    val tabsContainer = LinearLayout(context)
    lateinit var viewPager: ViewPager2
    var titles: ArrayList<String> = ArrayList()
    val checkedTabs = SparseBooleanArray()
    private var currentTab = 0

    /** Selects the tab of the page the pager shows. */
    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentTab = position
            updateTabs()
        }
    }

    val tabCount: Int get() = tabsContainer.childCount

    init {
        isFillViewport = true
        isHorizontalScrollBarEnabled = false
        addView(tabsContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Makes one tab per title. */
    fun notifyDataSetChanged() {
        tabsContainer.removeAllViews()
        titles.forEachIndexed { index, title ->
            val tab = LayoutInflater.from(context).inflate(R.layout.layout_tab, tabsContainer, false)
            tab.findViewById<TextView>(R.id.tv_tab_title).text = title
            tab.setOnClickListener {
                if (viewPager.currentItem != index) viewPager.currentItem = index
            }
            tabsContainer.addView(tab, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        currentTab = viewPager.currentItem
        updateTabs()
    }

    /** Marks the selected tab and hides the badge of each tab not in checkedTabs. */
    fun updateTabs() {
        for (i in 0 until tabCount) {
            val tab = tabsContainer.getChildAt(i)
            tab.isSelected = i == currentTab
            if (!checkedTabs[i]) tab.findViewById<View>(R.id.rtv_msg_tip).visibility = View.GONE
        }
    }
}
