/*
 * LinearLayoutManager whose o000OOo override hands a CenterSmoothScroller, with the requested
 * position stored in its OooO00o field, to o000000, and whose OooOoo override always returns 0.
 */
package com.zenreno.smart.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RoomHorizontalAdapter$CenterLayoutManager extends LinearLayoutManager {
    public RoomHorizontalAdapter$CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void o000OOo(RecyclerView recyclerView, int position) {
        CenterSmoothScroller scroller = new CenterSmoothScroller(recyclerView.getContext());
        scroller.OooO00o = position;
        o000000(scroller);
    }

    @Override
    public final int OooOoo() {
        // When this manager backs a SwipeRecyclerView, the constant 0 makes that view's OooOoo()
        // == 1 test false.
        return 0;
    }
}
