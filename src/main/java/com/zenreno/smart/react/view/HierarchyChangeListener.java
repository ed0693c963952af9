package com.zenreno.smart.react.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Decor-view listener for screens that draw their own status bar view: the system status bar
 * background is hidden as soon as it is added (scaled to zero, so its layout bounds stay).
 */
public final class HierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
    public final int kind;

    public HierarchyChangeListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (child != null && child.getId() == android.R.id.statusBarBackground) {
            child.setScaleX(0.0f);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
