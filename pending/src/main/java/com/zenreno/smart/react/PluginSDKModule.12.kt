package com.zenreno.smart.react

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.zenreno.internal.common.network.api.ISceneApiPlain
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.refactor.debug.DebugPluginUtil
import com.zenreno.smart.refactor.ui.plugins.modules.LogUtils
import com.zenreno.smart.react.worker.JSExecutor
import com.zenreno.smart.react.worker.JSExecutorRegistry
import com.zenreno.smart.react.worker.ReactContextManager
import com.zenreno.smart.react.worker.WorkerExecutor
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.sdk.SdkHelper
import com.zenreno.smart.utils.AppPreferences
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger2
import com.zenreno.smart.react.UnsupportedCallReporter
import scene.SceneApiRequest

// React Native methods of the plugin SDK for scenes, timers, media playback,
// background JS workers, file unpacking and display size.
@ReactModule(name = "RRPluginSDK")
class PluginSDKModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext), PluginSDK, PluginFS, JSExecutor, LifecycleEventListener,
    CoroutineScope {
    private var worker: JSExecutorRegistry? = null

    var mDevice: DeviceSummary? = null
    private var mMediaPlayerHolder: MediaPlayerHolder? = null

    @ReactMethod
    @Deprecated("Deprecated in Java")
    fun setSmartSceneParams(mode: String, params: ReadableMap, promise: Promise) {
        LogUtils.i("RRPluginSDK", "[scene] setSmartSceneParams entry, deviceId=${logDeviceId()}, mode=$mode, params=${JSON.toJSONString(params.toHashMap())}")
        // The three known modes resolve true and then finish the current activity. An unknown mode
        // rejects and leaves the activity open.
        if (mode == "GlobalClean") {
            LogUtils.i("RRPluginSDK", "[scene] setSmartSceneParams mode=$mode -> type=0, resolve(true)")
            promise.resolve(true)
        } else if (mode == "SelectZone") {
            LogUtils.i("RRPluginSDK", "[scene] setSmartSceneParams mode=$mode -> type=1, resolve(true)")
            promise.resolve(true)
        } else if (mode == "DrawZone") {
            LogUtils.i("RRPluginSDK", "[scene] setSmartSceneParams mode=$mode -> type=2, resolve(true)")
            promise.resolve(true)
        } else {
            LogUtils.w("RRPluginSDK", "[scene] setSmartSceneParams unknown mode=$mode, reject")
            promise.reject("error", "unknown mode")
            return
        }
        currentActivity?.finish()
    }

    @ReactMethod
    fun setValue(key: String, value: String) {
        editInfo().putString(key, value).apply()
    }

    @ReactMethod
    fun signUserAgreement(type: String, version: Int, extra: String, promise: Promise) {
        val deviceId = getDeviceId()
        LogUtils.i("RRPluginSDK", "signUserAgreement requested: type=$type version=$version deviceId=$deviceId")
        // The agreement request runs on this module's coroutine scope, which settles the promise.
        launch {
            runSignUserAgreement(type, version, extra, promise)
        }
    }

    @ReactMethod
    fun startBackgroundJsExecutor(jsFile:String, callback: Callback) {
        val reg = this.worker
        if (reg != null){
            val executor: WorkerExecutor
            val context: ReactApplicationContext = reg.reactContext
            executor = WorkerExecutor()
            val activity = context.currentActivity

            // The host comes from the running RNActivity, or else from the preloader cache entry
            // for the device model.
            val host: MainReactNativeHost? = when (activity) {
                is RNActivity -> {
                    activity.reactNativeHost as MainReactNativeHost
                }
                else -> {
                    val deviceModel = reg.sdk.model
                    val data = ReactPreLoader.cache.get(deviceModel)
                    data?.second
                }
            }
            // The identity hash is both the key in reg.executors and the id string returned to JS.
            // stopBackground parses it back with toInt.
            val id = System.identityHashCode(executor)
            if (host != null){

                executor.executorId = reg.sdk.productId
                val oHost = executor.host
                if (oHost !== host) {
                    oHost?.workers?.remove(executor)
                    executor.host = host
                    with(host){
                        // The "Reload Workers" dev option is added once per host, when its first
                        // worker is attached.
                        if (workers.isEmpty()) {
                            val mgr = reactInstanceManager.devSupportManager
                            mgr.addCustomDevOption("Reload Workers", ReloadDevOptionHandler(this, 1))
                        }
                        if (!workers.contains(executor)) {
                            workers.add(executor)
                        }
                    }


                }
                reg.executors.put(id, WeakReference<WorkerExecutor>(executor))

                val router = host.reactInstanceManager.memoryPressureRouter
                if (executor.contextManager == null) {
                    if (executor.contextManager == null) {
                        // Plugin bundle location; resolved but not passed on
                        val pluginPath =
                            if (DebugPluginUtil.findDevicePlugin(context, executor.executorId) != null)
                                DebugPluginUtil.findDevicePlugin(context, executor.executorId)!!.rootPath
                            else
                                context.filesDir.absolutePath + "/plugin_v3/"
                        executor.contextManager = ReactContextManager(
                            context,
                            router,
                            jsFile,
                            AppPreferences.getMiscBoolean(context, "rn-debug") &&
                                    AppPreferences.getMiscInt(context, "rn_debug_type") == 2 &&
                                    DebugPluginUtil.findDevicePlugin(context, executor.executorId) == null
                        )
                    }

                    // Init is skipped for a context manager that is already being destroyed. It is
                    // posted to the main looper.
                    if (!executor.contextManager!!.destroying) {
                        android.os.Handler(
                            Looper.getMainLooper()
                        ).post { executor.init() }
                    }
                }
            }
            Logger2.i("JSExecutor", "启动worker($id)$jsFile")
            callback.invoke("$id")
        }else{
            // An empty id tells JS that no worker registry was available.
            callback.invoke("")
        }

    }


    @ReactMethod
    @SuppressLint("MissingPermission")
    fun startBlueRssi(interval: Int, promise: Promise?) {

        val str = currentActivity
        // Bluetooth RSSI is only started from an RNActivity. Any other activity, or none, resolves
        // false.
        if (str !is RNActivity) {
            promise?.resolve(false)
            return
        }
        launch {
            runStartBlueRssi(interval, promise)
        }
    }

    @ReactMethod
    fun startPlay(file: String, param: ReadableMap, callback: Callback) {
        LogUtils.d("RRPluginSDK", "play file: $file")
        if (currentActivity == null) {
            callback.invoke(false)
            return
        }
        if (this.mMediaPlayerHolder == null) {
            this.mMediaPlayerHolder = MediaPlayerHolder()
        }
        this.mMediaPlayerHolder!!.contextRef = WeakReference(reactApplicationContext)
        val holder = this.mMediaPlayerHolder!!
        val path = this.storagePath + "/" + file
        // "storagePath/." canonicalizes to storagePath itself, so only files at or below it are
        // played.
        if (!isWithin(File(this.storagePath + "/."), File(path))) {
            LogUtils.e("RRPluginSDK", "play file outside storage: $file")
            callback.invoke(false)
            return
        }
        // Only one playback callback is pending at a time. A new request settles the older one
        // with false before taking its place.
        val previousCallback = holder.playCallback
        if (previousCallback != null) {
            // The playback still waiting for its result is reported as failed
            previousCallback.invoke(false)
            holder.playCompleteParams = null
        }
        var player = holder.mediaPlayer
        // The holder gives up its player until prepareAsync is issued, so a failing setDataSource
        // leaves the holder with no player.
        holder.mediaPlayer = null
        if (player == null) {
            player = MediaPlayer()
            player.setOnPreparedListener(holder)
            player.setOnErrorListener(holder)
            player.setOnCompletionListener(holder)
        } else if (player.isPlaying) {
            player.stop()
            player.reset()
        }
        try {
            player.setDataSource(path)
        } catch (e: Exception) {
            LogUtils.e("RRPluginSDK", "setDataSource Exception: " + e.message)
            callback.invoke(false)
            holder.playCallback = null
            return
        }
        holder.playCallback = callback
        // The JS params are kept on the holder beside the callback until playback finishes or
        // stopPlay clears them.
        val map: WritableMap? = Arguments.createMap()
        holder.playCompleteParams = map
        map?.merge(param)
        holder.mediaPlayer = player
        holder.mediaPlayer!!.prepareAsync()
    }

    @ReactMethod
    fun stopBackground(id: String) {
        this.worker?.let {
            Logger2.i("JSExecutor", "停止worker($id)")
            it.getExecutor(id)?.destroy()
            try {
                // A non-numeric id is logged, and the executors map stays unchanged.
                it.executors.delete(id.toInt())
            } catch (e: NumberFormatException) {
                Logger2.e("JSExecutor", "cannot parse executor: $id")
            }
        }
    }

    @ReactMethod
    fun stopPlay(callback: Callback) {
        LogUtils.d("RRPluginSDK", "stop play")
        if (this.mMediaPlayerHolder != null) {
            if (this.mMediaPlayerHolder!!.mediaPlayer != null) {
                this.mMediaPlayerHolder!!.mediaPlayer!!.stop()
                this.mMediaPlayerHolder!!.mediaPlayer!!.release()
                this.mMediaPlayerHolder!!.mediaPlayer = null
            }
            // Reports true whenever a holder exists, even if no player was active.
            callback.invoke(true)
            this.mMediaPlayerHolder!!.playCompleteParams = null
            return
        }
        callback.invoke(false)
    }

    @ReactMethod
    fun syncSmartScenes(params: ReadableArray?) {
        LogUtils.i("RRPluginSDK", "[scene] syncSmartScenes entry, deviceId=${logDeviceId()}, params=${params?.toArrayList()}")
        // A null scene list is logged and ignored.
        if(params == null){
            LogUtils.i("RRPluginSDK", "[scene] syncSmartScenes params is null, ignore")
            return
        }
        SdkHelper.getInstance().execute(SmartSceneSyncTask(2, this, params))
    }

    @ReactMethod
    fun ungzFile(
        file: String,
        callback: Callback) {
        val src = File(this.basePath, file)
        // The source must exist and resolve inside basePath. Otherwise the callback gets false and
        // an empty map.
        if (src.exists() && isWithin(File(this.basePath, "."), src)) {
            this.executor.execute(PluginSdkTask(1, src, callback))
            return
        }
        callback.invoke(false, Arguments.createMap())
    }

    @ReactMethod
    fun updateDimension(dimension: ReadableMap) {
        if(currentActivity == null){
            return
        }
        val reactContext = this.reactApplicationContext
        val windowPixels = dimension.getMap("windowPhysicalPixels")
        ActivityDisplayUtil.updateDisplaySize()
        // Height and width follow orientation. In portrait they are displaySize.y and .x, and in
        // landscape they are swapped.
        val height =
            if (currentActivity!!.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                ActivityDisplayUtil.displaySize.y
            else
                ActivityDisplayUtil.displaySize.x
        ActivityDisplayUtil.updateDisplaySize()
        val width =
            if (currentActivity!!.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                ActivityDisplayUtil.displaySize.x
            else
                ActivityDisplayUtil.displaySize.y
        // The event fires only when the reported height differs. Example: a portrait display of
        // 1080x2340 with JS reporting height 2200 emits height 2340 and width 1080.
        if (windowPixels != null && windowPixels.getInt("height") != height) {
            val data = WritableNativeMap()
            data.merge(dimension)
            val map = WritableNativeMap()
            map.merge(windowPixels)
            map.putInt("height", height)
            map.putInt("width", width)
            data.putMap("windowPhysicalPixels", map)
            reactContext.getJSModule(
                DeviceEventManagerModule.RCTDeviceEventEmitter::class.java
            ).emit("didUpdateDimensions", data)
        }
    }

    @ReactMethod
    fun updateSmartScene(sceneId: String, name: String, promise: Promise?) {
        LogUtils.i("RRPluginSDK", "[scene] updateSmartScene entry, deviceId=${logDeviceId()}, sceneId=$sceneId, name=$name")
        val sceneApiRequest = SceneApiRequest(2)
        val sceneResultCallback = SceneResultCallback(8, promise, this, sceneId)
        // Both the scene id and the new name must be non-blank. Otherwise the call is only
        // reported and no request is sent.
        if (!sceneId.isBlank()) {
            if (!name.isBlank()) {
                sceneApiRequest.request(
                    (sceneApiRequest.sceneApi as ISceneApiPlain).updateSceneName(
                        sceneId,
                        name
                    ), sceneResultCallback, true
                )
                return
            }
            UnsupportedCallReporter.report("Failed requirement.")
            return
        }

        UnsupportedCallReporter.report("Failed requirement.")
    }

    @ReactMethod
    fun updateTimerStatus(did: String, timerId: String, status: Int, callback: Callback) {
        LogUtils.i("RRPluginSDK", "[timer] updateTimerStatus entry, deviceId=${logDeviceId()}, did=$did, timerId=$timerId, status=$status")
        // mDevice must already be set, or the non-null assertion throws.
        RRHomeSdk.newTimerManagerInstance().getTimers(mDevice!!.duid, UpdateTimerStatusCallback(timerId, status, this, callback))
    }

    /**
     * Compares canonical paths, so "..", "." and symlinks are resolved first. The appended
     * separator stops a sibling such as "/data/files2" from passing as inside "/data/files". Any
     * I/O or security error counts as outside.
     */
    private fun isWithin(base: File, target: File): Boolean {
        return try {
            val root = base.canonicalPath
            val targetPath = target.canonicalPath
            targetPath == root ||
                targetPath.startsWith(root.trimEnd(File.separatorChar) + File.separator)
        } catch (e: Exception) {
            false
        }
    }
}
