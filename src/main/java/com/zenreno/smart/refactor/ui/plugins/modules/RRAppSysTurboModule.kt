/*
 * Exposes app-level services to JavaScript as a TurboModule: logging, build settings, network
 * reachability and a QR-code scan. Logging calls go to CryptoExecutor, and plain log queues a
 * LogTask on its executor. Promise-based calls resolve with maps built by Arguments, or reject
 * with a code and message when they cannot proceed. The scan needs the current activity to be both
 * a ComponentActivity and a PluginActivityInterface, and a ResultCallback settles the promise
 * later.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import android.content.Intent
import androidx.activity.ComponentActivity
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.zenreno.smart.FixedInjectEntryPoint
import com.zenreno.smart.fbreact.NativeRRAppSysTurboModuleSpec
import com.zenreno.smart.react.PluginActivityInterface
import com.zenreno.smart.refactor.ui.qrcode.QRCodeScanActivity
import inject.EntryPointHelper

class RRAppSysTurboModule(reactContext: ReactApplicationContext) :
    NativeRRAppSysTurboModuleSpec(reactContext) {

    /**
     * Empty hooks keep the event-emitter contract; nothing is registered or removed.
     */
    @ReactMethod
    fun addListener(eventName: String?) {
    }

    @ReactMethod
    fun removeListeners(count: Int?) {
    }

    override fun log(tag: String?, msg: String?) {
        CryptoExecutor.executor.execute(LogTask(tag, msg, 3))
    }

    override fun debug(tag: String?, msg: String?) {
        CryptoExecutor.debug(tag, msg)
    }

    override fun info(tag: String?, msg: String?) {
        CryptoExecutor.info(tag, msg)
    }

    override fun warn(tag: String?, msg: String?) {
        CryptoExecutor.warn(tag, msg)
    }

    override fun error(tag: String?, msg: String?) {
        CryptoExecutor.error(tag, msg)
    }

    /**
     * Resolves with fixed values rather than reading build settings at runtime; a null promise
     * makes this a no-op.
     */
    override fun getAppBuildConfig(promise: Promise?) {
        val createMap = Arguments.createMap()
        createMap.putString("versionName", "4.76.08")
        createMap.putString("versionCode", "100944")
        createMap.putBoolean("testMode", false)
        createMap.putBoolean("androidIsPlay", true)
        createMap.putInt("apiLevel", 40760)
        promise?.resolve(createMap)
    }

    /**
     * Reachability is read fresh from the injected entry point's network manager on each call.
     */
    override fun getNetworkReachable(promise: Promise?) {
        if (promise != null) {
            val createMap = Arguments.createMap()
            createMap.putBoolean(
                "isReachable",
                (EntryPointHelper.getEntryPoint(reactApplicationContext) as FixedInjectEntryPoint)
                    .networkManager().isReachable
            )
            promise.resolve(createMap)
        }
    }

    override fun openCameraScan(promise: Promise?) {
        if (promise != null) {
            // Without a ComponentActivity in front, the scan cannot start, so the promise is
            // rejected at once.
            val activity = (currentActivity as? ComponentActivity) ?: kotlin.run {
                promise.reject("error", "unknown error")
                return
            }
            val callback = ResultCallback(promise = promise)
            try {
                val request =
                    QRCodeScanActivity.RESULT_NONE
                val intent = Intent(activity, QRCodeScanActivity::class.java)
                    .apply {
                        putExtra("scene", "PluginAllType")
                    }
                // The launch goes through the plugin activity's own result API, so any other
                // activity type rejects.
                val pluginActivity = activity as? PluginActivityInterface ?: run {
                    promise.reject("error", "unknown error")
                    return
                }
                pluginActivity.launchStartActivityForResult(
                    intent,
                    700003,
                    null,
                    callback
                )
            } catch (e: Exception) {
                // Failures while building or launching the intent are logged and rejected instead
                // of leaving the promise pending.
                CryptoExecutor.error(
                    "RRAppSysTurboModule", "pushCameraCapture exception ${e.message}"
                )
                promise.reject("error", "pushCameraCapture exception")
            }
        }
    }

    /**
     * Only writes the requested flag to the debug log.
     */
    override fun keepWindowPrivacyMode(enabled: Boolean, promise: Promise?) {
        CryptoExecutor.debug("RRAppSysTurboModule", "keepWindowPrivacyMode:$enabled")
    }

    companion object {
        private const val TAG = "RRAppSysTurboModule"
    }
}
