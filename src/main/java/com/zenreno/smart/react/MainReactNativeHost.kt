/*
 * Hosts the React Native runtime for one selected device. setDevice stores the device and raises
 * reloadFlag when it differs from the last one, and the bundle path and debug module path are
 * derived from that device. Several getters call updateDebugFlag, so preference changes are seen
 * the next time the instance manager reads them. initialize and run start the context, while run
 * and reloadReactContext rebuild it after destroying the workers.
 */
package com.zenreno.smart.react

import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactPackage
import com.facebook.react.SdkPackageList
import com.facebook.react.bridge.ReactMarker
import com.facebook.react.bridge.ReactMarkerConstants
import com.facebook.react.common.LifecycleState
import com.facebook.react.devsupport.DevSupportManagerFactory
import com.facebook.react.devsupport.DefaultDevSupportManagerFactory
import com.reactnativecommunity.webview.CommunityReactPackage
import com.solmevio.maps.TypedReactPackage
import com.zenreno.smart.SmartAppBase
import com.zenreno.smart.react.worker.WorkerExecutor
import com.zenreno.smart.refactor.debug.PluginDebugPackageManager
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.statistic.RNMainExceptionHandler
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.viewmodel.PackageNameViewModel
import debughost.DebugHostSettings
import debugmode.DebugModeHolder
import java.lang.ref.WeakReference

/**
 * The facade for RN runtime
 */
