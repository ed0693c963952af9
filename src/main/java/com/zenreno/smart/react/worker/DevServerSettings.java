/*
 * Answers the worker dev support's DeveloperSettings queries from the app's default shared
 * preferences, reading each flag on every call under its own key, with a fixed default when the
 * key is unset. Only the remote JS debug flag is written. The packager connection settings are
 * built once from the same context. Device debugging is always off, and addMenuItem does nothing.
 */
package com.zenreno.smart.react.worker;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.facebook.react.modules.debug.interfaces.DeveloperSettings;
import com.facebook.react.packagerconnection.PackagerConnectionSettings;

/**
 * Developer settings of the worker's dev support, kept in the default shared preferences. The
 * packager host comes from debugServerSettings.
 */
public final class DevServerSettings implements DeveloperSettings {
    public final SharedPreferences preferences;
    public final DevInternalSettings$Listener listener;
    public final PackagerConnectionSettings debugServerSettings;

    public DevServerSettings(Context context, DevInternalSettings$Listener listener) {
        this.listener = listener;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.debugServerSettings = new PackagerConnectionSettings(context);
    }

    @Override
    public boolean isFpsDebugEnabled() {
        return this.preferences.getBoolean("fps_debug", false);
    }

    @Override
    public boolean isAnimationFpsDebugEnabled() {
        return this.preferences.getBoolean("animations_debug", false);
    }

    @Override
    public boolean isJSDevModeEnabled() {
        // The one flag that defaults to true, so JS dev mode stays on until a value is stored.
        return this.preferences.getBoolean("js_dev_mode_debug", true);
    }

    @Override
    public boolean isJSMinifyEnabled() {
        return this.preferences.getBoolean("js_minify_debug", false);
    }

    @Override
    public boolean isElementInspectorEnabled() {
        return this.preferences.getBoolean("inspector_debug", false);
    }

    @Override
    public boolean isDeviceDebugEnabled() {
        return false;
    }

    @Override
    public boolean isRemoteJSDebugEnabled() {
        return this.preferences.getBoolean("remote_js_debug", false);
    }

    @Override
    public void setRemoteJSDebugEnabled(boolean enabled) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next isRemoteJSDebugEnabled call already sees the new value.
        this.preferences.edit().putBoolean("remote_js_debug", enabled).apply();
    }

    @Override
    public boolean isStartSamplingProfilerOnInit() {
        return this.preferences.getBoolean("start_sampling_profiler_on_init", false);
    }

    @Override
    public void addMenuItem(String title) {
    }
}
