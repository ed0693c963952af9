/*
 * Click listener that calls onBackPressed on one of three activities, chosen by kind: 0 for
 * AppWidgetSelectDeviceActivity, 1 for DeveloperActivity, and any other value for
 * DeviceSelectPictureActivity.
 */
package com.zenreno.smart.activity;

import android.view.View;

import com.zenreno.smart.refactor.ui.OmniBaseActivity;

public final class BackClickListener implements View.OnClickListener {
    public final int kind;
    public final OmniBaseActivity activity;

    public BackClickListener(OmniBaseActivity omniBaseActivity, int kind) {
        this.kind = kind;
        this.activity = omniBaseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        OmniBaseActivity activity = this.activity;
        // The clicked view is not used. kind must match the activity given to the constructor,
        // because each case casts to its own type and a mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                Class<?> appWidgetStable = AppWidgetSelectDeviceActivity.class;
                ((AppWidgetSelectDeviceActivity) activity).onBackPressed();
                break;
            case 1:
                Class<?> developerStable = DeveloperActivity.class;
                ((DeveloperActivity) activity).onBackPressed();
                break;
            default:
                Class<?> pictureStable = DeviceSelectPictureActivity.class;
                ((DeviceSelectPictureActivity) activity).onBackPressed();
                break;
        }
    }
}
