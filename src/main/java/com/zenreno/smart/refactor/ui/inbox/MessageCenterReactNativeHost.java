/*
 * Serves the "MessageApp" React Native app and decides where its JS bundle comes from. The bundle
 * path comes from the plugin repository's info for debugConfig. If that path is empty, the host
 * blocks once on a helper and asks again, and if it is still empty it uses the repository's assets
 * path. Developer support depends on two stored preferences and on whether a debug feature plugin
 * is present. The host also fixes the native package list, Hermes as the engine and the default
 * TurboModule and JSI setup.
 */
package com.zenreno.smart.refactor.ui.inbox;

import android.app.Application;

import com.facebook.react.JSEngineResolutionAlgorithm;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.facebook.react.bridge.JSIModulePackage;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.react.defaults.DefaultJSIModulePackage;
import com.facebook.react.defaults.DefaultTurboModuleManagerDelegate;
import com.facebook.react.shell.MainReactPackage;
import com.horcrux.svg.SvgPackage;
import com.reactnativecommunity.webview.CommunityReactPackage;
import com.solmevio.maps.TypedReactPackage;
import com.zenreno.smart.react.ReactNativeHostBase;
import com.zenreno.smart.refactor.data.repo.plugins.FeaturePluginInfo;
import com.zenreno.smart.refactor.data.repo.plugins.FeatureResource;
import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository;
import com.zenreno.smart.refactor.debug.PluginDebugPackageManager;
import com.zenreno.smart.utils.AppPreferences;

import java.util.List;

import kotlin.text.Regex;

import app.logging.Logger2;

import rnmodules.RnModulePackage;

public final class MessageCenterReactNativeHost extends ReactNativeHostBase {

    /**
     * Passed to the repository for both the plugin bundle and the assets path; its feature type is
     * also used in the developer-support check.
     */
    public final FeatureResource debugConfig;
    public final PluginResourceRepository bundleResolver;
    public final String mainComponentName;

    public MessageCenterReactNativeHost(Application application, FeatureResource debugConfig,
                                        PluginResourceRepository bundleResolver) {
        super(application);
        this.debugConfig = debugConfig;
        this.bundleResolver = bundleResolver;
        this.mainComponentName = "MessageApp";
    }

    @Override
    public final boolean getUseDeveloperSupport() {
        Application application = getApplication();
        // Returns true only when "rn-debug" is set, "rn_debug_type" equals 9, and no feature
        // plugin is available for debugConfig's type; every other combination returns false.
        if (AppPreferences.getMiscBoolean(application, "rn-debug")) {
            if (AppPreferences.getMiscInt(application, "rn_debug_type") == 9) {
                Regex regex = PluginDebugPackageManager.safeNamePattern;
                if (!PluginDebugPackageManager.INSTANCE.isAppFeaturePluginAvailable(application, this.debugConfig.getFeatureType())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final String getComponentName() {
        return mainComponentName;
    }

    @Override
    public final List<ReactPackage> getPackages() {
        // Each call builds a new mutable list of fifteen packages; several package classes appear
        // more than once with different int arguments.
        return kotlin.collections.CollectionsKt.mutableListOf(new ReactPackage[]{
                new MainReactPackage(),
                new TypedReactPackage(11),
                new CommunityReactPackage(5),
                new CommunityReactPackage(4),
                new CommunityReactPackage(3),
                new RnModulePackage(),
                new CommunityReactPackage(0),
                new SvgPackage(),
                new TypedReactPackage(5),
                new TypedReactPackage(12),
                new TypedReactPackage(14),
                new com.reactnativecommunity.blurview.BlurViewPackage(),
                new CommunityReactPackage(1),
                new TypedReactPackage(3),
                new TypedReactPackage(6)
        });
    }

    @Override
    public final ReactPackageTurboModuleManagerDelegate.Builder getReactPackageTurboModuleManagerDelegateBuilder() {
        return new DefaultTurboModuleManagerDelegate.Builder();
    }

    @Override
    public final JSIModulePackage getJSIModulePackage() {
        return new DefaultJSIModulePackage(this);
    }

    @Override
    public final String getJSMainModuleName() {
        // Names the entry module, "index", that is requested when the bundle is served in
        // developer mode.
        return "index";
    }

    @Override
    public final JavaScriptExecutorFactory getJavaScriptExecutorFactory() {
        // No custom executor factory is supplied; the engine is chosen by
        // getJSEngineResolutionAlgorithm below.
        return null;
    }

    @Override
    public final JSEngineResolutionAlgorithm getJSEngineResolutionAlgorithm() {
        return JSEngineResolutionAlgorithm.HERMES;
    }

    @Override
    public final String getJSBundleFile() {
        FeaturePluginInfo pluginInfo = this.bundleResolver.getPluginInfo(this.debugConfig, true);
        String filePath = pluginInfo != null ? pluginInfo.indexBundlePath : null;
        // A null plugin info and an empty path are treated the same; after the blocking call the
        // repository is queried again rather than reusing the first result.
        if (filePath == null || filePath.length() == 0) {
            MessageCenterReactNativeHostBundleFileKt.getJSBundleFileAvailableBlocking(this);
            FeaturePluginInfo pluginInfo2 = this.bundleResolver.getPluginInfo(this.debugConfig, true);
            filePath = pluginInfo2 != null ? pluginInfo2.indexBundlePath : null;
        }

        android.util.Log.i("MessageCenterReactActivityDelegate", "fileBundle: " + filePath);
        // For example, if both lookups give "" or null, the bundle is loaded from the repository's
        // assets path for debugConfig.
        if (filePath == null || filePath.length() == 0) {
            Logger2.log("MessageCenterReactActivityDelegate","useAssetsBundle");
            return this.bundleResolver.assetsPath(this.debugConfig);
        }

        return filePath;
    }
}
