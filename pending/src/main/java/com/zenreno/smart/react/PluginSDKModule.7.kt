package com.zenreno.smart.react

import apirequest.SceneApiRequest
import com.alibaba.fastjson.JSON
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Dynamic
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.module.annotations.ReactModule
import com.zenreno.internal.common.network.api.ISceneApiPlain
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.smart.react.module.RRVideoModule
import com.zenreno.smart.react.worker.JSExecutor
import com.zenreno.smart.react.worker.JSExecutorRegistry
import com.zenreno.smart.refactor.ui.plugins.modules.UserSdkLogger
import com.zenreno.smart.sdk.DeviceListenerDispatcher
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.sdk.SdkHelper
import com.zenreno.smart.sdk.track.TrackHelper
import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tasks.DownloadRunnable

@ReactModule(name = "RRPluginSDK")
class PluginSDKModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext),
    PluginSDK, PluginFS, JSExecutor, LifecycleEventListener, CoroutineScope {

    @JvmField
    var mDevice: DeviceSummary? = null

    /**
     * Shared by every callMethodPb variant, so mark ids are unique across all of them. Atomic
     * because bridge calls can arrive on different threads. The first id is 1.
     */
    private val callMarkId = AtomicInteger(0)

    private var worker: JSExecutorRegistry? = null

    @ReactMethod
    fun eventCommonV2WithEventIDDict(eventId: String, eventProp: String, params: ReadableMap?) {
        // A null params map is passed through as is; no null check is done here.
        val event = addCommonParams(params)
        TrackHelper.trackActStat(eventId, eventProp, event.toHashMap())
    }

    @ReactMethod
    fun eventCommonWithEventIDDict(eventId: String, params: ReadableMap?) {
        val event = addCommonParams(params)
        TrackHelper.trackActInfo(eventId, event.toHashMap())
    }

    @ReactMethod
    fun eventRecordView(
        fromView: String,
        toView: String,
        stayMillisecond: Int,
        params: ReadableMap?
    ) {
        val event = addCommonParams(params)
        val s = JSON.toJSONString(event.toHashMap())
        TrackHelper.trackViewStay(stayMillisecond, fromView, toView, s)
    }

    @ReactMethod
    fun eventStatusWithParamDic(params: ReadableMap?) {
        val event = addCommonParams(params)
        val s = JSON.toJSONString(event.toHashMap())
        TrackHelper.trackStatus(s)
    }

    @ReactMethod
    fun callMethodPb(methodBase64: String, callback: Callback) {
        callMethodPbInner(methodBase64, null, callback, callMarkId.incrementAndGet())
    }

    @ReactMethod
    fun callMethodPbV2(methodBase64: String, protocol: String, callback: Callback) {
        // The same id is logged and passed on, so the log line can be matched to the inner call.
        val id = callMarkId.incrementAndGet()
        UserSdkLogger.info("RRPluginSDK", "callMethodPbV2[$id][$methodBase64][$protocol]")
        callMethodPbInner(methodBase64, null, callback, id)
    }

    @ReactMethod
    fun callMethodPbFromCloud(methodBase64: String, callback: Callback) {
        callMethodPbInner(methodBase64, false, callback, callMarkId.incrementAndGet())
    }

    @ReactMethod
    fun callMethodPbFromCloudV2(methodBase64: String, protocol: String, callback: Callback) {
        val id = callMarkId.incrementAndGet()
        UserSdkLogger.info("RRPluginSDK", "callMethodPbFromCloudV2[$id][$methodBase64][$protocol]")
        callMethodPbInner(methodBase64, false, callback, id)
    }

    @ReactMethod
    fun callMethodPbFromLocal(methodBase64: String, callback: Callback) {
        callMethodPbInner(methodBase64, true, callback, callMarkId.incrementAndGet())
    }

    @ReactMethod
    fun callMethodPbFromLocalV2(methodBase64: String, protocol: String, callback: Callback) {
        val id = callMarkId.incrementAndGet()
        UserSdkLogger.info("RRPluginSDK", "callMethodPbFromLocalV2[$id][$methodBase64][$protocol]")
        callMethodPbInner(methodBase64, true, callback, id)
    }

    @ReactMethod
    fun callMethodPbWithStrategy(
        strategy: String,
        methodBase64: String,
        protocol: String,
        callback: Callback
    ) {
        val markId = callMarkId.incrementAndGet()
        UserSdkLogger.info("RRPluginSDK", "callMethodPbWithStrategy[$markId][$strategy][$methodBase64][$protocol]")
        launch {
            // Cloud-only strategies bypass the local channel; others use the default routing.
            val locally: Boolean? = if (strategy == "CloudOnly") false else null
            callMethodPbInner(methodBase64, locally, callback, markId)
        }
    }

    @ReactMethod
    fun callMethodWithObject(method: String, args: Dynamic, extra: Dynamic?, callback: Callback) {
        // null means default routing, true local, false cloud. extra is recycled only after
        // callMethod returns.
        callMethod(method, args, null as Boolean?, callback)
        extra?.recycle()
    }

    @ReactMethod
    fun callMethodFromLocal(method: String, args: Dynamic, e: Dynamic, callback: Callback) {
        callMethod(method, args, true, callback)
        e.recycle()
    }

    @ReactMethod
    fun callMethodFromCloud(method: String, args: Dynamic, e: Dynamic, callback: Callback) {
        callMethod(method, args, false, callback)
        e.recycle()
    }

    @ReactMethod
    fun clearValues(callback: Callback) {
        // Clears the stored info; the callback always reports true.
        saveInfo(null)
        callback.invoke(true)
    }

    @ReactMethod
    fun closeCurrentPage() {
        // Page handling must run on the UI thread, so the task is posted there.
        UiThreadUtil.runOnUiThread(
                PluginModuleTask(this, 2)
        )
    }

    @ReactMethod
    fun downloadFile(url: String, file: String, callback: Callback) {
        try {
            // Only checks the URL syntax. A malformed URL answers false and no download is
            // scheduled.
            URI(url)
        } catch (e: URISyntaxException) {
            e.printStackTrace()
            callback.invoke(false)
            return
        }

        val executor = getExecutor()
        executor.execute(
            DownloadRunnable(url, this, file, callback, 9)
        )
    }

    @ReactMethod
    fun deleteFile(file: String, callback: Callback) {
        val target = File(getStoragePath() + File.separator + file)
        // The containment check comes first, so exists, isFile and canWrite are never asked about
        // paths outside storage. A directory or missing file gets false.
        if (isInsideStorage(target) && target.exists() && target.isFile && target.canWrite()) {
            callback.invoke(target.delete())
            return
        }
        callback.invoke(false)
    }

    /**
     * Resolves both paths canonically, so "../" segments and symlinks cannot reach outside the
     * storage folder. The folder itself is refused too. For example, file "../x" resolves beside
     * the base, not under it, and gets false. Any IOException while resolving counts as outside.
     */
    private fun isInsideStorage(target: File): Boolean {
        return try {
            val base = File(getStoragePath() + File.separator).canonicalFile
            val resolved = target.canonicalFile
            resolved != base && resolved.toPath().startsWith(base.toPath())
        } catch (e: IOException) {
            false
        }
    }

    @ReactMethod
    fun callJsExecutor(id: String, method: String, arguments: Dynamic, callback: Callback) {
        // Copied to a local so one value is used for the whole call. A null registry answers
        // false.
        val worker = this.worker
        if (worker == null) {
            callback.invoke(false)
            return
        }
        val executor = worker.getExecutor(id)
        if (executor != null) {
            // Unwrap the bridge value into a plain object for the JS context.
            val args: Any? = when (arguments.type) {
                ReadableType.Boolean -> arguments.asBoolean()
                ReadableType.Number -> arguments.asDouble()
                ReadableType.String -> arguments.asString()
                ReadableType.Map -> arguments.asMap()
                ReadableType.Array -> arguments.asArray()
                else -> null
            }
            val runtime = executor.runtime
            if (!executor.destroyed && runtime != null) {
                // The context is read under the runtime's lock. Only that read is guarded; the
                // call below runs without the lock.
                val context = synchronized(runtime.lock) {
                    runtime.context
                }
                if (context != null) {
                    // Throws if the context has no bridge. The callback is then left for
                    // callFunction to invoke.
                    context.bridge!!.callFunction(method, args, callback)
                } else {
                    callback.invoke(false)
                }
            } else {
                callback.invoke(false)
            }
        } else {
            callback.invoke(false)
        }
        // Recycled only after the value has been unwrapped and handed to the call, because asMap
        // and asArray read from it.
        arguments.recycle()
    }

    @ReactMethod
    fun callJsExecutorWithArray(id: String, method: String, arguments: Dynamic, callback: Callback) {
        callJsExecutor(id, method, arguments, callback)
    }

    @ReactMethod
    fun executeSmartScene(sceneId: String, promise: Promise?) {
        UserSdkLogger.info("RRPluginSDK", "[scene] executeSmartScene entry, deviceId=" + logDeviceId() + ", sceneId=" + sceneId)
        val homeViewModel = SdkHelper.createHomeViewModel()
        // sceneId must parse as a Long. Otherwise NumberFormatException is thrown before any scene
        // request is made.
        val id = sceneId.toLong()
        val listener = PluginSDKFunction(0, sceneId, promise)
        val sceneApi = RRHomeSdk.newSceneApi(homeViewModel.rrHomeId)
        sceneApi.executeScene(id, DeviceListenerDispatcher(listener))
    }

    @ReactMethod
    fun deleteDevice(promise: Promise) {
        UserSdkLogger.info("RRPluginSDK", "rn plugin call deleteDevice did:" + getDevice().did)
        val activity = currentActivity
        unBindDevice(activity as? RNActivity, promise)
    }

    @ReactMethod
    fun deleteSmartScene(sceneId: String, promise: Promise?) {
        UserSdkLogger.info("RRPluginSDK", "[scene] deleteSmartScene entry, deviceId=" + logDeviceId() + ", sceneId=" + sceneId)

        val request = SceneApiRequest(2)
        val resultCallback = SceneResultCallback(2, promise, this, sceneId)
        // Throws IllegalArgumentException for a blank id, before anything is enqueued.
        require(sceneId.isNotBlank())
        request.enqueue((request.api as ISceneApiPlain).deleteScene(sceneId), resultCallback, true)
    }

    @ReactMethod
    fun enableAVCall(enable: Boolean) {
        reactApplicationContext.getNativeModule(RRVideoModule::class.java)?.enableAVCall(enable)
    }

    @ReactMethod
    fun cancelUserAgreement(type: String, promise: Promise) {
        UserSdkLogger.info("RRPluginSDK",
                "cancelUserAgreement requested: type=$type deviceId=" + getDeviceId())
        // Runs in this module's coroutine scope. Any Exception from the call is handed to the
        // promise instead of escaping.
        launch {
            try {
                val userApi = RRHomeSdk.getUserApi()
                promise.resolve(userApi.cancelUserAgreement(type))
            } catch (e: Exception) {
                promise.reject(e)
            }
        }
    }

    @ReactMethod
    fun checkHoliday(date: String?, promise: Promise?) {
        UserSdkLogger.info("RRPluginSDK", "[timer] checkHoliday entry, deviceId=" + logDeviceId() + ", date=" + date)
        // A null or empty date is rejected with code "-100" without launching a request.
        if (date == null || date.isEmpty()) {
            UserSdkLogger.warn("RRPluginSDK", "[timer] checkHoliday date is empty, reject")
            promise?.reject("-100", "date is empty")
            return
        }
        launch {
            try {
                val timerApi = RRHomeSdk.getTimerApi()
                promise?.resolve(timerApi.holiday(date))
            } catch (e: Exception) {
                promise?.reject(e)
            }
        }
    }

    @ReactMethod
    fun fileInternalBug(
        userName: String?,
        module: String?,
        model: String?,
        title: String?,
        detail: String?,
        occurTime: String?,
        deviceInfo: String?,
        filePaths: ReadableArray?,
        cleanUpRecord: String?,
        promise: Promise
    ) {
        // Same as the extended call, with scope and extendInfo left null.
        fileInternalBugExtra(
            userName,
            module,
            model,
            title,
            detail,
            occurTime,
            deviceInfo,
            filePaths,
            cleanUpRecord,
            null,
            null,
            promise
        )
    }

    @ReactMethod
    fun fileInternalBugExtra(
        userName: String?,
        module: String?,
        model: String?,
        title: String?,
        detail: String?,
        occurTime: String?,
        deviceInfo: String?,
        filePaths: ReadableArray?,
        cleanUpRecord: String?,
        scope: String?,
        extendInfo: String?,
        promise: Promise
    ) {
        launch {
            try {
                // A null array becomes an empty list, so the feedback call always receives a list.
                val paths = filePaths?.toArrayList()?.map { it.toString() } ?: emptyList()
                val feedbackApi = RRHomeSdk.getFeedbackApi()
                val result = feedbackApi.fileInternalBug(
                    userName,
                    module,
                    model,
                    title,
                    detail,
                    occurTime,
                    deviceInfo,
                    paths,
                    cleanUpRecord,
                    scope,
                    extendInfo
                )
                promise.resolve(result)
            } catch (e: Exception) {
                promise.reject(e)
            }
        }
    }

    @ReactMethod
    fun collectUserInfo(
        key: String,
        value: String,
        sn: String,
        promise: Promise?
    ) {
        launch {
            try {
                val userApi = RRHomeSdk.getUserApi()
                promise?.resolve(userApi.collectUserInfo(key, value, sn))
            } catch (e: Exception) {
                promise?.reject(e)
            }
        }
    }

    override fun getApiLevel(): Int {
        return 40760
    }

    override fun getActiveTime(): Long {
        // mDevice must be set before this is called, or it throws. A local connection reports
        // receivedTime; otherwise activeTime is used.
        return if (mDevice!!.isLocalConnected) mDevice!!.receivedTime else mDevice!!.activeTime
    }
}
