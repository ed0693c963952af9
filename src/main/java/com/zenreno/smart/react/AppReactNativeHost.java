/*
 * Configures a React Native host that runs one plugin card bundle for one device. The bundle file,
 * package list, developer support and JS exception handling all come from the public fields set on
 * this host. createReactInstanceManager drives the build: it resolves the bundle path first, which
 * sets bundleIsInternal, then asks getPackages for a fresh PluginReactPackage that copies that
 * flag. After the build it hands the manager to the package and, if the package already has a
 * native module, to that module too, so either creation order leaves both wired to the same
 * manager. devMode chooses between the dev support factory with a reload menu entry and a custom
 * JS exception handler.
 */
package com.zenreno.smart.react;

import android.app.Application;
import android.content.Context;

import com.facebook.react.JSEngineResolutionAlgorithm;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.facebook.react.SdkPackageList;
import com.facebook.react.bridge.JSIModulePackage;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.defaults.DefaultJSIModulePackage;
import com.facebook.react.defaults.DefaultTurboModuleManagerDelegate;
import com.facebook.react.devsupport.DevSupportManagerFactory;
import com.zenreno.smart.refactor.debug.PluginDebugRecord;
import com.zenreno.smart.refactor.debug.PluginDebugPackageManager;
import com.zenreno.smart.refactor.ui.devices.DeviceItem;
import com.zenreno.smart.refactor.workers.RnCardPluginFileRepo;
import com.zenreno.smart.statistic.RNCardExceptionHandler;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import tracking.TrackerHolder;

public final class AppReactNativeHost extends ReactNativeHost {
    public com.zenreno.smart.refactor.ui.devices.DeviceItemUIState deviceManager;
    /**
     * Turns on developer support, the dev support factory and the Reload Card menu entry, and
     * turns off the custom JS exception handler.
     */
    public boolean devMode;
    /**
     * Set by getJSBundleFile and copied into each PluginReactPackage built by getPackages, so the
     * bundle must be resolved before the packages are created.
     */
    public boolean bundleIsInternal;
    public DeviceItem device;
    public String pluginName;
    /**
     * Last package built by getPackages; getJSBundleFile and createReactInstanceManager update it
     * in place.
     */
    public PluginReactPackage pluginPackage;
    /**
     * Must be non-null before getPackages or getJSBundleFile runs: getPackages fails fast through
     * requireNonNull, and getJSBundleFile dereferences it directly.
     */
    public com.zenreno.smart.refactor.data.repo.RNCardRepository repository;

    public AppReactNativeHost(Application application) {
        super(application);
    }

    @Override // com.facebook.react.ReactNativeHost
    public final boolean getUseDeveloperSupport() {
        // Developer support is on only in dev mode and only when no debug-installed plugin is
        // registered under pluginName; a debug-installed plugin is instead loaded from its local
        // bundle file by getJSBundleFile.
        if (this.devMode) {
            Application application = getApplication();
            if (PluginDebugPackageManager.INSTANCE.findCategoryPlugin(application, this.pluginName) == null) {
                return true;
            }
        }
        return false;
    }

    @Override // com.facebook.react.ReactNativeHost
    public final JavaScriptExecutorFactory getJavaScriptExecutorFactory() {
        // Null means no executor factory is passed to the builder; the engine choice comes from
        // getJSEngineResolutionAlgorithm.
        return null;
    }

    @Override // com.facebook.react.ReactNativeHost
    public final List<ReactPackage> getPackages() {
        // Each call builds a new package and replaces pluginPackage. Its enabled flag copies
        // bundleIsInternal as it stands at that moment, so getJSBundleFile must have run first for
        // the flag to be current.
        PluginReactPackage reactPackage = new PluginReactPackage(this.device, this.pluginName, Objects.requireNonNull(this.repository), this.deviceManager);
        reactPackage.enabled = this.bundleIsInternal;
        this.pluginPackage = reactPackage;
        // The plugin package comes first, then the two fixed packages, then the SDK's package
        // list, all joined into one new list.
        return kotlin.collections.CollectionsKt.plus((Iterable) kotlin.collections.CollectionsKt.listOf(new ReactPackage[]{this.pluginPackage, new com.solmevio.maps.TypedReactPackage(3), new com.reactnativecommunity.webview.CommunityReactPackage(1)}), new SdkPackageList(getApplication()).getPackages());
    }

