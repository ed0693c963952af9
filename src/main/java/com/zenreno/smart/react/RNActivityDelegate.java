/*
 * Connects an RNActivity to a shared, preloaded MainReactNativeHost for its device and runs the
 * "App" component. createReactNativeHost returns the host cached on this delegate, takes a
 * preloaded one for the activity's device, or preloads a new one; createReactHost wraps that host.
 * Outside debug mode, onDestroy keeps the host: it unmounts the root view, stops the workers and
 * pauses the instance. In debug mode it runs the normal destroy and clears the host.
 */
package com.zenreno.smart.react;

import android.os.Bundle;

import com.facebook.react.ReactHost;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.defaults.DefaultReactHost;

public final class RNActivityDelegate extends RRReactActivityDelegate {
    public final RNActivity activity;
    public MainReactNativeHost mainHost;
    public ReactRootView rootView;

    public RNActivityDelegate(RNActivity h) {
        super(h, "App");
        this.activity = h;
    }

    @Override
    public final boolean shouldClearOnDestroy() {
        // Tells the base delegate not to clear on destroy; the host is cleared explicitly in
        // onDestroy, and only in debug mode.
        return false;
    }

    @Override
    public final ReactHost createReactHost() {
        return DefaultReactHost.getDefaultReactHost(this.activity, createReactNativeHost());
    }

    @Override
    public final ReactNativeHost createReactNativeHost() {
        // Cached after the first call, so later calls return the same host.
        MainReactNativeHost mainReactNativeHost = this.mainHost;
        if (mainReactNativeHost != null) {
            return mainReactNativeHost;
        }
        RNActivity rnactivity = this.activity;
        MainReactNativeHost preloaded = ReactPreLoader.getPreloaded(rnactivity.device);
        if (preloaded == null) {
            preloaded = ReactPreLoader.preload(rnactivity.device);
        } else {
            // A reused host stops its workers first. getAndSet clears the released flag
            // atomically, so the context is reloaded at most once per release.
            preloaded.stopWorkers();
            if (preloaded.getReloadFlag().released.getAndSet(false)) {
                preloaded.reloadReactContext();
            }
        }
        this.mainHost = preloaded;
        return preloaded;
    }

    @Override 
    public final ReactRootView createRootView(Bundle bundle) {
        ReactRootView createRootView = super.createRootView(bundle);
        // Kept so onDestroy can unmount the app from this view.
        this.rootView = createRootView;
        return createRootView;
    }

    @Override
    public final ReactRootView createRootView() {
        ReactRootView createRootView = super.createRootView();
        this.rootView = createRootView;
        return createRootView;
    }

    @Override
    public final void onDestroy() {
        MainReactNativeHost mainReactNativeHost = this.mainHost;
        if (mainReactNativeHost != null) {
            // The debug flag is refreshed before it is read.
            mainReactNativeHost.updateDebugFlag();
            if (mainReactNativeHost.getDebugMode()) {
                super.onDestroy();
                mainReactNativeHost.clear();
                return;
            }
        }
        ReactRootView reactRootView = this.rootView;
        // Cleared before unmounting, so a second onDestroy does not touch the view again.
        this.rootView = null;
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
        }
        if (mainReactNativeHost != null) {
            mainReactNativeHost.stopWorkers();
        }
        // hasInstance guards the pause, so a manager is not created just to pause it.
        if (mainReactNativeHost != null && mainReactNativeHost.hasInstance()) {
            mainReactNativeHost.getReactInstanceManager().onHostPause(this.activity);
        }
    }
}
