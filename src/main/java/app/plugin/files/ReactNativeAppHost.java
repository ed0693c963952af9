/*
 * Configures a React Native host. It returns the bundle file path and asset name given at
 * construction, uses "index" as the main module and turns developer support off. Its package list
 * is a WebView package and two TypedReactPackage instances, followed by the autolinked packages
 * from SdkPackageList.
 */
package app.plugin.files;

import android.app.Application;

import com.facebook.react.ReactPackage;
import com.facebook.react.SdkPackageList;
import com.solmevio.maps.TypedReactPackage;
import com.zenreno.smart.react.ReactNativeHostBase;

import java.util.ArrayList;
import java.util.List;


public final class ReactNativeAppHost extends ReactNativeHostBase {
    public final String jsBundleFile;
    public final String bundleAssetName;

    public ReactNativeAppHost(Application application, String jsBundleFile, String value, String bundleAssetName) {
        super(application);
        this.jsBundleFile = jsBundleFile;
        this.bundleAssetName = bundleAssetName;
        if (value != null) {
            kotlin.text.StringsKt.isBlank(value);
        }
    }

    @Override
    public final String getBundleAssetName() {
        return this.bundleAssetName;
    }

    @Override
    public final String getJSBundleFile() {
        return this.jsBundleFile;
    }

    @Override
    public final String getJSMainModuleName() {
        return "index";
    }

    @Override
    public final List getPackages() {
        // A new SdkPackageList is built from the application on each call.
        ArrayList autolinkedPackages = new SdkPackageList(getApplication()).getPackages();
        autolinkedPackages.getClass();
        // Extra packages are combined with the autolinked ones
        return kotlin.collections.CollectionsKt.plus((Iterable) kotlin.collections.CollectionsKt.listOf(new ReactPackage[]{new com.reactnativecommunity.webview.CommunityReactPackage(1),
                new TypedReactPackage(1), new TypedReactPackage(3)}), autolinkedPackages);
    }

    @Override
    public final boolean getUseDeveloperSupport() {
        return false;
    }
}
