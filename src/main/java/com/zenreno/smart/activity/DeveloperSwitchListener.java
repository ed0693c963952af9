/*
 * Saves one developer switch to AppPreferences under a key picked by the mode code. Modes other
 * than 0 also show or hide a related group of options in DeveloperActivity. Mode 0 stores the
 * volume-language flag, mode 1 stores the mall debug flag with groupTwo, and any other mode stores
 * the rn-debug flag with groupOne.
 */
package com.zenreno.smart.activity;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.zenreno.smart.react.ReactPreLoader;
import com.zenreno.smart.utils.AppPreferences;

/**
 * Developer options toggle listener
 */
public final class DeveloperSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final DeveloperActivity activity;

    public DeveloperSwitchListener(DeveloperActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final DeveloperActivity activity = this.activity;
        switch (mode) {
            case 0 -> {
                // Volume language switch
                AppPreferences.setMiscBoolean(activity, "key-volume-language", isChecked);
            }
            case 1 -> {
                // Mall debug
                Context context = buttonView.getContext();
                AppPreferences.setMiscBoolean(context, "key_mall_debug", isChecked);
                activity.getBinding().groupTwo.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
            default -> {
                // RN debug enabled
                Context context = buttonView.getContext();
                AppPreferences.setMiscBoolean(context, "rn-debug", isChecked);
                activity.getBinding().groupOne.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // These two calls run after the rn-debug preference write, so the after-sale flag
                // update and the preloader cache clear come after the new value is stored.
                activity.updateAfterSaleDebugFlag();
                ReactPreLoader.clearCache();
            }
        }
    }
}
