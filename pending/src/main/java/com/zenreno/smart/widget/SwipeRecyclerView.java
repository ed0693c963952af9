/*
 * RecyclerView that decides, on each down and move event, whether its parent may intercept the
 * gesture. The touched child is found by hit-testing child bounds, and isSwiping is passed to
 * requestDisallowInterceptTouchEvent. The event is then dispatched normally.
 */
package com.zenreno.smart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeRecyclerView extends RecyclerView {
    public float lastTouchX = 0;
    public boolean isSwiping = false;

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        View touchedView = null;
        // Children are scanned from last to first so the one drawn on top wins; touchedView stays
        // null when the point misses every child.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                touchedView = child;
                break;
            }
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isSwiping = false;
                lastTouchX = ev.getX();
                if (touchedView instanceof SwipeItemLayout && ((SwipeItemLayout) touchedView).isOpen()) {
                    isSwiping = true;
                }
                // Sent on every down event, so a gesture that does not start on an open item
                // clears an earlier disallow.
                getParent().requestDisallowInterceptTouchEvent(isSwiping);
                break;
            case MotionEvent.ACTION_MOVE:
                float currentTouchX = ev.getX();
                // A layout manager must be set; the move is compared with the down position,
                // because lastTouchX is only set on ACTION_DOWN.
                boolean isRightToLeft = getLayoutManager().OooOoo() == 1;

                // Keep the parent from intercepting once a swipe towards the item's menu starts or the item is open
                if (isRightToLeft ? currentTouchX > lastTouchX
                        : currentTouchX < lastTouchX || touchedView instanceof SwipeItemLayout && ((SwipeItemLayout) touchedView).isOpen()) {
                    // Not cleared on later moves, so it holds until the next ACTION_DOWN.
                    isSwiping = true;
                }
                getParent().requestDisallowInterceptTouchEvent(isSwiping);
                break;
        }

        return super.dispatchTouchEvent(ev);
    }
}
