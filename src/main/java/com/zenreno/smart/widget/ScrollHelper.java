package com.zenreno.smart.widget;

import android.content.Context;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;

/**
 * Runs a SwipeItemLayout's open/close animation: each frame moves the children to the scroller's
 * position until the scroll ends, then the layout goes back to RESET.
 */
public final class ScrollHelper implements Runnable {
    public final SwipeItemLayout layout;
    public final Scroller scroller;
    /** True when no animation is running. */
    public boolean finished = true;
    /** Whether the running animation moves the content towards the menu side. */
    public boolean reversed;

    public ScrollHelper(SwipeItemLayout layout, Context context) {
        this.layout = layout;
        this.scroller = new Scroller(context);
    }

    @Override
    public void run() {
        if (finished) {
            return;
        }
        boolean more = scroller.computeScrollOffset();
        int x = scroller.getCurrX();
        int delta = x - layout.offset;
        if (delta != 0) {
            layout.offsetChildren(delta);
            layout.offset = x;
        }
        if (more) {
            ViewCompat.postOnAnimation(layout, this);
        } else {
            finished = true;
            layout.setTouchMode(SwipeItemLayout.Mode.RESET);
        }
    }
}
