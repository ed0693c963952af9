/*
 * Relays an integer LiveData value to a BaseActivity as either a status-bar or a navigation-bar
 * height, chosen by the kind given at construction.
 */
package com.zenreno.smart.activity;

import androidx.lifecycle.Observer;

public final class ActivityIntObserver implements Observer {
    public final int kind;
    public final BaseActivity activity;

    public ActivityIntObserver(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        // The value must be a non-null Integer. Null fails on unboxing and any other type fails
        // the cast.
        int intValue = ((Integer) obj).intValue();
        // Kind 0 means the status bar and any other kind means the navigation bar.
        switch (i) {
            case 0:
                this.activity.onStatusBarHeightChanged(intValue);
                return;
            default:
                this.activity.onNavigationBarHeightChanged(intValue);
                return;
        }
    }
}
