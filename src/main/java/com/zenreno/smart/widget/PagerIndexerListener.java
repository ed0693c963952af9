/*
 * Bridges pager events to a PagerIndexer for both ViewPager and ViewPager2. Scrolls, settled
 * selections and adapter data changes each call refreshPages with a position and the adapter's
 * page count, and adapter swaps call updateAdapter. pager2Callback relays ViewPager2 callbacks
 * into the same methods, so both pager types share one path. scrollState keeps the last reported
 * scroll state, so a selection is handled only while the pager is idle.
 */
package com.zenreno.smart.widget;

import android.database.DataSetObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerIndexerListener extends DataSetObserver implements ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {
    public final com.zenreno.smart.widget.PagerIndexer indexer;
    /**
     * Last state from onPageScrollStateChanged; it starts at 0, the idle state.
     */
    public int scrollState;

    public PagerIndexerListener(com.zenreno.smart.widget.PagerIndexer indexer) {
        this.indexer = indexer;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Rounds to the nearer page, so the indicator switches once a swipe passes halfway:
        // position 2 at offset 0.7 refreshes with 3, while at offset 0.4 it stays 2.
        if (positionOffset > 0.5F) {
            position++;
        }
        if (this.indexer.viewPager != null) {
            // viewPager is checked first, so it wins when both pagers are set; a ViewPager without
            // an adapter reports 0 pages.
            indexer.refreshPages(position, this.indexer.viewPager.getAdapter() != null ? this.indexer.viewPager.getAdapter().getCount() : 0);
        } else if (this.indexer.viewPager2 != null) {
            indexer.refreshPages(position, this.indexer.viewPager2.getAdapter().getItemCount());
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        this.scrollState = state;
    }

    @Override
    public final void onPageSelected(int position) {
        // Selections that arrive during a drag or settle are skipped because onPageScrolled
        // already refreshes then; this path reads getCurrentItem rather than the position
        // argument.
        if (this.scrollState == ViewPager.SCROLL_STATE_IDLE) {
            if (this.indexer.viewPager != null) {
                int position2 = this.indexer.viewPager.getCurrentItem();
                indexer.refreshPages(position2, this.indexer.viewPager.getAdapter().getCount());
            } else if (this.indexer.viewPager2 != null) {
                indexer.refreshPages(this.indexer.viewPager2.getCurrentItem(), this.indexer.viewPager2.getAdapter().getItemCount());
            }
        }
    }

    @Override
    public final void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
        // The indexer receives both adapters so it can move its own registration from the old one
        // to the new one.
        indexer.updateAdapter(oldAdapter, newAdapter);
    }

    @Override
    public final void onChanged() {
        // Data-set change on the adapter: refresh with the current item and the new count. Only
        // viewPager is read here, not viewPager2.
        int position = this.indexer.viewPager.getCurrentItem();
        indexer.refreshPages(position, this.indexer.viewPager.getAdapter().getCount());
    }

    /** The same listening for a ViewPager2 (the older device page's pagers). */
    public final ViewPager2.OnPageChangeCallback pager2Callback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            PagerIndexerListener.this.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            PagerIndexerListener.this.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            PagerIndexerListener.this.onPageScrollStateChanged(state);
        }
    };
}
