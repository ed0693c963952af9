/*
 * Undoes spacing that gets added to a view after layout. Because the cleared values are zero, the
 * next layout pass finds nothing positive to clear, so in kind 0 the relayout request does not
 * repeat.
 */
package com.zenreno.smart.refactor.extensions;

import android.view.View;
import android.view.ViewGroup;

import com.zenreno.smart.refactor.ui.OmniBaseActivity;

/**
 * Clears the bottom (kind 0) or top (other kinds) margin and padding of a view after layout,
 * then re-lays out the activity content if anything changed.
 */
public final class SystemBarInsetListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final View view;
    public final OmniBaseActivity host;

    public SystemBarInsetListener(View view, OmniBaseActivity omniBaseActivity, int i) {
        this.kind = i;
        this.view = view;
        this.host = omniBaseActivity;
    }

    @Override
    public final void onLayoutChange(View changed, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0: {
                View target = this.view;
                // The cast requires layout params that carry margins; plain ViewGroup.LayoutParams
                // would throw ClassCastException here.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
                boolean relayout = false;
                // Only positive values are cleared, so a negative margin is left as is. Both
                // checks run, so either change alone sets relayout.
                if (params.bottomMargin > 0) {
                    params.bottomMargin = 0;
                    changed.setLayoutParams(params);
                    relayout = true;
                }
                if (target.getPaddingBottom() > 0) {
                    target.setPadding(target.getPaddingLeft(), target.getPaddingTop(), target.getPaddingRight(), 0);
                    relayout = true;
                }
                if (relayout) {
                    // The relayout request goes to the activity's android.R.id.content root rather
                    // than to this view.
                    this.host.findViewById(android.R.id.content).requestLayout();
                }
                return;
            }
            default: {
                View target = this.view;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
                // Unlike kind 0, clearing the top margin alone requests no relayout here; only a
                // cleared top padding does.
                if (params.topMargin > 0) {
                    params.topMargin = 0;
                    changed.setLayoutParams(params);
                }
                if (target.getPaddingTop() > 0) {
                    target.setPadding(target.getPaddingLeft(), 0, target.getPaddingRight(), target.getPaddingBottom());
                    this.host.findViewById(android.R.id.content).requestLayout();
                }
                return;
            }
        }
    }
}
