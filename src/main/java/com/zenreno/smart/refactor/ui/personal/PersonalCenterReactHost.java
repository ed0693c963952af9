/*
 * Supplies the React Native configuration for the "ProfilePage" module, above all where its
 * JavaScript bundle comes from. The constructor starts an asynchronous load of plugin info.
 * getJSBundleFile then looks up the bundle path for the given feature resource. When that lookup
 * misses, it starts or waits for the load, and it falls back to the repository's assets path when
 * no path turns up. The remaining overrides fix the Hermes engine, the native package list and the
 * TurboModule delegate, and enable developer support only under specific debug preferences.
 */
package com.zenreno.smart.refactor.ui.personal;

import android.app.Application;
import android.os.SystemClock;

import com.facebook.react.JSEngineResolutionAlgorithm;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.facebook.react.SdkPackageList;
import com.facebook.react.bridge.JSIModulePackage;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.react.defaults.DefaultJSIModulePackage;
import com.facebook.react.defaults.DefaultTurboModuleManagerDelegate;
import com.solmevio.maps.TypedReactPackage;
import com.zenreno.smart.react.ReactNativeHostBase;
import com.zenreno.smart.refactor.data.repo.plugins.FeaturePluginInfo;
import com.zenreno.smart.refactor.data.repo.plugins.FeatureResource;
import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository;
import com.zenreno.smart.refactor.debug.PluginDebugPackageManager;
import com.zenreno.smart.utils.AppPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.Regex;

import app.logging.Logger2;

public final class PersonalCenterReactHost extends ReactNativeHostBase {
    public final String moduleName;
    public final PluginResourceRepository pluginRepository;
    public final FeatureResource pluginSource;

    public PersonalCenterReactHost(Application application, FeatureResource pluginSource, PluginResourceRepository pluginRepo) {
        super(application);

        this.pluginSource = pluginSource;
        this.pluginRepository = pluginRepo;
        this.moduleName = "ProfilePage";
        // Starts loading plugin info at construction; getJSBundleFile repeats the call only when
        // its own lookup misses.
        pluginRepository.initPluginsInfoAsync("PersonalCenterNativeHost#" + "host_init");
    }

    @Override
    public final String getModuleName() {
        return this.moduleName;
    }

    @Override
    public final String getJSBundleFile() {
        long startedAt = SystemClock.elapsedRealtime();
        boolean warmUpTriggered = false;
        boolean needWarmUp = false;
        boolean waitedForReady = false;
        boolean waitSuccess = false;
        boolean fallback = true;
        FeaturePluginInfo pluginInfo = pluginRepository.getPluginInfo(pluginSource, true);
        String info = pluginInfo != null ? pluginInfo.indexBundlePath : null;
        // A cache hit means the repository already holds a non-empty index bundle path; an empty
        // string counts as a miss.
        boolean cacheHit = info != null && info.length() != 0;
        String bundlePath;
        if (!cacheHit) {
            // True when this call started a new load.
            warmUpTriggered = pluginRepository.initPluginsInfoAsync("PersonalCenterNativeHost#" + "get_js_bundle_file");
            // Nothing new was started and the repository is not ready: an earlier init is still running
            needWarmUp = !warmUpTriggered && !(Boolean) pluginRepository.getReady().getValue();
            if (warmUpTriggered || needWarmUp) {
                // Blocks the calling thread until the warm-up finishes or the wait fails; the
                // lookup is retried only after a successful wait.
                waitSuccess = WaitForPluginWarmUpKt.waitForPluginWarmUpBlocking(this);
                if (waitSuccess) {
                    FeaturePluginInfo refreshed = pluginRepository.getPluginInfo(pluginSource, true);
                    info = refreshed != null ? refreshed.indexBundlePath : null;
                }
                waitedForReady = true;
            }
        }
        // Worked case: on a miss where no load is started and the repository is not ready,
        // needWarmUp is true, so the code waits. If the retried lookup then yields a path, that
        // path is used and fallback becomes false; otherwise assetsPath is returned. When the
        // repository is already ready, no wait happens and the assets path is used directly.
        if (info != null && info.length() != 0) {
            fallback = false;
            bundlePath = info;
        } else {
            bundlePath = pluginRepository.assetsPath(pluginSource);
        }
        // Records the timing and which branch produced the path, one line per call.
        Logger2.debug(
                "PersonalCenterNativeHost",
                "getJSBundleFile durationMs=" + (SystemClock.elapsedRealtime() - startedAt) +
                        " cacheHit=" + cacheHit +
                        " asyncInitTriggered=" + warmUpTriggered +
                        " initAlreadyInProgress=" + needWarmUp +
                        " waitedForInit=" + waitedForReady +
                        " waitSuccess=" + waitSuccess +
                        " fallback=" + fallback +
                        " bundlePath=" + bundlePath
        );
        return bundlePath;
    }

    @Override
    public final JSEngineResolutionAlgorithm getJSEngineResolutionAlgorithm() {
        // Selects Hermes as the JavaScript engine for this host.
        return JSEngineResolutionAlgorithm.HERMES;
    }

    @Override
    public final JSIModulePackage getJSIModulePackage() {
        return new DefaultJSIModulePackage(this);
    }

    @Override
    public final String getJSMainModuleName() {
        return "index";
    }

    @Override
    public final JavaScriptExecutorFactory getJavaScriptExecutorFactory() {
        return null;
    }

    @Override
    public final List getPackages() {
        ArrayList<ReactPackage> base = new SdkPackageList(getApplication()).getPackages();
        base.getClass();
        Collection collection = (Collection) kotlin.collections.CollectionsKt.toList(base);
        // The web view and typed packages come first, followed by a copy of the SDK package list.
        return kotlin.collections.CollectionsKt.plus((Iterable) kotlin.collections.CollectionsKt.listOf(new ReactPackage[]{
                                new com.reactnativecommunity.webview.CommunityReactPackage(1),
                                new TypedReactPackage(3)
                        }), collection);
    }

    @Override
    public final ReactPackageTurboModuleManagerDelegate.Builder getReactPackageTurboModuleManagerDelegateBuilder() {
        return new DefaultTurboModuleManagerDelegate.Builder();
    }

    @Override
    public final boolean getUseDeveloperSupport() {
        // Developer support needs all three conditions: the misc flag "rn-debug" set, the misc int
        // "rn_debug_type" equal to 6, and no available app feature plugin for this host's feature
        // type. Any other combination returns false.
        boolean debugKit = AppPreferences.getMiscBoolean(getApplication(), "rn-debug");
        if (debugKit) {
            boolean debugReact = AppPreferences.getMiscInt(getApplication(), "rn_debug_type") == 6;
            if (debugReact) {
                Regex regex = PluginDebugPackageManager.safeNamePattern;
                if (!PluginDebugPackageManager.INSTANCE.isAppFeaturePluginAvailable(
                        getApplication(),
                        this.pluginSource.getFeatureType()
                )) {
                    return true;
                }
            }
        }
        return false;
    }
}
