package com.zenreno.smart.react.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Decor-view listener for screens that draw their own status bar view: the system status bar
 * background is hidden as soon as it is added (scaled to zero, so its layout bounds stay).
 * Built without a kind, it serves a React view whose native children React never lays out (the
 * scan preview's surface): each added child is measured and laid out to fill the parent.
 */
public final class HierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
    public final int kind;

    public static final int FIT_CHILDREN = 0;

    public HierarchyChangeListener(int kind) {
        this.kind = kind;
    }

    public HierarchyChangeListener() {
        this(FIT_CHILDREN);
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (kind == FIT_CHILDREN) {
            int width = parent.getWidth();
            int height = parent.getHeight();
            child.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            child.layout(0, 0, width, height);
            return;
        }
        if (child != null && child.getId() == android.R.id.statusBarBackground) {
            child.setScaleX(0.0f);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
