/*
 * Configures the React Native host. It sets "index" as the JS main module, turns developer support
 * on, and builds the native package list from ReactPackageList plus three extra package instances.
 */
package com.zenreno.smart.activity;

import android.app.Application;

import com.facebook.react.ReactPackage;
import com.zenreno.smart.react.AppReactNativeHost;

import java.util.ArrayList;
import java.util.List;

import reactpackages.ReactPackageList;

public final class MainReactNativeHost extends AppReactNativeHost {
    public MainReactNativeHost(Application application) {
        super(application);
    }

    @Override
    public final String getBundleAssetName2() {
        return null;
    }

    @Override
    public final String getJSMainModuleName() {
        return "index";
    }

    @Override
    public final List getPackages() {
        // The list from ReactPackageList is combined with an array of three instances built here.
        // The order of the combined list is decided by the two kotlin.collections helpers.
        ArrayList pkg = ReactPackageList.createList();
        return kotlin.collections.OooOo0o_2.oo0o0Oo((Iterable) kotlin.collections.OooOOo_2.OooOooo(new ReactPackage[]{
                new com.solmevio.maps.Oooo000_2(1),
                new com.reactnativecommunity.webview.OooOOo0_2(1),
                new com.solmevio.maps.Oooo000_2(3)}), pkg);
    }

    @Override
    public final boolean useDeveloperSupport() {
        // Always true; nothing here checks a debug flag or build type.
        return true;
    }
}
