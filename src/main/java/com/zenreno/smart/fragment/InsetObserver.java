/*
 * LiveData observer that applies a window inset value to a BaseFragment. Type 0 passes the status
 * bar height to applyStatusBarHeight, and any other type sets the view's bottom padding.
 */
package com.zenreno.smart.fragment;

import android.view.View;

import androidx.lifecycle.Observer;

import com.zenreno.smart.utils.AppUiUtils;

public final class InsetObserver implements Observer {
    public final int type;
    public final BaseFragment fragment;

    public InsetObserver(BaseFragment baseFragment, int i) {
        this.type = i;
        this.fragment = baseFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int intValue = ((Integer) obj).intValue();
        int i = this.type;
        BaseFragment baseFragment = this.fragment;
        switch (i) {
            case 0:
                baseFragment.applyStatusBarHeight(intValue);
                return;
            default:
                // Skipped when the fragment has no view.
                View view = baseFragment.getView();
                if (view != null) {
                    // Insets of 20 dp or less give zero padding. For example, where 20 dp is 40
                    // px, an inset of 48 becomes bottom padding 48 and an inset of 24 becomes 0.
                    if (intValue > AppUiUtils.dpToPx(20)) {
                        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), view.getPaddingEnd(), intValue);
                    } else {
                        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), view.getPaddingEnd(), 0);
                    }
                }
                return;
        }
    }
}
