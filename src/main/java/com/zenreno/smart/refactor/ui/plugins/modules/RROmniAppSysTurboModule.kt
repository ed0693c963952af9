/*
 * Bridges JavaScript calls to native app services: logging, fixed build info, time zones, system
 * insets, Zendesk live chat, social sharing, plugin cache clearing and log upload. Calls that may
 * suspend are launched on the module's MainScope and handed to a lazily built
 * RROmniAppSysTurboModuleImpl, which settles their promises. initialize registers the module for
 * host lifecycle events; onHostResume then attaches the insets observer to the current activity's
 * navigation-bar LiveData and onHostPause detaches it. invalidate unregisters the module and
 * cancels the scope, stopping any coroutine still running.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import androidx.lifecycle.Observer
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.zenreno.internal.common.util.PosixTimeZone
import com.zenreno.smart.fbreact.NativeRROmniAppSysTurboModuleSpec
import com.zenreno.smart.react.module.PromiseListener
import com.zenreno.smart.refactor.data.di.DataSources
import com.zenreno.smart.refactor.extensions.RRInsets
import com.zenreno.smart.refactor.extensions.getNavigationBarLiveData
import com.zenreno.smart.utils.pxToDp
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.messaging.MessagingFactoryImpl
import reactutils.optMap
import reactutils.optString
import sharemedia.toShareImagePath
import zendesk.android.SuccessCallback
import zendesk.android.Zendesk

class RROmniAppSysTurboModule(reactContext: ReactApplicationContext) :
    NativeRROmniAppSysTurboModuleSpec(reactContext), CoroutineScope by MainScope(), LifecycleEventListener {

    companion object {
        private const val TAG = "RROmniAppSysTurboModule"

        /**
         * Converts each side with pxToDp; a null insets object, or a null side, yields 0, so JS
         * always receives all four keys.
         */
        private fun RROmniAppSysTurboModule.insets2ReadableMap(insets: RRInsets?) = Arguments.createMap().apply {
            putInt("left", insets?.left?.pxToDp() ?: 0)
            putInt("right", insets?.right?.pxToDp() ?: 0)
            putInt("top", insets?.top?.pxToDp() ?: 0)
            putInt("bottom", insets?.bottom?.pxToDp() ?: 0)
        }

        // The insets observer's step for an observer that holds the module.
        @JvmStatic
        fun onInsetsChanged(module: RROmniAppSysTurboModule, insets: RRInsets) {
            // Goes through the lazy insetsListener, so it reaches the same observer instance that
            // onHostResume registers.
            module.insetsListener.onChanged(insets)
        }

    }

    /**
     * Built on first use, so the DataSources entry point is read only when a delegated call first
     * runs; all five repositories come from that entry point.
     */
    val mDelegate: RROmniAppSysTurboModuleImpl by lazy {
        RROmniAppSysTurboModuleImpl(
            reactContext,
            DataSources.getEntryPoint().pluginsRepository,
            DataSources.getEntryPoint().rnCardPluginFileRepo,
            DataSources.getEntryPoint().homeRepository,
            DataSources.getEntryPoint().deviceRepository,
            DataSources.getEntryPoint().productRepository
        )
    }

    // Forwards system inset changes to JS while the host is resumed
    private val insetsListener: Observer<RRInsets> by lazy {
        // Created once through lazy so that observeForever and removeObserver get the identical
        // instance; a fresh lambda on each access could never be removed.
        Observer<RRInsets> { insets ->
            LOGI(TAG, "insets changed:$insets")
            // Sends the dp map as the "systemInsetsChanged" device event; JS receives it only if
            // it subscribed to that name.
            reactApplicationContext.emitDeviceEvent(
                "systemInsetsChanged", insets2ReadableMap(insets)
            )
        }
    }

    /**
     * addListener and removeListeners are empty targets for the JS event emitter's calls; events
     * are sent through emitDeviceEvent either way.
     */
    @ReactMethod
    fun addListener(eventName: String?) {
    }

    override fun clearPluginCache(pluginInfo: ReadableMap?, promise: Promise?) {
        // A null pluginInfo resolves false at once, with no coroutine; otherwise the delegate
        // settles the promise.
        if (pluginInfo != null) {
            launch {
                LOGI(TAG, "clearPluginCache: $pluginInfo")
                mDelegate.clearPluginCache(pluginInfo, promise)
            }
        } else {
            promise?.resolve(false)
        }
    }

    override fun debug(tag: String?, msg: String?) {
        LOGD(tag, msg)
    }

    override fun error(tag: String?, msg: String?) {
        LOGE(tag, msg)
    }

    /**
     * All values are constants fixed in this method, so the result is the same on every call.
     */
    override fun getAppBuildConfig(promise: Promise?) {
        val appConfig = Arguments.createMap().apply {
            putString("versionName", "4.76.08")
            putString("versionCode", "100944")
            putBoolean("testMode", false)
            putBoolean("androidIsPlay", true)
            putInt("apiLevel", 40760)
        }
        promise?.resolve(appConfig)
    }

    override fun getPluginList(promise: Promise?) {
        launch {
            LOGI(TAG, "getPluginList")
            mDelegate.getPluginList(promise)
        }
    }

    override fun getPosixZone(timeZone: String?, promise: Promise?) {
        launch {
            // Null or blank input becomes null, so it resolves an empty string; for example "  "
            // resolves "" without calling PosixTimeZone.
            val zone = timeZone.takeUnless { it.isNullOrBlank() }
            val posixZone = zone?.let { PosixTimeZone.getPosixZone(it) } ?: ""
            promise?.resolve(posixZone)
        }
    }

    /**
     * Synchronous: reads the LiveData's current value, so with no activity or no value yet the map
     * holds four zeros.
     */
    override fun getSystemInsets(): WritableMap? {
        val insets = currentActivity?.getNavigationBarLiveData()?.value
        LOGI(TAG, "getSystemInsets:$insets")
        return insets2ReadableMap(insets)
    }

    override fun getTimeZone(promise: Promise?) {
        // Resolves the device's default zone ID, not the POSIX form that getPosixZone returns.
        promise?.resolve(TimeZone.getDefault().id)
    }

    override fun gotoLiveChat(promise: Promise?) {
        LOGI(TAG, "gotoLiveChat: ")
        currentActivity?.let {
            // Zendesk is initialized on every call; on success the messaging screen opens over the
            // activity and true is resolved, while failures go to PromiseListener.
            Zendesk.initialize(
                it.applicationContext,
                "YOUR_ZENDESK_CHANNEL_KEY",
                SuccessCallback { zendesk ->
                    zendesk.messaging.showMessaging(it)
                    promise?.resolve(true)
                },
                PromiseListener(promise),
                MessagingFactoryImpl()
            )
        } ?: run {
            LOGI(TAG, "gotoLiveChat current activity is null!")
            // Without an activity there is nothing to show the chat over, so the promise is
            // rejected with code "-1".
            promise?.reject("-1", "current activity is null")
        }
    }

    override fun info(tag: String?, msg: String?) {
        LOGI(tag, msg)
    }

    override fun initialize() {
        // Registering here is what lets onHostResume and onHostPause attach and detach the insets
        // observer.
        super.initialize()
        reactApplicationContext.addLifecycleEventListener(this)
    }

    override fun invalidate() {
        super.invalidate()
        reactApplicationContext.removeLifecycleEventListener(this)
        // Cancels the MainScope, so delegate calls launched earlier stop with it.
        cancel()
    }

    override fun isSupportLiveChat(promise: Promise?) {
        promise?.resolve(true)
    }

    //检查是否支持分享到某个平台
    override fun isSupportShareToSocialPlatform(platform: String?, promise: Promise?) {
        // An unrecognized platform key resolves false.
        val socialPlatform = SharePlatformFinder.findByKey(platform)
        if (socialPlatform == null) {
            promise?.resolve(false)
            return
        }
        // Any exception in the block, including one thrown while creating the lazy delegate, is
        // logged and becomes false.
        promise?.resolve(
            runCatching {
                mDelegate
                // only the system share sheet is supported
                socialPlatform == SharePlatform.SYSTEM
            }.onFailure { e ->
                LOGW(TAG, "isSupportShareToSocialPlatform exception: ${e.message}")
            }.getOrElse { false }
        )
    }

    /**
     * Only logs the flag and resolves true.
     */
    override fun keepWindowPrivacyMode(enable: Boolean, promise: Promise?) {
        LOGI(TAG, "keepWindowPrivacyMode: $enable")
        promise?.resolve(true)
    }

    override fun log(tag: String?, msg: String?) {
        // Unlike the other log methods, this one wraps the message in a CryptoTask and hands it to
        // CryptoExecutor.executor instead of calling a LOG function.
        CryptoExecutor.executor.execute(CryptoTask(tag, msg, 3))
    }

    override fun onHostDestroy() {
    }

    override fun onHostPause() {
        // observeForever does not detach by itself, so this removal is what stops events while the
        // host is paused.
        currentActivity?.getNavigationBarLiveData()?.removeObserver(insetsListener)
    }

    override fun onHostResume() {
        // observeForever is used because the module is not a LifecycleOwner; the observer then
        // stays attached until onHostPause removes it.
        currentActivity?.getNavigationBarLiveData()?.observeForever(insetsListener)
    }

    @ReactMethod
    fun removeListeners(count: Int?) {
    }

    override fun shareToSocialPlatform(data: ReadableMap?, promise: Promise?) {
        // A share is built only when the platform key is known and "type" equals some
        // ShareContentType key; any miss leaves share null.
        val share = data?.let {
            SharePlatformFinder.findByKey(it.optString("platform"))?.let { platform ->
                val typeKey = data.optString("type")
                ShareContentType.entries.find { type ->
                    type.key == typeKey
                }?.let { shareType ->
                    ShareContent(
                        platform = platform,
                        type = shareType,
                        title = data.optString("title"),
                        content = data.optString("content"),
                        webpageUrl = data.optString("webpageUrl"),
                        image = data.optMap("image").toShareImagePath(),
                        thumbnail = data.optMap("thumbnail").toShareImagePath(),
                        video = data.optMap("video").toShareImagePath()
                    )
                }
            }
        }
        // Every outcome resolves a map instead of rejecting: -2 means invalid content or no
        // activity, and -3 means the delegate threw.
        if (share == null) {
            promise?.resolve(Arguments.createMap().apply {
                putBoolean("success", false)
                putInt("customErrorCode", -2)
                putString("errorMessage", "invalid share content")
            })
            return
        }
        currentActivity?.let {
            launch {
                // The success flag is always set; customErrorCode (via toInt) and errorMessage are
                // added only when the result carries them.
                runCatching { mDelegate.shareToSocialPlatform(share, it) }.onSuccess { result ->
                    promise?.resolve(
                        Arguments.createMap().apply {
                            putBoolean("success", result.success)
                            result.customErrorCode?.let {
                                putInt("customErrorCode", it.toInt())
                            }
                            result.errorMessage?.let {
                                putString("errorMessage", it)
                            }
                        }
                    )
                }.onFailure { e ->
                    LOGW(TAG, "shareToSocialPlatform exception: ${e.message}")
                    // An exception maps to -3, with errorMessage included only when the exception
                    // has a message.
                    promise?.resolve(
                        Arguments.createMap().apply {
                            putBoolean("success", false)
                            putInt("customErrorCode", -3)
                            e.message?.let {
                                putString("errorMessage", it)
                            }
                        }
                    )
                }
            }
        } ?: run {
            promise?.resolve(
                Arguments.createMap().apply {
                    putBoolean("success", false)
                    putInt("customErrorCode", -2)
                    putString("errorMessage", "current activity is null")
                }
            )
        }
    }

    override fun uploadAppLog(starTimestamp10: Double, endTimestamp10: Double, duids: String?, promise: Promise?) {
        LOGI(TAG, "uploadAppLog[$starTimestamp10][$endTimestamp10][$duids]")
        launch {
            // JS passes the timestamps as Double, and toLong drops the fraction, so 1700000000.9
            // becomes 1700000000; a null duids is sent as an empty string.
            mDelegate.uploadAppLog(
                starTimestamp10.toLong(),
                endTimestamp10.toLong(),
                duids.orEmpty(),
                promise
            )
        }
    }

    override fun warn(tag: String?, msg: String?) {
        LOGW(tag, msg)
    }

}
