/*
 * Supplies React Native hosts for two activities through a single delegate class. The constructor
 * that is used fixes kind, and each override casts the stored activity back to the matching class.
 * createReactHost wraps the result of createReactNativeHost with
 * DefaultReactHost.getDefaultReactHost. All host settings therefore come from
 * createReactNativeHost.
 */
package com.zenreno.smart.activity;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.RRReactActivity;
import com.facebook.react.ReactHost;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.defaults.DefaultReactHost;
import com.zenreno.smart.react.RRReactActivityDelegate;
import com.zenreno.smart.refactor.ui.plugins.runtime.PluginRuntimeActivity;

import java.util.Objects;

import app.plugin.files.ReactNativeAppHost;

/**
 * {@link RRReactActivityDelegate} 实现：kind 0 对应 RNTestActivity，kind 1 对应 PluginRuntimeActivity。
 */
public final class ReactActivityDelegateImpl extends RRReactActivityDelegate {
    public final int kind;
    public final RRReactActivity activity;

    /**
     * The plugin activity passes in its own main component name. The test constructor below always
     * uses "Test".
     */
    public ReactActivityDelegateImpl(PluginRuntimeActivity activity, String mainComponentName) {
        super(activity, mainComponentName);
        this.kind = 1;
        this.activity = activity;
    }

    public ReactActivityDelegateImpl(RNTestActivity activity) {
        super(activity, "Test");
        this.kind = 0;
        this.activity = activity;
    }

    @Override
    public final ReactHost createReactHost() {
        switch (kind) {
            case 0: {
                // Each call builds a fresh ReactNativeHost and passes it, together with the
                // activity, to getDefaultReactHost.
                return DefaultReactHost.getDefaultReactHost((RNTestActivity) activity,
                        this.createReactNativeHost());
            }
            default: {
                return DefaultReactHost.getDefaultReactHost((PluginRuntimeActivity) activity,
                        this.createReactNativeHost());
            }
        }
    }

    @Override
    public final ReactNativeHost createReactNativeHost() {
        switch (kind) {
            case 0: {
                Application application = ((RNTestActivity) activity).getApplication();
                // requireNonNull throws NullPointerException if the activity has no Application.
                return new TestReactNativeHost(Objects.requireNonNull(application));
            }
            default: {
                Activity activity2 = ((PluginRuntimeActivity) activity);
                Application application = activity2.getApplication();
                // The bundle path, debug host and module name are read from the launching Intent's
                // extras. A missing path or host is passed on as null.
                String bundlePath = activity2.getIntent().getStringExtra("plugin_bundle_path");
                String host = activity2.getIntent().getStringExtra("plugin_debug_host");
                activity2.getIntent().getIntExtra("plugin_debug_port", 0);
                String moduleName = activity2.getIntent().getStringExtra("plugin_module_name");
                // A missing module name becomes "unknown" instead of null.
                if (moduleName == null) moduleName = "unknown";
                var rnHost = new ReactNativeAppHost(application, bundlePath, host, moduleName);
                return rnHost;
            }
        }
    }
}
