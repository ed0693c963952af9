/*
 * React Native host shared by three screens and chosen by variant. Variant 0, or any value the
 * constructor does not match, serves INNER_FEEDBACK; 1 serves LoginPage and 2 serves
 * ConfigNetwork. Each override switches on variant to pick the developer-support rule, the JS
 * bundle path and the native package list. The bundle path comes from the plugin resource
 * repository for the given feature. Debug support depends on stored preferences and on whether a
 * plugin APK is installed.
 */
package com.zenreno.smart.refactor.ui.personal;

import android.app.Application;

import com.facebook.react.ReactPackage;
import com.facebook.react.SdkPackageList;
import com.facebook.react.shell.MainReactPackage;
import com.horcrux.svg.SvgPackage;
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

public final class MultiReactNativeHost extends ReactNativeHostBase {
    public final int variant;
    public final String componentName;

    public MultiReactNativeHost(Application application, FeatureResource pluginConfig, PluginResourceRepository bundleResolver, int variant) {
        super(application);

        this.variant = variant;

        // Values other than 1 and 2 land in this default branch, but the later switches send them
        // to their own default branches, which serve variant 2. For example, variant 3 is named
        // INNER_FEEDBACK but resolves debug support, bundles and packages the way variant 2 does.
        switch (variant) {
            default:
                this.pluginConfig = pluginConfig;
                this.bundleResolver = bundleResolver;
                this.componentName = "INNER_FEEDBACK";
                break;
            case 1:
                this.pluginConfig = pluginConfig;
                this.bundleResolver = bundleResolver;
                this.componentName = "LoginPage";
                break;
            case 2:
                this.pluginConfig = pluginConfig;
                this.bundleResolver = bundleResolver;
                this.componentName = "ConfigNetwork";
                break;
        }
    }

    /**
     * Both fields are set identically in every constructor branch. pluginConfig selects the
     * feature whose bundle and plugin APK are looked up.
     */
    public final FeatureResource pluginConfig;
    public final PluginResourceRepository bundleResolver;


    @Override
    public final boolean getUseDeveloperSupport() {
        // Every branch requires the rn-debug flag and no installed plugin APK for the feature. The
        // branches differ only in the rn_debug_type value they match: 5 for variant 0, 7 for
        // variant 1, 4 otherwise.
        switch (variant) {
            case 0:
                // 如果没有打开过RN调试,没有debug插件
                // 或者已经有了正式插件apk,都不能进行RN调试
                Application app = getApplication();
                boolean isOpen = AppPreferences.getMiscBoolean(app, "rn-debug");
                if (isOpen) {
                    Application app2 = getApplication();
                    int snapshot = AppPreferences.getMiscInt(app2, "rn_debug_type");
                    // Example: with rn-debug on, type 5 and no plugin APK, variant 0 returns true.
                    // Type 7, or an installed APK, makes it return false.
                    boolean isDebugLocalPlugin = snapshot == 5;
                    if (isDebugLocalPlugin) {
                        Regex regex = PluginDebugPackageManager.safeNamePattern;
                        Application app3 = getApplication();
                        boolean hasPluginApk = PluginDebugPackageManager.INSTANCE.isAppFeaturePluginAvailable(app3, pluginConfig.getFeatureType());
                        boolean miscBoolean = !hasPluginApk;
                        return miscBoolean;
                    }
                }
                // With the debug flag off, or a different debug type, the method falls through to
                // false.
                return false;
            case 1:
                // 如果没有打开过RN调试,没有debug插件
                // 或者已经有了正式插件apk,都不能进行RN调试
                Application app4 = getApplication();
                boolean isOpen2 = AppPreferences.getMiscBoolean(app4, "rn-debug");
                if (isOpen2) {
                    Application app5 = getApplication();
                    int i = AppPreferences.getMiscInt(app5, "rn_debug_type");
                    boolean isDebugLocalPlugin2 = i == 7;
                    if (isDebugLocalPlugin2) {
                        Regex regex2 = PluginDebugPackageManager.safeNamePattern;
                        Application app6 = getApplication();
                        boolean hasPluginApk2 = PluginDebugPackageManager.INSTANCE.isAppFeaturePluginAvailable(app6, pluginConfig.getFeatureType());
                        boolean miscBoolean2 = !hasPluginApk2;
                        return miscBoolean2;
                    }
                }
                return false;
            default:
                // 如果没有打开过RN调试,没有debug插件
                // 或者已经有了正式插件apk,都不能进行RN调试
                Application app7 = getApplication();
                boolean isOpen3 = AppPreferences.getMiscBoolean(app7, "rn-debug");
                if (isOpen3) {
                    Application app8 = getApplication();
                    int i2 = AppPreferences.getMiscInt(app8, "rn_debug_type");
                    boolean isDebugLocalPlugin3 = i2 == 4;
                    if (isDebugLocalPlugin3) {
                        Regex regex3 = PluginDebugPackageManager.safeNamePattern;
                        Application app9 = getApplication();
                        boolean hasPluginApk3 = PluginDebugPackageManager.INSTANCE.isAppFeaturePluginAvailable(app9, pluginConfig.getFeatureType());
                        boolean miscBoolean3 = !hasPluginApk3;
                        return miscBoolean3;
                    }
                }
                return false;
        }
    }