    @Override // com.facebook.react.ReactNativeHost
    public final String getJSMainModuleName() {
        // Side effect: each read of the module name syncs the tracker's dev mode to devMode, and
        // createReactInstanceManager reads it once per build.
        TrackerHolder.setDevMode(this.devMode);
        return "index";
    }

    @Override // com.facebook.react.ReactNativeHost
    public final DevSupportManagerFactory getDevSupportManagerFactory() {
        // Outside dev mode no dev support factory is supplied.
        if (!this.devMode) {
            return null;
        }
        return new com.horcrux.svg.o000OOo_2(9);
    }

    @Override // com.facebook.react.ReactNativeHost
    public final String getBundleAssetName() {
        // Asset fallback used when the resolved bundle file does not exist; for pluginName "clock"
        // with '/' as the separator it yields plugin/home_card/clock/index.android.bundle.
        String str = File.separator;
        return "plugin/home_card" + str + this.pluginName + str + "index.android.bundle";
    }

    @Override // com.facebook.react.ReactNativeHost
    public final ReactPackageTurboModuleManagerDelegate.Builder getReactPackageTurboModuleManagerDelegateBuilder() {
        return new DefaultTurboModuleManagerDelegate.Builder();
    }

    @Override // com.facebook.react.ReactNativeHost
    public final JSIModulePackage getJSIModulePackage() {
        return new DefaultJSIModulePackage(this);
    }

    @Override // com.facebook.react.ReactNativeHost
    public final JSEngineResolutionAlgorithm getJSEngineResolutionAlgorithm() {
        return JSEngineResolutionAlgorithm.HERMES;
    }

    @Override // com.facebook.react.ReactNativeHost
    public final ReactInstanceManager createReactInstanceManager() {
        ReactMarker.logMarker(ReactMarkerConstants.BUILD_REACT_INSTANCE_MANAGER_START);
        // Every builder setting is read from this host's own overrides, so devMode, pluginName,
        // device and repository must be set before this method runs.
        ReactInstanceManagerBuilder useDeveloperSupport = ReactInstanceManager.builder().setApplication(getApplication()).setJSMainModulePath(getJSMainModuleName()).setUseDeveloperSupport(getUseDeveloperSupport()).setDevSupportManagerFactory(getDevSupportManagerFactory()).setDevLoadingViewManager(getDevLoadingViewManager()).setRequireActivity(getShouldRequireActivity()).setLazyViewManagersEnabled(getLazyViewManagersEnabled()).setSurfaceDelegateFactory(getSurfaceDelegateFactory()).setLazyViewManagersEnabled(getLazyViewManagersEnabled()).setRedBoxHandler(getRedBoxHandler()).setJavaScriptExecutorFactory(getJavaScriptExecutorFactory()).setJSIModulesPackage(getJSIModulePackage()).setInitialLifecycleState(LifecycleState.BEFORE_CREATE).setReactPackageTurboModuleManagerDelegateBuilder(getReactPackageTurboModuleManagerDelegateBuilder()).setJSEngineResolutionAlgorithm(getJSEngineResolutionAlgorithm());
        // Outside dev mode, JS errors go to a handler that holds this host only through a weak
        // reference, so the handler does not keep the host reachable.
        if (!this.devMode) {
            RNCardExceptionHandler osApiLevel = new RNCardExceptionHandler();
            AppReactNativeHost reactNativeHost = this;
            osApiLevel.reactNativeHostRef = new WeakReference<>(reactNativeHost);
            useDeveloperSupport.setJSExceptionHandler(osApiLevel);
        }
        // Resolving the bundle here, before getPackages below, sets bundleIsInternal so the new
        // package picks up the right flag.
        String jSBundleFile = getJSBundleFile();
        // A path that does not exist on disk falls back to the packaged asset name.
        if (new File(jSBundleFile).exists()) {
            useDeveloperSupport.setJSBundleFile(jSBundleFile);
        } else {
            useDeveloperSupport.setBundleAssetName(getBundleAssetName());
        }
        Iterator<ReactPackage> it = getPackages().iterator();
        while (it.hasNext()) {
            useDeveloperSupport.addPackage(it.next());
        }
        ReactInstanceManager build = useDeveloperSupport.build();
        ReactMarker.logMarker(ReactMarkerConstants.BUILD_REACT_INSTANCE_MANAGER_END);
        if (this.devMode) {
            // Only dev builds get the Reload Card menu entry, and it is bound to this host.
            build.getDevSupportManager().addCustomDevOption("Reload Card", new ReloadDevOptionHandler(this, 0));
        }
        build.addReactInstanceEventListener(new com.facebook.react.CardContextLogger(1));
        // The package may create its native module during the build or later. Setting
        // reactInstanceManager covers the later case, and updateReactInstanceManager covers a
        // module that already exists.
        PluginReactPackage pluginReactPackage = this.pluginPackage;
        if (pluginReactPackage != null) {
            pluginReactPackage.reactInstanceManager = build;
            RRPluginMultiModule pluginModule = pluginReactPackage.pluginModule;
            if (pluginModule != null) {
                pluginModule.updateReactInstanceManager(build);
            }
        }
        return build;
    }