class MainReactNativeHost(application: SmartAppBase) : ReactNativeHostBase(application),
        Runnable {
    /**
     * Destroyed on reload and clear; each destroy loop walks an array copy, so changes to this
     * list during the loop do not affect it.
     */
    val workers = ArrayList<WorkerExecutor>()
    var debugMode = false
    @JvmField
    var device: DeviceSummary? = null

    /**
     * Its released flag is set by setDevice on a device change and cleared by reloadReactContext.
     */
    val reloadFlag = ReleaseLatch(0)

    /**
     * Filled by getJSBundleFile with the debug package version, or else the misc int saved under
     * the device model.
     */
    companion object {
        // Plugin version per product id, recorded when the bundle path is resolved
        @JvmField
        val pluginVersions = LinkedHashMap<Int, Int>()
    }

    fun stopWorkers() {
        if (workers.isNotEmpty()) {
            workers.toTypedArray().forEach {
                it?.destroy()
            }
        }
    }

    /**
     * Debug mode needs rn-debug on, rn_debug_type equal to 2, and no local debug package for the
     * device. That package is looked up by product id, or by device name when there is no product,
     * and any other case yields false.
     */
    fun updateDebugFlag() {
        val app = application
        var debugFlag = false

        if (AppPreferences.getMiscBoolean(app, "rn-debug") && AppPreferences.getMiscInt(app, "rn_debug_type") == 2) {
            val device = device
            val pluginRecord = PluginDebugPackageManager.findDevicePlugin(application, device?.findProduct()?.id?.toString()?: device?.name)
            // Developer support only when no local debug package exists for the device
            debugFlag = pluginRecord == null
        }

        debugMode = debugFlag
    }

    fun reloadReactContext() {
        // The flag is cleared before the rebuild, so a device change arriving during it raises the
        // flag again.
        reloadFlag.released.getAndSet(false)
        workers.toTypedArray().forEach {
            it.destroy()
        }
        val reactInstanceManager = reactInstanceManager
        if (reactInstanceManager.hasStartedCreatingInitialContext()) {
            reactInstanceManager.recreateReactContextInBackground()
        } else {
            reactInstanceManager.createReactContextInBackground()
        }
    }

    /**
     * Computes the debug flag for the preset device and starts building its React context.
     */
    fun initialize() {
        updateDebugFlag()
        val reactInstanceManager = reactInstanceManager
        // Does nothing when a context has already been started; reloadReactContext handles
        // rebuilds.
        if (!reactInstanceManager.hasStartedCreatingInitialContext()) {
            reactInstanceManager.createReactContextInBackground()
        }
    }

    fun setDevice(device: DeviceSummary) {
        val lastDevice = this.device
        // A first device, or one whose duid or activeTime differs, raises the flag; an identical
        // device leaves it as it was.
        if (lastDevice == null || (device.duid != lastDevice.duid || device.activeTime != lastDevice.activeTime)) reloadFlag.released.set(true)
        this.device = device
        updateDebugFlag()
    }

    override fun clear() {
        super.clear()

        workers.toTypedArray().forEach {
            it?.destroy()
        }
    }

    override fun createReactInstanceManager(): ReactInstanceManager {
        ReactMarker.logMarker(ReactMarkerConstants.BUILD_REACT_INSTANCE_MANAGER_START)
        val builder = ReactInstanceManager.builder()
                .setApplication(application)
                .setJSMainModulePath(jsMainModuleName)
        // Refreshed right before it decides developer support; getJSMainModuleName, read just
        // above, refreshes it too.
        updateDebugFlag()
        builder.setUseDeveloperSupport(debugMode)
                .setDevSupportManagerFactory(devSupportManagerFactory)
                .setDevLoadingViewManager(devLoadingViewManager)
                .setRequireActivity(shouldRequireActivity)
                .setSurfaceDelegateFactory(surfaceDelegateFactory)
                .setLazyViewManagersEnabled(lazyViewManagersEnabled)
                .setRedBoxHandler(redBoxHandler)
                .setJavaScriptExecutorFactory(javaScriptExecutorFactory)
                .setJSIModulesPackage(jsiModulePackage)
                .setInitialLifecycleState(LifecycleState.BEFORE_CREATE)
                .setReactPackageTurboModuleManagerDelegateBuilder(
                        reactPackageTurboModuleManagerDelegateBuilder
                )
                .setJSEngineResolutionAlgorithm(jsEngineResolutionAlgorithm)
        for (reactPackage in packages) {
            builder.addPackage(reactPackage)
        }
        builder.setJSBundleFile(jsBundleFile)

        // Outside debug mode, JS exceptions go to RNMainExceptionHandler, which reaches this host
        // only through a weak reference.
        if (!debugMode) {
            val rnMainExceptionHandler = RNMainExceptionHandler()
            rnMainExceptionHandler.reactNativeHostRef = WeakReference(this)
            builder.setJSExceptionHandler(rnMainExceptionHandler)
        }

        val reactInstanceManager = builder.build()
        ReactMarker.logMarker(ReactMarkerConstants.BUILD_REACT_INSTANCE_MANAGER_END)

        reactInstanceManager.addReactInstanceEventListener(ReactContextInitListener(this))

        return reactInstanceManager
    }

    override fun getBundleAssetName(): String? {
        return "not-support"
    }

    override fun getDevSupportManagerFactory(): DevSupportManagerFactory? {
        updateDebugFlag()
        return if (debugMode) DefaultDevSupportManagerFactory() else null
    }


    /**
     * Prefers a local debug package's bundle; otherwise uses the installed plugin path, so model
     * abc gives <filesDir>/plugin_v3/abc/index.android.bundle. It also records the plugin version
     * when the device has a product.
     */
    override fun getJSBundleFile(): String? {
        val device = device
        val path: String?
        if (device!= null) {
            val app = application
            val pluginRecord = PluginDebugPackageManager.findDevicePlugin(application, device.findProduct()?.id?.toString()?: device.name)

            val product = device.findProduct()
            if (product != null) {
                pluginVersions[product.id] = pluginRecord?.version?: AppPreferences.getMiscInt(app, device.model.orEmpty())
            }

            path = if (pluginRecord != null)
                pluginRecord.localBundlePath
            else
                app.filesDir.absolutePath + "/plugin_v3/" + device.model + "/index.android.bundle"

        } else {
            path = ""
        }

        return path
    }

    override fun getJSMainModuleName(): String {
        updateDebugFlag()
        // In debug mode a device must be set because of the !! below; a resolved package name p
        // gives projects/p/Main/index.
        if (debugMode) {
            DebugModeHolder.setEnabled(debugMode)
            DebugHostSettings.prepare()
            return "projects/" + PackageNameViewModel.resolvePackageName(
                    device!!.model
            ) + "/Main/index"
        }
        return "index"
    }

    override fun getPackages(): List<ReactPackage> {
        val packages: ArrayList<ReactPackage> = SdkPackageList(application).packages
        // Three fixed packages come first, then the SDK package list, and the builder adds them in
        // this order.
        return listOf<ReactPackage>(TypedReactPackage(4), CommunityReactPackage(2), CommunityReactPackage(1)) + packages
    }



    /**
     * Recomputed on every call, so a preference change is reflected the next time this is asked.
     */
    override fun getUseDeveloperSupport(): Boolean {
        updateDebugFlag()
        return debugMode
    }

    /**
     * Reloads when a context already exists, otherwise starts the first one.
     */
    override fun run() {
        val reactInstanceManager = reactInstanceManager
        if (reactInstanceManager.hasStartedCreatingInitialContext()) {
            reloadReactContext()
        } else {
            reactInstanceManager.createReactContextInBackground()
        }
    }
}
