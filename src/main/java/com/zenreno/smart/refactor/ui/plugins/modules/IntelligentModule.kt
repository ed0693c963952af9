/*
 * Bridges a React Native smart-assistant screen to native code. Its promise methods query
 * connected products and devices, jumpToNativePage routes links by type, and updateTipsInfo stores
 * tips text. Events go back to JS through RCTDeviceEventEmitter. Construction registers the module
 * as a lifecycle listener and starts a coroutine that turns repository refresh signals into
 * tips-refresh events. releaseHostReferences undoes both and drops the close callback.
 * setNativeUIContext must run before hideContainer for a real uniqueID to reach that callback.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import android.util.Log
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.firebase.UtmLinks
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.usecase.GeneralJump
import com.zenreno.smart.refactor.usecase.H5JumpInfo
import com.zenreno.smart.refactor.usecase.MallJumpInfo

import entrypoint.EntryPointAccessor
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.logging.Logger2
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

@ReactModule(name = IntelligentModule.NAME)
class IntelligentModule(
    private val context: ReactApplicationContext,
    private var closeListener: ((uniqueID: String) -> Unit)?
) : BaseFeatureModule(context), IIntelligentModule, LifecycleEventListener {
    companion object {
        /** Asks the assistant's JS side to refresh its tips, on the thread that runs this. */
        @JvmStatic
        fun refresh(module: IntelligentModule) {
            module.sendTipsMessageRefresh()
        }

        /**
         * Entries keep their leading dot because the path suffix is cut at the last "."; the
         * suffix is lowercased before the lookup, so ".MP4" also matches.
         */
        private val videoSuffixCandidates = arrayListOf(".mp4", ".m4v", ".mkv", ".3gp")
        const val NAME = "RRPluginSmartAssistant"
        const val TAG = "IntelligentModule"
        const val EVENT_AI_ASSISTANT_CONTAINER_VISIBILITY_CHANGE = "AIAssistantContainerVisibilityChange"
        const val EVENT_AI_ASSISTANT_TIPS_MESSAGE_REFRESH = "AIAssistantContainerTipsMessageRefresh"
    }

    /**
     * The getter has no backing field, so every read resolves the singleton entry point again.
     */
    private val intelligentModuleImpl: IntelligentModuleImpl
        get() = EntryPointAccessor.fromApplication(
            context.applicationContext, SingletonEntryPoint::class.java
        ).pluginModuleManager

    /**
     * Only setNativeUIContext assigns this; hideContainer checks isInitialized before reading it.
     */
    private lateinit var nativeUIContextConfig: ReadableMap

    /**
     * Once set, this is never reset, so at most one resume-triggered refresh is sent per module
     * instance.
     */
    private var hasResumedAndSynced: Boolean = false
    private var tipsRefreshJob: Job? = null

    init {
        context.addLifecycleEventListener(this)

        val appCoroutineScope = EntryPointAccessor.fromApplication(
            context.applicationContext,
            SingletonEntryPoint::class.java
        ).coroutineInternal

        val appRepository = EntryPointAccessor.fromApplication(
            context.applicationContext,
            SingletonEntryPoint::class.java
        ).appRepository

        // The job keeps collecting until releaseHostReferences cancels it. A false emission does
        // nothing; only true sends a refresh.
        tipsRefreshJob = appCoroutineScope.launch {
            appRepository.refreshEventsFlow.collect {
                if (it) sendTipsMessageRefresh()
            }
        }
    }

    override fun getName(): String {
        return NAME
    }

    /**
     * This can run from both onHostDestroy and invalidate; on the second call the job is already
     * null and the cancel is skipped.
     */
    private fun releaseHostReferences() {
        tipsRefreshJob?.cancel()
        tipsRefreshJob = null
        closeListener = null
        context.removeLifecycleEventListener(this)
    }

    override fun invalidate() {
        releaseHostReferences()
        super.invalidate()
    }

    /**
     * NativeEventEmitter on the JS side calls this and removeListeners; events are emitted
     * directly, so there is nothing to track.
     */
    @ReactMethod
    fun addListener(eventName: String?) {
        // Intentionally empty.
    }

    @ReactMethod
    fun getConnectedProductModels(promise: Promise?) {
        // Any failure rejects with code "-1" and a fixed message, dropping the cause. With a null
        // promise the result is discarded.
        launch {
            intelligentModuleImpl.getConnectedProductModels()
                .onSuccess {
                    promise?.resolve(Arguments.fromList(it))
                }.onFailure {
                    promise?.reject("-1", "request error")
                }
        }
    }

    @ReactMethod
    fun getConnectedRawProductModels(promise: Promise?) {
        launch {
            intelligentModuleImpl.getConnectedRawProductModels()
                .onSuccess {
                    promise?.resolve(Arguments.fromList(it))
                }.onFailure {
                    promise?.reject("-1", "request error")
                }
        }
    }

    @ReactMethod
    fun getDeviceListInfo(promise: Promise?) {
        launch {
            intelligentModuleImpl.getDeviceListInfo()
                .onSuccess {
                    // Each device info is turned into a bundle first, so JS receives a list of
                    // maps.
                    promise?.resolve(Arguments.fromList(it.map { info -> info.toBundle() }))
                }.onFailure {
                    promise?.reject("-1", "request error")
                }
        }
    }

    @ReactMethod
    fun hideContainer() {
        UiThreadUtil.runOnUiThread {
            // Before setNativeUIContext has run there is no config, so an empty uniqueID is passed.
            val uniqueID = if (::nativeUIContextConfig.isInitialized) {
                nativeUIContextConfig.getString("uniqueID").orEmpty()
            } else ""
            closeListener?.invoke(uniqueID)
        }
    }

    @ReactMethod
    @Throws(MalformedURLException::class)
    fun jumpToNativePage(config: ReadableMap) {
        // A missing type becomes "", which the when below sends to the H5 branch.
        val linkType = config.getString("type").orEmpty()
        val linkURL = config.getString("url")

        Log.i(TAG, "jumpToNativePage [$linkType]$linkURL")
        val actualActivity = currentActivity
        // Returns without notifying JS, so the caller gets no sign that the jump was skipped.
        if (actualActivity == null) {
            Logger2.w(TAG, "jumpToNativePage currentActivity is null")
            return
        }
        if (linkURL.isNullOrEmpty()) return

        when (linkType) {
            "CN_MALL" -> {
                // The mall branch and the H5 branch add the UTM source to the link; the OTHER
                // branch passes the URL unchanged.
                MallJumpInfo(UtmLinks.addUtmSource(linkURL), false).handler(actualActivity)
            }

            "H5_LINK", "" -> {
                // A malformed URL throws MalformedURLException out of this bridge call; only this
                // branch parses the link.
                val url = URL(linkURL)
                val fileName = url.path
                var isVideo = false
                if (fileName.contains(".")) {
                    val suffix = fileName.substring(fileName.lastIndexOf("."))
                    Logger2.d(TAG, "suffix: $suffix")
                    isVideo = videoSuffixCandidates.contains(suffix.lowercase(Locale.US))
                }

                GeneralJump(
                    UtmLinks.addUtmSource(linkURL), isVideo
                ).handler(actualActivity)
            }

            "OTHER" -> {
                H5JumpInfo(linkURL).handler(actualActivity)
            }

            else -> {
                GeneralUtils.logMessageWithTwo(
                    "jumpToNativePage [", linkType, "] not supported", tag = TAG
                )
            }
        }
    }

    @ReactMethod
    fun removeListeners(count: Int?) {
        // Intentionally empty.
    }

    fun sendContainerVisible(visible: Boolean, source: HomeCardType, extraParam: String?) {
        Logger2.i(TAG, "sendContainerVisible visible:$visible source:$source extraParam:$extraParam")
        val jsModule = context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
        val actParams = Arguments.createMap().apply {
            putBoolean("visible", visible)
            putString("source", source.value)
            // The extra key is omitted for null or empty input, so JS sees it absent rather than
            // empty.
            if (extraParam != null && extraParam.isNotEmpty()) {
                putString("extra", extraParam)
            }
        }
        jsModule.emit(EVENT_AI_ASSISTANT_CONTAINER_VISIBILITY_CHANGE, actParams)
    }

    fun sendTipsMessageRefresh() {
        Logger2.i(TAG, "sendTipsMessageRefresh")
        // With no active React instance the refresh is dropped silently. The event payload is an
        // empty string.
        if (!context.hasActiveReactInstance()) return
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(EVENT_AI_ASSISTANT_TIPS_MESSAGE_REFRESH, "")
    }

    @ReactMethod
    fun setNativeUIContext(config: ReadableMap) {
        // Each call replaces the previous config; hideContainer reads the latest one's uniqueID.
        nativeUIContextConfig = config
    }

    @ReactMethod
    fun updateTipsInfo(tipsInfo: ReadableMap?) {
        Logger2.i(TAG, "updateTipsInfo tipsInfo:$tipsInfo")

        launch {
            val moduleImpl = intelligentModuleImpl
            val info = tipsInfo?.toHashMap()
            // A missing map, missing key or non-String value all give null here.
            val tipsText = info?.get("tips_text") as? String
            // Blank tips are stored as null
            moduleImpl.appRepository.tipsText.value =
                if (tipsText != null && !tipsText.isBlank()) tipsText else null
        }
    }

    override fun onHostResume() {
        // Sends a single tips refresh on the first resume with an active React instance
        if (!hasResumedAndSynced && context.hasActiveReactInstance()) {
            hasResumedAndSynced = true
            // Any emit failure is swallowed, and because the latch is already set, no later resume
            // retries.
            runCatching {
                sendTipsMessageRefresh()
            }
        }
    }

    override fun onHostPause() {
        //     Host moved from foreground to background
    }

    override fun onHostDestroy() {
        //     Host destroyed
        releaseHostReferences()
    }
}
