/*
 * Adapts one SDK result callback to three React Native request kinds, chosen by mode: add-or-set
 * timer (0), remove timer (1), and anything else as an OTA info lookup. In the timer modes,
 * payload holds the timer id, used only for logging. In those modes, callback is a React Callback
 * invoked with a success flag first, then the result or the module's error object. In the OTA
 * mode, payload is a WritableMap that gets filled in, and callback is the Promise it is resolved
 * with. An OTA error also resolves, with fallback values, rather than rejecting.
 */
package com.zenreno.smart.react

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap
import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.sdk.bean.ApiReturn
import com.zenreno.sdk.bean.OtaInfoBean
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor

class PluginSdkCallback<T> : IResultDataCallback<T> {

    // 0: addOrSetTimer, 1: removeTimer, otherwise: OTA info request
    val mode: Int
    val payload: Any?
    val module: PluginSDKModule
    val callback: Any?

    constructor(timerId: String, callback: Callback, module: PluginSDKModule) {
        this.mode = 1
        this.payload = timerId
        this.callback = callback
        this.module = module
    }

    /**
     * The caller must give payload and callback the types the chosen mode expects, because each
     * branch casts them and a mismatch throws ClassCastException.
     */
    constructor(payload: Any?, module: PluginSDKModule, callback: Any?, mode: Int) {
        this.mode = mode
        this.payload = payload
        this.module = module
        this.callback = callback
    }

    /**
     * The first argument is the error code and the second is the message; both go into the log and
     * into getError for the JS side.
     */
    override fun onError(string: String, string2: String) {
        when (this.mode) {
            0 -> {
                CryptoExecutor.logError(
                    "RRPluginSDK",
                    "[timer] addOrSetTimer onError, timerId=" + (payload as String?) + ", code=" + string + ", message=" + string2
                )
                val callback = callback as Callback
                callback.invoke(
                    false, (module as PluginSDKModule).getError(string, string2)
                )
            }

            1 -> {
                CryptoExecutor.logError(
                    "RRPluginSDK",
                    "[timer] removeTimer onError, timerId=" + (payload as String?) + ", code=" + string + ", message=" + string2
                )
                val callback = callback as Callback
                callback.invoke(
                    false, (module as PluginSDKModule).getError(string, string2)
                )
            }

            else -> {
                CryptoExecutor.logError("RRPluginSDK", "get ota fail: $string")
                resolveOtaInfo(null as OtaInfoBean?)
            }
        }

    }

    /**
     * T must be ApiReturn<String?> in modes 0 and 1, and OtaInfoBean in every other mode, to match
     * the casts below.
     */
    override fun onSuccess(`object`: T) {
        when (this.mode) {
            0 -> {
                val `object` = `object` as ApiReturn<String?>

                CryptoExecutor.logInfo(
                    "RRPluginSDK",
                    "[timer] addOrSetTimer onSuccess, timerId=" + (payload as String?) + ", result=" + (module as PluginSDKModule).truncateForLog(
                        `object`.result
                    )
                )
                val callback = callback as Callback
                // The full result string goes to JS; only the logged copy passes through
                // truncateForLog.
                callback.invoke(true, `object`.result)
            }

            1 -> {
                val `object` = `object` as ApiReturn<String?>?

                CryptoExecutor.logInfo(
                    "RRPluginSDK",
                    "[timer] removeTimer onSuccess, timerId=" + (payload as String)
                )
                val callback = callback as Callback
                // Removal reports success alone; the returned result is not passed on to JS.
                callback.invoke(true)
            }

            else -> {
                resolveOtaInfo(`object` as OtaInfoBean?)
            }
        }
    }

    /**
     * Writes currentVersion, lastVersion and mandatoryUpdate into the payload map. With null info,
     * both versions are the device's current firmware and mandatoryUpdate is false, so JS sees no
     * pending update.
     */
    fun resolveOtaInfo(otaInfoBean: OtaInfoBean?) {
        val otaMap = this.payload as WritableMap
        if (otaInfoBean == null) {
            otaMap.putString("currentVersion", (module as PluginSDKModule).mDevice!!.firmwareVersion)
            otaMap.putString("lastVersion", (module as PluginSDKModule).mDevice!!.firmwareVersion)
            otaMap.putBoolean("mandatoryUpdate", false)
        } else {
            otaMap.putString("currentVersion", otaInfoBean.currentVersion)
            otaMap.putString("lastVersion", otaInfoBean.version)
            otaMap.putBoolean("mandatoryUpdate", otaInfoBean.isUpdatable)
        }

        CryptoExecutor.logInfo("RRPluginSDK", "get ota success: $otaMap")
        val promise = callback as Promise

        promise.resolve(otaMap)
    }
}
