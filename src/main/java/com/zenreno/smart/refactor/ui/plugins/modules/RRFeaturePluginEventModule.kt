/*
 * React Native module that forwards visibility changes of the profile area to JavaScript as device
 * events. initialize adds the module as a host lifecycle listener and registers it with SdkUtils,
 * and onHostDestroy unregisters it from SdkUtils, so the two calls are paired. Each EnabledFlag
 * the subscriber receives becomes one of two events without a payload, sent through emitEvent.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import app.events.EnabledFlag
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.sdk.SdkUtils
import app.logging.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RRFeaturePluginEventModule(
    private val context: ReactApplicationContext
) : ReactContextBaseJavaModule(context), LifecycleEventListener {

    companion object {
        const val NAME = "RRFeaturePluginEventModule"
        const val TAG = NAME
    }

    override fun getName(): String {
        return NAME
    }

    /**
     * Sends key with optional data through RCTDeviceEventEmitter. Any exception raised while
     * reaching the JS module is logged rather than propagated, so the subscriber that called it
     * carries on.
     */
    private fun emitEvent(key: String, data: Any? = null) {
        try {
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                .emit(key, data)
            Logger.d(TAG , "emitEvent [$key]$data")
        } catch (e: IllegalStateException) {
            Logger.e(TAG , "emitEvent IllegalStateException: $e")
        } catch (e: Exception) {
            Logger.e(TAG , "emitEvent Exception: $e")
        }
    }

    override fun initialize() {
        super.initialize()
        context.addLifecycleEventListener(this)
        SdkUtils.register(this)
    }

    override fun onHostDestroy() {
        Logger.d(TAG ,"onHostDestroy")
        SdkUtils.unregister(this)
    }

    override fun onHostPause() {
        Logger.d(TAG ,"onHostPause")
    }

    override fun onHostResume() {
        Logger.d(TAG ,"onHostResume")
    }


    /**
     * greenrobot EventBus delivers this handler on the main thread, and because it is sticky it
     * also gets the last posted EnabledFlag as soon as it is registered, so JavaScript learns the
     * current state at once. true maps to the appear event and false to the disappear event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onPersonalCenterVisibleChange(e: EnabledFlag) {
        val visible = e.enabled
        GeneralUtils.logBoolean("onPersonalCenterVisibleChange ", visible, TAG)
        if (visible) {
            emitEvent("RRProfilePluginViewWillAppearEvent")
        } else {
            emitEvent("RRProfilePluginViewWillDisappearEvent")
        }
    }


    /**
     * Empty hooks that React Native's NativeEventEmitter calls from JavaScript. Listener counts
     * are not tracked here.
     */
    @ReactMethod
    fun addListener(eventName: String?) {
    }

    @ReactMethod
    fun removeListeners(count: Int?) {
    }
}
