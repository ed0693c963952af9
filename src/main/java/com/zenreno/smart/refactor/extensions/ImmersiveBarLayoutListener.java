/*
 * Runs each time the navigation bar background is laid out and turns its new bounds into insets
 * published through LiveData. Each inset takes the host's status bar height as its top. The bar's
 * own thickness goes into the left, right or bottom side.
 */
package com.zenreno.smart.refactor.extensions;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.zenreno.smart.refactor.ui.OmniBaseActivity;

import app.logging.Logger2;

/**
 * Publishes insets taken from the navigation bar's bounds; in landscape the bar sits on the left or right.
 */
public final class ImmersiveBarLayoutListener implements View.OnLayoutChangeListener {
    public final OmniBaseActivity host;
    public final MutableLiveData insetsLiveData;
    public final MutableLiveData navHeightLiveData;
    public final View target;

    public ImmersiveBarLayoutListener(View target, MutableLiveData insetsLiveData, OmniBaseActivity host, MutableLiveData navHeightLiveData) {
        this.target = target;
        this.insetsLiveData = insetsLiveData;
        this.host = host;
        this.navHeightLiveData = navHeightLiveData;
    }

    @Override
    public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        int i9 = i3 - i;
        Logger2.debug("immersiveSystemBar30", "left:" + i + " top:" + i2 + " right:" + i3 + " bottom:" + i4);
        // Orientation 2 is landscape. A left edge within 10 px means the bar is docked on the
        // left, so its width becomes the left inset; otherwise the width becomes the right inset.
        // For example, bounds 0..48 give a left inset of 48.
        if (this.target.getResources().getConfiguration().orientation == 2) {
            if (i <= 10) {
                this.insetsLiveData.setValue(new RRInsets(i3 - i, WindowExtensionsKt.getStatusBarHeight(this.host), 0, 0));
                return;
            } else {
                this.insetsLiveData.setValue(new RRInsets(0, WindowExtensionsKt.getStatusBarHeight(this.host), i9, 0));
                return;
            }
        }
        // In portrait the bar's height is the bottom inset and is also published alone. Landscape
        // returns early without updating that height.
        this.insetsLiveData.setValue(new RRInsets(0, WindowExtensionsKt.getStatusBarHeight(this.host), 0, i4 - i2));
        this.navHeightLiveData.setValue(Integer.valueOf(i4 - i2));
    }
}
