package com.zenreno.smart.react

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
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.module.annotations.ReactModule
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.bean.SceneOrder
import com.zenreno.sdk.bean.SceneOrderHome
import com.zenreno.sdk.bean.SceneParam
import com.zenreno.smart.react.module.RRVideoModule
import com.zenreno.smart.react.worker.JSExecutor
import com.zenreno.smart.react.worker.WorkerExecutor
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.sdk.SdkHelper
import com.tuya.smart.sdk.api.ITuyaDevice
import communication.CommunicationIdManager
import interceptors.ModeItemLimitInterceptor
import logging.Logger2
import app.home.SceneApiHolder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Exposed to JS as "RRPluginSDK". The module is also a coroutine scope that is cancelled when the
 * host is destroyed.
 */
@ReactModule(name = "RRPluginSDK")
open class PluginSDKModule(
    reactContext: ReactApplicationContext,
) : ReactContextBaseJavaModule(reactContext), PluginSDK, PluginFS, JSExecutor, LifecycleEventListener,
    CoroutineScope {

    private var mBackground = false

    @JvmField
    var mDevice: DeviceSummary? = null

    private var worker: WorkerExecutor? = null

    /**
     * Workers are terminated before the map is cleared, because references dropped first could not
     * be reached to stop them. This requires that worker was set.
     */
    override fun onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy()
        val workers = worker!!.workers
        val size = workers.size()
        for (i in 0 until size) {
            workers.valueAt(i).get()?.terminate()
        }
        workers.clear()
        worker = null
        // Forget the device bound to this React context
        synchronized(DeviceRegistry::class.java) {
            DeviceRegistry.contextDevices.remove(reactApplicationContext)
        }
        reactApplicationContext.removeLifecycleEventListener(this)
    }

    /**
     * The thumbnail cache is deleted when the host is destroyed, and the coroutine scope is
     * cancelled last.
     */
    override fun onHostDestroy() {
        Logger2.debug(TAG, "onHostDestroy")
        launch {
            getPluginSDKBlueImpl().disconnect(getDeviceId())
        }
        File(getThumbnailCacheDir()).deleteRecursively()
        cancel()
    }

    override fun onHostPause() {
        mBackground = true
    }

    override fun onHostResume() {
        mBackground = false
        // The device bound to this context is picked up again on resume. Both duid and name must
        // be non-null when a notify is needed.
        val device = DeviceRegistry.contextDevices[reactApplicationContext]
        if (device != null) {
            val current = mDevice
            // Notify only when no device was bound yet or its name changed, so repeated resumes
            // send nothing new.
            if (current == null || current.name != device.name) {
                notifyDevice(device.duid!!, device.name!!)
            }
            mDevice = device
        }
    }

    @ReactMethod
    open fun open3DMapTestPage(data: ReadableMap) {
        UiThreadUtil.runOnUiThread(ReadableMapAction(0, this, data))
    }

    @ReactMethod
    open fun openChangeDeviceName() {
        UiThreadUtil.runOnUiThread(DevicePageAction(this, 1))
    }

    @ReactMethod
    open fun openDeleteDevice() {
        UiThreadUtil.runOnUiThread(DevicePageAction(this, 0))
    }

    @ReactMethod
    open fun openDeviceSharePage(devId: String) {
        UiThreadUtil.runOnUiThread(DevicePageAction(this, 4))
    }

    @ReactMethod
    open fun openDeviceUpgradePage() {
        UiThreadUtil.runOnUiThread(DevicePageAction(this, 5))
    }

    @ReactMethod
    open fun openPrivacyLicense(t1: String, path: String, t2: String, path2: String, callback: Callback) {
        // Without a current activity the callback gets false at once and no UI is opened.
        val uiThread = this.currentActivity ?: return callback.invoke(false)
        UiThreadUtil.runOnUiThread(ClickListener2(this, callback, uiThread, path, path2))
    }

    @ReactMethod
    open fun openSetDevicePicturePage() {
        UiThreadUtil.runOnUiThread(DevicePageAction(this, 3))
    }

    @ReactMethod
    open fun openShareListBar(title: String, description: String, path: ReadableMap, url: String) {
        val uiThread = this.currentActivity!!
        uiThread.runOnUiThread(ClickListener2(this, title, description, path, url))
    }

    @ReactMethod
    open fun putSmartScene(sceneId: String, params: ReadableMap?, promise: Promise?) {
        val paramsStr = JSON.toJSONString(params?.toHashMap())
        CryptoExecutor.dumpDebugLogLine(TAG, "[scene] putSmartScene entry, deviceId=${logDeviceId()}, sceneId=$sceneId, params=$paramsStr")
        val sceneParam = JSON.parseObject(paramsStr, SceneParam::class.java)
        val holder = SceneApiHolder(2)
        val callback = SceneResultCallback(5, promise, this, sceneId)
        // The check runs after logging and parsing, so a blank sceneId is still logged before it
        // throws.
        require(sceneId.isNotBlank())
        holder.enqueue(holder.sceneApi.updateSceneParam(sceneId, sceneParam), callback, true)
    }

    @ReactMethod
    open fun putSmartSceneTriggers(sceneId: String, params: ReadableMap?, promise: Promise?) {
        val paramsStr = JSON.toJSONString(params?.toHashMap())
        CryptoExecutor.dumpDebugLogLine(TAG, "[scene] putSmartSceneTriggers entry, deviceId=${logDeviceId()}, sceneId=$sceneId, params=$paramsStr")
        val sceneParam = JSON.parseObject(paramsStr, SceneParam::class.java)
        val holder = SceneApiHolder(2)
        val callback = SceneResultCallback(6, promise, this, sceneId)
        require(sceneId.isNotBlank())
        holder.enqueue(holder.sceneApi.updateSceneTriggers(sceneId, sceneParam), callback, true)
    }

    @ReactMethod
    open fun readFileList(callback: Callback) {
        val dir = File(getStoragePath())
        val rets = Arguments.createArray()

        // A missing directory yields false with an empty array. A null listFiles result yields
        // false with no array.
        if (!dir.exists() || !dir.isDirectory) {
            return callback.invoke(false, rets)
        }

        val files = dir.listFiles() ?: return callback.invoke(false)

        for (file in files) {
            // Only readable regular files are listed, and subdirectories are skipped.
            if (file.isFile && file.canRead()) {
                val map = Arguments.createMap()
                map.putString("name", file.name)
                rets.pushMap(map)
            }
        }

        return callback.invoke(true, rets)
    }

    @ReactMethod
    open fun readFileListAtPath(filePath: String, promise: Promise) {
        // The trailing separator makes filePath a child of the storage path rather than part of
        // its last name.
        val storagePath = getStoragePath() + File.separator
        val dir = File(storagePath + filePath)
        val rets = Arguments.createArray()

        // The containment check comes first, so a filePath like "../x" that leaves the storage
        // directory is rejected even when it exists.
        if (!isInsideDir(File(storagePath), dir) || !dir.exists() || !dir.isDirectory) {
            return promise.reject("-1", "filePath not exists or is not a directory")
        }

        val files = dir.listFiles() ?: return promise.reject("-1", IOException())

        for (file in files) {
            if (file.isFile && file.canRead()) {
                val map = Arguments.createMap()
                map.putString("name", file.name)
                rets.pushMap(map)
            }
        }

        return promise.resolve(rets)
    }

    /**
     * Canonical paths resolve ".." and symlinks before comparing. The separator is added to the
     * prefix so that a sibling such as "/store2" does not pass as inside "/store". If the path
     * cannot be resolved, the target counts as outside.
     */
    private fun isInsideDir(base: File, target: File): Boolean {
        return try {
            val basePath = base.canonicalPath
            val targetPath = target.canonicalPath
            val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
            targetPath == basePath || targetPath.startsWith(prefix)
        } catch (e: IOException) {
            false
        }
    }

    @ReactMethod
    open fun readFileToBase64(file: String, callback: Callback) {
        this.readFile(file, ByteArrayOutputStream(), Base64ResultFuture(callback))
    }

    @ReactMethod
    fun reload() {
    }

    @ReactMethod
    open fun removeDeviceExtraValueForKey(key: String, promise: Promise) {
        // Removal is a save of the empty string, so it follows the same device-type and "ro"
        // rules.
        saveDeviceExtraValue("", key, promise)
    }

    @ReactMethod
    fun removeListeners(count: Int?) {

    }

    @ReactMethod
    open fun removeRoom(roomId: String?, promise: Promise) {
        val homeViewModel = SdkHelper.createHomeViewModel()
        val rrHomeId = homeViewModel.rrHomeId
        DeviceManager.getHome(rrHomeId.toString())
            .removeRoom(roomId, RoomResultCallback2(roomId, promise))
    }

    @ReactMethod
    open fun removeTimer(did: String, timerId: String, callback: Callback) {
        CryptoExecutor.dumpDebugLogLine(TAG, "[timer] removeTimer entry, deviceId=${logDeviceId()}, did=$did, timerId=$timerId, isZenreno=${mDevice?.isTypeTwo()}")
        CryptoExecutor.logLine(TAG, "remove timer: $timerId")
        // Timers are deleted here only for type-two devices.
        if (mDevice!!.isTypeTwo()) {
            RRHomeSdk.newTimerManagerInstance().deleteTimer(mDevice!!.duid, timerId, PluginSdkCallback(timerId, callback, this))
        }
    }

    @ReactMethod
    open fun removeValue(key: String, callback: Callback) {
        editInfo().remove(key).apply()
        callback.invoke(true)
    }

    @ReactMethod
    open fun saveDeviceExtraValue(value: String, key: String, promise: Promise) {
        // Type-one devices store the property whatever the key. The "ro" prefix is refused only on
        // the other path.
        if (mDevice!!.isTypeOne()) {
            val device = DeviceManager.tuyaDevices[mDevice!!.duid] as ITuyaDevice
            device.saveDeviceProperty(key, value, ModeItemLimitInterceptor(promise, 17))
        } else if (!key.startsWith("ro")) {
            val device = DeviceManager.getDevice(mDevice!!.duid)
            device.updateDeviceExtra(key, value, CommunicationIdManager(promise, 20))
        } else {
            // keys starting with "ro" are read-only
            promise.reject("-101", "permission denied")
        }
    }

    @ReactMethod
    open fun saveInfo(info: ReadableMap?) {
        // A null map clears every stored entry instead of changing single keys.
        info ?: return editInfo().clear().apply()

        val editor = editInfo()
        val iterator = info.keySetIterator()
        while (iterator.hasNextKey()) {
            val key = iterator.nextKey()
            val value = when (info.getType(key)) {
                ReadableType.Null -> null
                ReadableType.Boolean -> {
                    info.getBoolean(key).toString()
                }

                // Numbers are truncated toward zero, so 3.7 is stored as "3" and -2.5 as "-2".
                ReadableType.Number -> {
                    val num = info.getDouble(key)
                    num.toLong().toString()
                }

                ReadableType.String -> {
                    info.getString(key)
                }

                // Maps and arrays are stored as JSON text, so readers must parse them back.
                ReadableType.Map -> {
                    val map = info.getMap(key)!!
                    JSON.toJSONString(map.toHashMap())
                }

                ReadableType.Array -> {
                    JSON.toJSONString(info.getArray(key)!!.toArrayList())
                }

            }
            editor.putString(key, value)
        }
        editor.apply()
    }

    @ReactMethod
    open fun setMaxFramerate(rate: Int) {
        // If the video module is not registered, this does nothing.
        reactApplicationContext.getNativeModule(RRVideoModule::class.java)?.setMaxFramerate(rate)
    }

    @ReactMethod
    open fun setSceneOrders(sceneIds: ReadableArray, did: String?, promise: Promise?) {
        // Each id passes through toString().toLong(), so it must be integer text. For example,
        // "42" gives 42L.
        val sceneIdsList = sceneIds.toArrayList().map { it.toString().toLong() }
        CryptoExecutor.dumpDebugLogLine(TAG, "[scene] setSceneOrders entry, deviceId=${logDeviceId()}, did=$did, sceneIds=$sceneIdsList")
        val homeViewModel = SdkHelper.createHomeViewModel()
        val callback = SceneResultCallback(7, promise, this, did)
        val holder = SceneApiHolder(2)
        val rrHomeId = homeViewModel.rrHomeId
        // Both checks throw before anything is enqueued. The whole list becomes one SceneOrder for
        // did inside the current home.
        require(rrHomeId != 0L)
        require(!sceneIdsList.isEmpty())
        val sceneOrder = SceneOrder().also {
            it.duid = did
            it.sceneIds = ArrayList(sceneIdsList)
        }
        val sceneOrderHome = SceneOrderHome().also {
            it.homeId = rrHomeId
            it.orders = listOf(sceneOrder)
        }
        holder.enqueue(holder.sceneApi.saveSceneOrder(sceneOrderHome), callback, true)
    }

    private companion object {
        const val TAG = "RRPluginSDK"
    }

}
