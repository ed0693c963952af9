/*
 * Pins a view directly above the first RecyclerView in a CoordinatorLayout, across the layout's
 * full width. Layout places it there, and the shifting method keeps its bottom edge on the
 * RecyclerView's top.
 */
package com.zenreno.smart.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public class RoomsBehavior extends CoordinatorLayout.Behavior {

    public RoomsBehavior() {
    }

    public RoomsBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean OooO0O0(View parent, View child) {
        return child instanceof RecyclerView;
    }

    @Override
    public final boolean OooO0Oo(View parent, View child) {
        if (child instanceof RecyclerView) {
            int oldTop = parent.getTop();
            int childHeight = parent.getMeasuredHeight();
            // Shifts the first view so its bottom meets the RecyclerView's top: top 0, height 100
            // and RecyclerView top 300 give offset 200, spanning 200 to 300.
            parent.offsetTopAndBottom(child.getTop() - oldTop - childHeight);
        }
        return true;
    }

    @Override
    public final boolean onLayoutChild(final CoordinatorLayout parent, final View child,
                                       int layoutDirection) {
        View dependencyTab = null;
        // Only the first RecyclerView child found is used.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof RecyclerView) {
                dependencyTab = parent.getChildAt(i);
                break;
            }
        }
        if (dependencyTab != null) {
            int finalTop;
            int left, right;
            finalTop = dependencyTab.getTop();
            left = 0;
            right = parent.getWidth();
            child.layout(left, finalTop - child.getMeasuredHeight(), right, finalTop);
            return true;
        }
        // Returning false leaves the CoordinatorLayout to lay out the child itself.
        return false;
    }
}
