/*
 * Hosts a plugin's React Native component in its own activity, set up from intent extras: the
 * module name, optional initial properties, and an optional debug host and port. When the debug
 * extras are valid, onCreate writes the host into React Native's static Metro host field by
 * reflection. It then adds a colorMode entry to the launch options and hands them to the delegate,
 * all before the base onCreate runs. A static weak reference tracks the latest instance, and only
 * that same instance clears it on destroy.
 */
package com.zenreno.smart.refactor.ui.plugins.runtime;

import android.os.Bundle;

import com.facebook.react.RRReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.modules.systeminfo.AndroidInfoHelpers;
import com.zenreno.smart.activity.ReactActivityDelegateImpl;
import com.zenreno.smart.react.RRReactActivityDelegate;
import com.zenreno.smart.utils.AppUiUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import kotlin.text.StringsKt;

public final class PluginRuntimeActivity extends RRReactActivity {

    public static WeakReference<PluginRuntimeActivity> currentInstance;

    public static final String PLUGIN_DEBUG_HOST = "plugin_debug_host";

    public static final String PLUGIN_DEBUG_PORT = "plugin_debug_port";

    public static final String PLUGIN_INITIAL_PROPERTIES = "plugin_initial_properties";

    public static final String PLUGIN_MODULE_NAME = "plugin_module_name";

    public final boolean hasDebugExtras() {
        String host = getIntent().getStringExtra(PLUGIN_DEBUG_HOST);
        int port = getIntent().getIntExtra(PLUGIN_DEBUG_PORT, 0);
        // Debug mode needs a non-blank host and a port from 1 to 65535. A missing port extra reads
        // as 0 and turns debug mode off.
        return host != null && !StringsKt.isBlank(host) && 1 <= port && port < 65536;
    }

    @Override
    public final String getMainComponentName() {
        String moduleName = getIntent().getStringExtra(PLUGIN_MODULE_NAME);
        // A missing module name yields an empty string, not null.
        return moduleName == null ? "" : moduleName;
    }

    @Override
    public final ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegateImpl(this, getMainComponentName());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (hasDebugExtras()) {
            String url = getIntent().getStringExtra(PLUGIN_DEBUG_HOST);
            if (url == null) {
                url = "";
            }
            // Point the React Native dev server host at the given debug host
            try {
                // The field is static, so null is the target for both set and get. Any reflection
                // failure is printed and the activity goes on without the override.
                Field field = AndroidInfoHelpers.class.getDeclaredField("metroHostPropValue");
                field.setAccessible(true);
                field.set(null, url);
                Object value = field.get(null);
                String message = "Updated metroHostPropValue: ".concat((String) value);
                System.out.println(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Held weakly so this static field alone does not keep a finished activity in memory.
        currentInstance = new WeakReference<>(this);
        Bundle bundle = getIntent().getBundleExtra(PLUGIN_INITIAL_PROPERTIES);
        if (bundle == null) {
            // A fresh bundle is used when there are no initial properties, so colorMode is still
            // passed.
            bundle = new Bundle();
        }
        bundle.putString("colorMode", AppUiUtils.isDarkModeEnabled(this) ? "dark" : "light");
        ((RRReactActivityDelegate) getMDelegate()).launchOptions = bundle;
        // The launch options were set on the delegate just above, so they are in place before the
        // base onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        Reference reference = currentInstance;
        // Clears the field only if it still points at this activity. A newer instance created
        // before this one is destroyed keeps its entry.
        if ((reference != null ? (PluginRuntimeActivity) reference.get() : null) == this) {
            currentInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public final String viewName() {
        return "PluginRuntimeActivity";
    }
}
