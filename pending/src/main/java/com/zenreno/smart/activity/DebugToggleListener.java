/*
 * Handles a developer-screen switch for two activities, chosen by kind. Kind 0 saves the
 * plugin_qr_debug_enabled flag and reloads the plugin list. Any other kind saves the rn-debug flag
 * and shows or hides a debug container. Both branches clear the ReactPreLoader cache after saving
 * the flag.
 */
package com.zenreno.smart.activity;

import android.content.Context;
import android.widget.CompoundButton;

import com.zenreno.smart.react.ReactPreLoader;
import com.zenreno.smart.refactor.debug.PluginDebugPackageManager;
import com.zenreno.smart.utils.AppPreferences;

import kotlin.text.Regex;

public final class DebugToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final BaseActivity activity;

    public DebugToggleListener(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int kind = this.kind;
        BaseActivity baseActivity = this.activity;
        // kind must match the activity given to the constructor: 0 needs a
        // DevPluginPackageActivity and any other value an ODMDeveloperActivity, or the cast throws
        // ClassCastException.
        switch (kind) {
            case 0:
                int pluginStable = DevPluginPackageActivity.stable;
                // getClass() throws NullPointerException on a null view before any preference is
                // written.
                buttonView.getClass();
                Regex regex = PluginDebugPackageManager.regex;
                AppPreferences.putMiscBoolean((DevPluginPackageActivity) baseActivity, "plugin_qr_debug_enabled", isChecked);
                ReactPreLoader.clearCache();
                ((DevPluginPackageActivity) baseActivity).refreshPluginList();
                break;
            default:
                int odmStable = ODMDeveloperActivity.stable;
                buttonView.getClass();
                Context context = buttonView.getContext();
                context.getClass();
                AppPreferences.putMiscBoolean(context, "rn-debug", isChecked);
                ((ODMDeveloperActivity) baseActivity).getBinding().debugContainer.setVisibility(isChecked ? 0 : 8);
                ReactPreLoader.clearCache();
                break;
        }
    }
}
