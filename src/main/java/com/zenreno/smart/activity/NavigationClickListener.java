/*
 * Routes a toolbar back-button click to the activity's onBackPressed.
 */
package com.zenreno.smart.activity;

import android.view.View;

public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;

    public NavigationClickListener(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both kinds act the same. BaseActivity passes kind 0 for the toolbar's image button and
        // kind 1 for the toolbar's navigation icon.
        switch (this.kind) {
            case 0:
                this.activity.onBackPressed();
                return;
            default:
                this.activity.onBackPressed();
                return;
        }
    }
}
