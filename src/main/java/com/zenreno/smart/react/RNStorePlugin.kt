/*
 * Provides the React Native module "RNStore". From JavaScript it can close the current page, hide
 * or show the home bottom bar, and fetch a Shopify mall token. The UI methods act only when the
 * current activity has the expected type and otherwise do nothing. Their work is launched on that
 * activity's lifecycleScope. Token requests are settled through TokenCallback, which also caches a
 * successful token in preferences before resolving.
 */
package com.zenreno.smart.react

import android.view.View
import androidx.lifecycle.lifecycleScope
import appcontext.AppContext.getApplication
import com.zenreno.smart.refactor.ui.OmniBaseActivity as BaseActivity
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import launcher.ActivityLauncher
import com.zenreno.smart.R
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.sdk.IDeviceListener
import com.zenreno.smart.sdk.api.ICallback
import com.zenreno.smart.sdk.bean.MallType
import com.zenreno.smart.sdk.bean.TokenInfo
import com.zenreno.smart.sdk.misc.MiscImpl
import com.zenreno.smart.utils.MiscPrefs as SharedPrefUtil
import devicesdk.DeviceListenerRegistry
import com.zenreno.smart.sdk.SdkGlobals as SdkEvents
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@ReactModule(name = RNStorePlugin.NAME)
class RNStorePlugin(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext), LifecycleEventListener {

    /**
     * Registering in the constructor lets host resume, pause and destroy events reach this module.
     * All three handlers are empty.
     */
    init {
        reactContext.addLifecycleEventListener(this)
    }

    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    fun closeCurrentPage() {
        val activity = this.currentActivity
        if (activity is BaseActivity) {
            // lifecycleScope runs on the main thread, which the activity calls need, because React
            // methods are invoked off it.
            activity.lifecycleScope.launch {
                activity.finish()
                // Runs after finish, so the transition override applies to this close.
                ActivityLauncher.overrideTransition(activity, 1)
            }
        }
    }

    @ReactMethod
    fun hideTabbar() {
        val activity = this.currentActivity
        if (activity is HomeActivity) {
            activity.lifecycleScope.launch {
                // Hides the container view directly, while showTabbar goes through showBottomBar
                // instead.
                activity.findViewById<View>(R.id.bottom_container).visibility = View.GONE
            }
        }
    }

    /**
     * 刷新用户token
     */
    @ReactMethod
    fun refreshCustomerToken(promise: Promise) {
        val deviceListeners: Map<String, List<IDeviceListener>> = DeviceListenerRegistry.listeners
        val eventBus: EventBus = SdkEvents.eventBus
        // Always asks for the SHOPIFY token type with a null second argument. The promise is
        // settled later, only inside TokenCallback.
        MiscImpl.getMallToken(MallType.SHOPIFY, null, TokenCallback(promise))
    }

    @ReactMethod
    fun showTabbar() {
        val activity = this.currentActivity
        if (activity is HomeActivity) {
            activity.lifecycleScope.launch {
                activity.showBottomBar()
            }
        }
    }


    override fun onHostResume() {

    }

    override fun onHostPause() {

    }

    override fun onHostDestroy() {

    }

    class TokenCallback(private val promise: Promise) : ICallback<TokenInfo> {
        override fun onSuccess(info: TokenInfo?) {
            val token = info?.token
            // A null info object and an empty token both reject with code "-1".
            if (token.isNullOrEmpty()) {
                promise.reject("-1", "token is null")
            } else {
                val context = getApplication()
                // The token is cached under "shopyToken" before the promise resolves, so it is
                // stored whenever JavaScript sees success.
                SharedPrefUtil.putString(context, "shopyToken", token)
                promise.resolve(token)
            }
        }

        override fun onError2(code: Int, message: String?) {
            // The numeric code is turned into text, so 401 rejects with "401".
            promise.reject("$code", message)
        }
    }

    companion object {
        /**
         * Shared by the annotation and getName, so JavaScript finds the module under this single
         * name.
         */
        const val NAME = "RNStore"
    }
}
