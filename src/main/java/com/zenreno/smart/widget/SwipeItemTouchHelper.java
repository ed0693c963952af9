package com.zenreno.smart.widget;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView touch listener for lists of SwipeItemLayout rows: a touch that starts on one row
 * closes every other row that is open.
 */
public final class SwipeItemTouchHelper extends RecyclerView.SimpleOnItemTouchListener {

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View touched = rv.findChildViewUnder(e.getX(), e.getY());
            for (int i = 0; i < rv.getChildCount(); i++) {
                View child = rv.getChildAt(i);
                if (child != touched && child instanceof SwipeItemLayout) {
                    SwipeItemLayout row = (SwipeItemLayout) child;
                    if (row.offset != 0 && row.getTouchMode() != SwipeItemLayout.Mode.FLING) {
                        row.offsetChildren(-row.offset);
                        row.offset = 0;
                    }
                }
            }
        }
        return false;
    }
}
