/*
 * A one-shot layout listener that gives page focus to the device card at a given pager position
 * once that page has laid out. It first checks that the host is resumed and that the pager still
 * shows the same device at that position. It then looks up the view holder through the pager's
 * inner RecyclerView. If a play is pending for the current page, it resumes the card's React
 * delegate before calling onPageSelected.
 */
package com.zenreno.smart.refactor.ui.devices

import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.react.ReactCardDelegate
import logging.Logger2

class PageFocusListener(
    val adapter: DevicesPageAdapter,
    val position: Int,
    val duid: String,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Removing the listener first means it runs once, even when one of the checks below
        // returns early.
        view.removeOnLayoutChangeListener(this)
        if (!adapter.isResumed) {
            GeneralUtils.logWithIndex(
                position,
                "skip page focus: host is not resumed, position=",
                TAG
            )
            return
        }
        // The inner RecyclerView is taken as the pager's first child. If that child is missing or
        // is not a RecyclerView, the holder is null and the method returns through one of the
        // checks below.
        val recyclerView = adapter.viewPager?.children?.toList()?.firstOrNull() as? RecyclerView
        val holder2 = recyclerView?.Oooo00o(position)
        val currentIndex = adapter.currentIndex == position
        val currentDuid = adapter.deviceItems.items.getOrNull(position)?.device?.duid == duid
        // Both the index and the duid must still match. For example, if the list was reordered and
        // position 2 now holds a different duid, the focus is skipped.
        if (!currentIndex || !currentDuid) {
            Logger2.warn(
                TAG,
                "skip stale page focus: position=" + position +
                        " currentIndex=" + adapter.currentIndex +
                        " expectedDuid=" + duid
            )
            return
        }
        val holder = holder2 as? DeviceCardViewHolder
        if(holder == null) {
            Logger2.warn(TAG, "page focus holder unavailable after layout: position=" + position +" duid=" + duid)
            return
        }
        if (adapter.isResumed && adapter.isPendingPlay && position == adapter.currentIndex) {
            // The flag is cleared before onResume, so a pending play is used only once.
            adapter.isPendingPlay = false
            (holder.reactDelegate.third as ReactCardDelegate).onResume(adapter.activity)
        }
        holder.onPageSelected()
    }

    private companion object {
        private const val TAG = "DevicesPageAdapter"
    }
}