    // Prefers a debug-installed plugin, otherwise the newer of the internal and external bundles.
    @Override // com.facebook.react.ReactNativeHost
    public final String getJSBundleFile() {
        // Suffix checked at the end to tell whether the chosen path is the internal copy, for
        // example internal/clock/index.android.bundle.
        String separator = File.separator;
        String internalBundleSuffix = "internal" + separator + (this.pluginName + separator + "index.android.bundle");
        RnCardPluginFileRepo bundleManager = this.repository.getWorkerRepository();
        String name = this.pluginName;
        Context context = bundleManager.context;
        PluginDebugRecord debugPlugin = PluginDebugPackageManager.INSTANCE.findCategoryPlugin(context, name);
        String bundlePath;
        // A debug-installed plugin wins outright: its version is recorded and its own local path
        // is returned.
        if (debugPlugin != null) {
            bundleManager.recordVersion(name, debugPlugin.getVersion());
            bundlePath = debugPlugin.getLocalBundlePath();
        } else {
            // Either version map may lack the plugin; the four null combinations decide which
            // directory under files/plugin_category_v2 is used.
            Integer internalVersion = bundleManager.internalVersions.get(name);
            Integer externalVersion = bundleManager.externalVersions.get(name);
            String categoryDir = context.getFilesDir().getAbsolutePath() + "/plugin_category_v2/";
            String relativeBundle = name + separator + "index.android.bundle";
            if (internalVersion != null && externalVersion == null) {
                bundleManager.recordVersion(name, internalVersion);
                bundlePath = categoryDir + "internal" + separator + relativeBundle;
            } else if (internalVersion == null && externalVersion != null) {
                bundleManager.recordVersion(name, externalVersion);
                bundlePath = categoryDir + "external" + separator + relativeBundle;
            } else if (internalVersion != null && externalVersion != null) {
                // Internal must be strictly greater to win, so equal versions pick external.
                // Internal 5 with external 5 gives external/<name>/index.android.bundle; internal
                // 6 with external 5 gives the internal path.
                if (internalVersion.intValue() > externalVersion.intValue()) {
                    bundleManager.recordVersion(name, internalVersion);
                    bundlePath = categoryDir + "internal" + separator + relativeBundle;
                } else {
                    bundleManager.recordVersion(name, externalVersion);
                    bundlePath = categoryDir + "external" + separator + relativeBundle;
                }
            } else {
                // When neither version is known, no version is recorded and an empty path is
                // returned.
                bundlePath = "";
            }
        }
        // Case-sensitive suffix test; a debug plugin's path counts as internal only if it also
        // ends with this suffix.
        boolean isInternal = kotlin.text.StringsKt.endsWith(bundlePath, internalBundleSuffix, false);
        this.bundleIsInternal = isInternal;
        // Keeps an already-built package in step, because getPackages copies the flag only when it
        // creates the package.
        PluginReactPackage pluginReactPackage = this.pluginPackage;
        if (pluginReactPackage != null) {
            pluginReactPackage.enabled = isInternal;
        }
        return bundlePath;
    }
}