    @Override
    public final String getJSBundleFile() {
        // Variant 0 asks for plugin info with false and returns its bundle path, or null when
        // there is none, with no asset fallback. The other variants pass true and fall back to the
        // assets path.
        switch (variant) {
            case 0:
                FeaturePluginInfo loadPlugin = bundleResolver.getPluginInfo(pluginConfig, false);
                String poFile = loadPlugin != null ? loadPlugin.indexBundlePath : null;
                return poFile;
            case 1:
                FeaturePluginInfo loadPlugin2 = bundleResolver.getPluginInfo(pluginConfig, true);
                String poFile2 = loadPlugin2 != null ? loadPlugin2.indexBundlePath : null;
                // A missing or zero-length path switches to the assets path, and each choice is
                // traced under the RNAccountHost tag.
                if (poFile2 == null || poFile2.length() == 0) {
                    // 插件bundle路径为空时，使用asset中的index
                    String assetsPath = bundleResolver.assetsPath(pluginConfig);
                    Logger2.logTrace("RNAccountHost", "assetsPath: " + assetsPath);
                    poFile2 = assetsPath;
                } else {
                    Logger2.logTrace("RNAccountHost", "fileBundle: " + poFile2);
                }
                return poFile2;
            default:
                FeaturePluginInfo loadPlugin3 = bundleResolver.getPluginInfo(pluginConfig, true);
                String poFile3 = loadPlugin3 != null ? loadPlugin3.indexBundlePath : null;
                // Uses the same fallback as variant 1, but only the plugin path is traced, under a
                // different tag.
                if (poFile3 == null || poFile3.length() == 0) {
                    // 插件bundle路径为空时，使用asset中的index
                    poFile3 = bundleResolver.assetsPath(pluginConfig);
                } else {
                    Logger2.logTrace("NetConfigReactNativeHost", "fileBundle: " + poFile3);
                }
                return poFile3;
        }
    }

    @Override
    public final List getPackages() {
        // Variant 0 and the default branch prepend their own packages to the SDK package list,
        // because the list given first to plus comes first. Variant 1 returns a fixed list without
        // the SDK packages.
        switch (variant) {
            case 0:
                List packages = new SdkPackageList(getApplication()).getPackages();
                return kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.listOf(new TypedReactPackage(2)), packages);
            case 1:
                // The list starts with MainReactPackage and names each module explicitly, so a
                // package added to the SDK list is not picked up here.
                return kotlin.collections.CollectionsKt.listOf(new ReactPackage[]{new MainReactPackage(), new TypedReactPackage(11), new com.reactnativecommunity.webview.CommunityReactPackage(5), new com.reactnativecommunity.webview.CommunityReactPackage(4), new com.reactnativecommunity.webview.CommunityReactPackage(3), new rnmodules.RnModulePackage(), new com.reactnativecommunity.webview.CommunityReactPackage(0), new SvgPackage(), new TypedReactPackage(5), new TypedReactPackage(12), new TypedReactPackage(14), new com.reactnativecommunity.blurview.BlurViewPackage(), new TypedReactPackage(1), new com.reactnativecommunity.webview.CommunityReactPackage(1), new TypedReactPackage(3), new TypedReactPackage(6)});
            default:
                List packages2 = new SdkPackageList(getApplication()).getPackages();
                return kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.listOf(new ReactPackage[]{new TypedReactPackage(1), new TypedReactPackage(3), new com.reactnativecommunity.webview.CommunityReactPackage(1)}), packages2);
        }
    }

    @Override
    public final String getJSMainModuleName() {
        switch (variant) {
            case 0:
                return "index";
            case 1:
                return "index";
            default:
                return "index";
        }
    }

    @Override
    public final String getComponentName() {
        // Every branch returns the componentName chosen in the constructor.
        switch (variant) {
            case 0:
                return componentName;
            case 1:
                return componentName;
            default:
                return componentName;
        }
    }
}
