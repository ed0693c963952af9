/*
 * Extends React Native's activity delegate so that subclasses supply the host objects, which the
 * delegate creates lazily and caches on first request. Fabric rendering and clear-on-destroy are
 * both set to true in the constructor, so root views built here are marked as Fabric. Unless a
 * subclass overrides shouldClearOnDestroy, onDestroy tears the host down: in bridgeless mode it
 * destroys the cached ReactHost if there is one, otherwise it clears the ReactNativeHost.
 */
package com.zenreno.smart.react;

import android.os.Bundle;

import com.facebook.react.RRReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactHost;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.config.ReactFeatureFlags;

public abstract class RRReactActivityDelegate extends ReactActivityDelegate {

    public Bundle launchOptions;
    public final boolean clearOnDestroy;
    public final boolean fabricEnabled;
    public ReactNativeHost reactNativeHost;
    public ReactHost reactHost;

    /**
     * This is called by getReactHost only while the cached field is null, so a subclass returning
     * null is asked again on each later call.
     */
    public abstract ReactHost createReactHost();

    /**
     * Like createReactHost, this is called lazily, once a non-null value has been cached.
     */
    public abstract ReactNativeHost createReactNativeHost();

    public RRReactActivityDelegate(RRReactActivity activity, String mainComponentName) {
        super(activity, mainComponentName);
        this.fabricEnabled = true;
        this.clearOnDestroy = true;
    }

    public boolean shouldClearOnDestroy() {
        return this.clearOnDestroy;
    }

    public ReactRootView createRootView() {
        ReactRootView reactRootView = new ReactRootView(this.getContext());
        reactRootView.setIsFabric(this.isFabricEnabled());
        return reactRootView;
    }

    public final Bundle getLaunchOptions() {
        return this.launchOptions;
    }

    public final ReactHost getReactHost() {
        if (this.reactHost == null) {
            this.reactHost = this.createReactHost();
        }

        return this.reactHost;
    }

    public final ReactNativeHost getReactNativeHost() {
        if (this.reactNativeHost == null) {
            this.reactNativeHost = this.createReactNativeHost();
        }

        return this.reactNativeHost;
    }

    public final boolean isFabricEnabled() {
        return this.fabricEnabled;
    }

    public void onDestroy() {
        super.onDestroy();
        if (this.shouldClearOnDestroy()) {
            if (ReactFeatureFlags.enableBridgelessArchitecture) {
                // This path reads the reactHost field rather than creating a new host.
                ReactHost reactHost = this.reactHost;
                if (reactHost != null) {
                    reactHost.destroy("clear", null);
                }
            } else {
                // In bridge mode the getter may build a host here only to clear it, if none was
                // requested earlier.
                this.getReactNativeHost().clear();
            }
        }
    }

    /**
     * This overload ignores initialProperties, and its result matches the no-argument version
     * because the final isFabricEnabled returns the same field.
     */
    public ReactRootView createRootView(Bundle initialProperties) {
        ReactRootView reactRootView = new ReactRootView(this.getContext());
        reactRootView.setIsFabric(this.fabricEnabled);
        return reactRootView;
    }
}
