/*
 * Builds the list of ReactPackage instances for the React Native host. It can be constructed from
 * an Application or from a ReactNativeHost, with an optional MainPackageConfig. The private
 * accessors resolve the Application from whichever source was given. getPackages returns a new
 * mutable list on each call, and MainReactPackage comes first in it.
 */
package com.facebook.react;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.facebook.react.shell.MainPackageConfig;
import com.facebook.react.shell.MainReactPackage;
import com.horcrux.svg.SvgPackage;
import com.reactnativecommunity.webview.CommunityReactPackage;
import com.solmevio.maps.TypedReactPackage;
import com.shopify.reactnative.skia.RNSkiaPackage;

import java.util.ArrayList;
import java.util.Arrays;

import rnmodules.RnModulePackage;

public class SdkPackageList {
    private ReactNativeHost reactNativeHost;
    private Application application;
    private MainPackageConfig mConfig;

    /**
     * The one-argument constructors pass a null config, so MainReactPackage receives null in that
     * case.
     */
    public SdkPackageList(Application application) {
        this(application, (MainPackageConfig) null);
    }

    public SdkPackageList(ReactNativeHost reactNativeHost) {
        this(reactNativeHost, (MainPackageConfig) null);
    }

    public SdkPackageList(Application application, MainPackageConfig mainPackageConfig) {
        this.reactNativeHost = null;
        this.application = application;
        this.mConfig = mainPackageConfig;
    }

    /**
     * This path leaves application unset, so getApplication must read it through the host.
     */
    public SdkPackageList(ReactNativeHost reactNativeHost, MainPackageConfig mainPackageConfig) {
        this.reactNativeHost = reactNativeHost;
        this.mConfig = mainPackageConfig;
    }

    /**
     * The host takes priority when it is present; the stored application is only used when the
     * Application constructor set reactNativeHost to null.
     */
    private Application getApplication() {
        ReactNativeHost reactNativeHost = this.reactNativeHost;
        return reactNativeHost == null ? this.application : reactNativeHost.getApplication();
    }

    private Context getContext() {
        return getApplication().getApplicationContext();
    }

    private ReactNativeHost getReactNativeHost() {
        return this.reactNativeHost;
    }

    private Resources getResources() {
        return getApplication().getResources();
    }

    public ArrayList<ReactPackage> getPackages() {
        // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList that callers
        // can add to or remove from. The order of packages is kept exactly as listed, and the
        // numeric arguments to TypedReactPackage and CommunityReactPackage are passed through
        // unchanged.
        return new ArrayList<>(Arrays.asList(new MainReactPackage(this.mConfig), new TypedReactPackage(15), new CommunityReactPackage(5), new TypedReactPackage(7), new com.reactnativecommunity.blurview.BlurViewPackage(), new TypedReactPackage(12), new TypedReactPackage(5), new TypedReactPackage(0), new TypedReactPackage(11), new TypedReactPackage(16), new TypedReactPackage(8), new TypedReactPackage(14), new CommunityReactPackage(0), new RnModulePackage(), new TypedReactPackage(10), new TypedReactPackage(6), new CommunityReactPackage(3), new RNSkiaPackage(), new TypedReactPackage(9), new CommunityReactPackage(4), new SvgPackage()));
    }
}
