/*
 * Bridges React Native calls to native code. The test-environment flag is stored in app
 * preferences, and tab bar changes go to HomeActivity on the UI thread. Permission, cache and
 * logout work is handed to an implementation obtained from a singleton entry point. Async methods
 * launch a coroutine on the main dispatcher, fetch that implementation, switch to its IO
 * dispatcher where one is used, and pass the JS promise along rather than resolving it here.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import android.view.View
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.fbreact.NativeRRPluginStateSyncTurboModuleSpec
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.utils.AppPreferences
import entrypoint.EntryPointAccessor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logger2

/**
 * RNT端调用的API
 */
class RRPluginStateSyncTurboModule(
    reactContext: ReactApplicationContext,
) : NativeRRPluginStateSyncTurboModuleSpec(reactContext), CoroutineScope {

    companion object {
        private const val TAG = "RRPluginStateSyncTurboModule"
    }

    // A new job is created on every access, always on the main dispatcher
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + SupervisorJob()

    /**
     * Performs the entry point lookup on every call instead of caching the result, and returns the
     * implementation it provides.
     */
    private fun getImpl(): RRPluginStateSyncTurboModuleImpl {
        val config = reactApplicationContext.applicationContext
        val singletonEntryPoint: SingletonEntryPoint =
            EntryPointAccessor.getEntryPoint(config, SingletonEntryPoint::class.java)
        val pluginModule = singletonEntryPoint.pluginStateSyncImpl()
        return pluginModule
    }

    /**
     * This no-op is the listener hook that React Native's event emitter calls; this module tracks
     * no subscriptions.
     */
    @ReactMethod
    fun addListener(eventName: String?) {
        // NO-OP
    }

    @ReactMethod
    fun removeListeners(count: Int?) {
        // NO-OP
    }

    override fun closeFeatureRN(type: String?, tag: String?) {
        Logger2.i(TAG, "closeFeatureRN: $type")
    }

    @Deprecated("Not used, just for compatibility with old version")
    override fun afterLogin(data: ReadableMap?, promise: Promise?) {
        Logger2.d(TAG, "afterLogin not used")
        // Rejecting with code "-1" means a JS caller gets an error rather than a promise that
        // never settles; a null promise reports nothing.
        promise?.reject("-1", "afterLogin not used")
    }

    @Deprecated("Used by RRAuthTurboModule.loginSuccess")
    override fun triggerLogin(data: ReadableMap?, trigger: Boolean, promise: Promise?) {
        Logger2.d(TAG, "triggerLogin not used")
        promise?.reject("-1", "triggerLogin not used")
    }

    override fun setUseTestEnvironment(isTest: Boolean, promise: Promise?) {
        Logger2.i(TAG, "setUseTestEnvironment")
        // Writes 1 for test and 0 otherwise under "default-server", the same key that
        // getUseTestEnvironment reads.
        AppPreferences.setImportantInt(
            reactApplicationContext,
            if (isTest) 1 else 0,
            "default-server"
        )
        promise?.resolve(true)
    }

    override fun getUseTestEnvironment(promise: Promise?) {
        Logger2.i(TAG, "getUseTestEnvironment")
        // Uses 0 as the default when the key is unset, so a missing value means not test, while
        // any nonzero stored value, e.g. 1, yields true.
        val isTest = AppPreferences.getImportantInt(
            reactApplicationContext,
            0,
            "default-server"
        ) != 0
        promise?.resolve(isTest)
    }

    override fun getIsTestPermissions(promise: Promise?) {
        Logger2.i(TAG, "getIsTestPermissions")
        // Resolves nothing itself; the promise goes to canUseInnerFeedback, which runs on the
        // implementation's IO dispatcher.
        launch {
            val impl = getImpl()
            withContext(impl.ioDispatcher) {
                impl.canUseInnerFeedback(promise)
            }
        }
    }

    override fun clearAppCache(promise: Promise?) {
        Logger2.i(TAG, "clearAppCache")
        launch {
            val impl = getImpl()
            withContext(impl.ioDispatcher) {
                impl.clearAppCache(promise)
            }
        }
    }

    override fun getAppCacheSize(promise: Promise?) {
        Logger2.i(TAG, "getAppCacheSize")
        launch {
            val impl = getImpl()
            withContext(impl.ioDispatcher) {
                impl.getAppCacheSize(promise)
            }
        }
    }

    /**
     * The activity is checked again inside the runnable, so nothing happens if the current
     * activity is no longer a HomeActivity by the time it runs.
     */
    override fun showTabbar() {
        Logger2.i(TAG, "showTabbar")
        (currentActivity as? HomeActivity)?.runOnUiThread {
            (currentActivity as? HomeActivity)?.showBottomBar()
        }
    }

    /**
     * Sets bottomBarHidden and hides bottomContainer directly, whereas showTabbar calls
     * showBottomBar on the activity.
     */
    override fun hideTabbar() {
        Logger2.i(TAG, "hideTabbar")
        (currentActivity as? HomeActivity)?.runOnUiThread {
            (currentActivity as? HomeActivity)?.let { activity ->
                activity.bottomBarHidden = true
                activity.bottomContainer.visibility = View.GONE
            }
        }
    }

    override fun loadFeatureCache(type: String?, promise: Promise?) {
        Logger2.d(TAG, "loadFeatureCache: $type")
        // Passes type to the implementation unchanged, including null.
        launch {
            val impl = getImpl()
            withContext(impl.ioDispatcher) {
                impl.loadFeatureCache(type, promise)
            }
        }
    }

    /**
     * The data map is only logged and never passed on. Unlike the cache methods, the logout call
     * stays on the main dispatcher with no IO switch.
     */
    override fun doLogout(data: ReadableMap?, promise: Promise?) {
        Logger2.d(TAG, "doLogout $data")
        launch {
            val impl = getImpl()
            impl.doLogout(promise)
        }
    }
}
