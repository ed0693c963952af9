/*
 * One click handler serves two toolbar actions of ODMDeveloperActivity: kind 0 behaves like the
 * back button, and any other kind opens DevPluginPackageActivity.
 */
package com.zenreno.smart.activity;

import android.content.Intent;
import android.view.View;

public final class DeveloperToolbarClickListener implements View.OnClickListener {
    public final int kind;
    public final ODMDeveloperActivity activity;

    public DeveloperToolbarClickListener(ODMDeveloperActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The activity is widened to ActivityBase, which compiles only because
        // ODMDeveloperActivity extends it; both branches use only base-class calls.
        ActivityBase activity2 = this.activity;
        switch (kind) {
            case 0:
                activity2.onBackPressed();
                return;
            default:
                Intent intent = new Intent(activity2, DevPluginPackageActivity.class);
                activity2.startActivity(intent);
                return;
        }
    }
}
