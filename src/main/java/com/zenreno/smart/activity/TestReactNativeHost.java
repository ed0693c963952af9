/*
 * Configures the React Native host that ReactActivityDelegateImpl builds for its test mode.
 * Developer support is on, the JS entry module is "index", the module name is "Test" and no bundle
 * file is given. The SDK package list is extended with three extra packages.
 */
package com.zenreno.smart.activity;

import android.app.Application;

import com.facebook.react.ReactPackage;
import com.facebook.react.SdkPackageList;
import com.facebook.react.devsupport.DevSupportManagerFactory;
import com.zenreno.smart.react.ReactNativeHostBase;

import java.util.ArrayList;
import java.util.List;

/** RNTestActivity 使用的 ReactNativeHost。 */
public final class TestReactNativeHost extends ReactNativeHostBase {
    public final String moduleName = "Test";

    public TestReactNativeHost(Application application) {
        super(application);
    }

    @Override
    public final String getJSMainModuleName() {
        return "index";
    }

    @Override
    public final boolean getUseDeveloperSupport() {
        return true;
    }

    @Override
    public final List getPackages() {
        // Starts from the packages that SdkPackageList reports for this application.
        ArrayList<ReactPackage> packages = new SdkPackageList(getApplication()).getPackages();
        // The result lists the three extra packages first, followed by the SDK packages.
        return kotlin.collections.CollectionsKt.plus((Iterable) kotlin.collections.CollectionsKt.listOf(new ReactPackage[]{new com.solmevio.maps.TypedReactPackage(1),
                new com.reactnativecommunity.webview.CommunityReactPackage(1), new com.solmevio.maps.TypedReactPackage(3)}), packages);
    }

    @Override
    public final String getModuleName() {
        return this.moduleName;
    }

    @Override
    public final DevSupportManagerFactory getDevSupportManagerFactory() {
        // Creates a new DefaultDevSupportManagerFactory on every call.
        DevSupportManagerFactory result = new com.facebook.react.devsupport.DefaultDevSupportManagerFactory();
        return result;
    }

    @Override
    public final String getJSBundleFile() {
        // Returns null, so the host is given no bundle file path.
        return null;
    }
}
