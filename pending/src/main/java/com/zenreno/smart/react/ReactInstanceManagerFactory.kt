/*
 * Builds one lazily created React Native instance manager that loads the mall JavaScript bundle
 * from the app's files directory. It registers four native packages and uses the V8 executor.
 * Developer support depends on two stored preferences. The builder's bundle-fetch callback passes
 * its history to the crash reporter when the crash-report flag is on.
 */
package com.zenreno.smart.react

import appcontext.getApplication
import appflags.AppFlags
import com.facebook.react.bridge.JavaScriptExecutorFactory
import com.facebook.react.common.LifecycleState
import com.zenreno.smart.utils.SharedPrefUtil
import crashreport.CrashReporter
import mallcore.MallCorePackage
import mallext.MallExtensionsPackage
import mallmodules.MallModulesPackage
import mallviews.MallViewsPackage
import reactbuilder.InstanceManagerBuilder

object ReactInstanceManagerFactory {

    /**
     * Resolved when the object is first touched, so the application must already be available from
     * getApplication by then.
     */
    val bundlePath: String =
        getApplication().filesDir.absolutePath + "/plugin_v2/mall/index.android.bundle"

    /**
     * NONE mode does no locking, so the first access must happen on a single thread.
     */
    val mReactInstanceManager by lazy(LazyThreadSafetyMode.NONE) {
        InstanceManagerBuilder().apply {
            attachToContext = getApplication()
            mainComponent = "index"
        }.bundleAssetName(bundlePath).apply {
            packages.add(MallCorePackage())
            packages.add(MallModulesPackage())
            packages.add(MallViewsPackage())
            packages.add(MallExtensionsPackage())
            javaScriptExecutorFactory = JavaScriptExecutorFactory.JSEFACTORY.V8
            // Both checks must pass: "rn-debug" true and "rn_debug_type" equal to 1. For example,
            // true with type 2 leaves developer support off. Both are read only once, when the
            // manager is built.
            useDeveloperSupport = SharedPrefUtil.getBoolean(
                getApplication(),
                "rn-debug",
                false
            ) && SharedPrefUtil.getInt(getApplication(), "rn_debug_type") == 1
            lifecycleState = LifecycleState.BEFORE_CREATE
            // When the crash-report flag is off, the history is dropped.
            fetchJSBundleScriptCallback = { history ->
                if (AppFlags.crashReportEnabled) {
                    CrashReporter.getInstance().recordException(history)
                }
            }
        }.build()
    }
}
