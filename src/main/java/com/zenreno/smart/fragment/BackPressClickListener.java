/*
 * Click listener for MallFragment views that sends a back press to the fragment's host activity.
 * The type given at construction changes nothing, since every value goes back the same way.
 */
package com.zenreno.smart.fragment;

import android.view.View;

public final class BackPressClickListener implements View.OnClickListener {
    public final int type;
    public final MallFragment fragment;

    public BackPressClickListener(MallFragment mallFragment, int i) {
        this.type = i;
        this.fragment = mallFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.fragment.hostActivity.onBackPressed();
                return;
            default:
                this.fragment.hostActivity.onBackPressed();
                return;
        }
    }
}
