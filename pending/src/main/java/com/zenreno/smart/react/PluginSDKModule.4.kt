package com.zenreno.smart.react

import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Base64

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
import com.facebook.react.module.annotations.ReactModule
import com.zenreno.internal.common.network.api.ISceneApiPlain
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.bean.Scene
import com.zenreno.sdk.bean.SceneCreate
import com.zenreno.sdk.bean.SceneParam
import com.zenreno.sdk.bean.TimerBean
import com.zenreno.smart.react.worker.JSExecutor
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor
import com.zenreno.smart.refactor.ui.plugins.modules.omni.OmniTimerCronConverter
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.sdk.SdkHelper
import com.zenreno.smart.utils.AppUiUtils
import com.tuya.smart.sdk.api.ITuyaDevice

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.util.zip.GZIPInputStream

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import scenes.SceneRepository
import sceneutil.sceneTypeOf

@ReactModule(name = "RRPluginSDK")
open class PluginSDKModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext), PluginSDK,
    PluginFS, JSExecutor, LifecycleEventListener, CoroutineScope {

    @JvmField
    var mDevice: DeviceSummary? = null

    /**
     * NativeEventEmitter on the JS side calls this method. No listener bookkeeping is kept here.
     */
    @ReactMethod
    fun addListener(eventName: String?) {
    }

    @ReactMethod
    override fun addNewRoomWithName(roomName: String, promise: Promise) {
        DeviceManager.getHome(SdkHelper.createHomeViewModel().rrHomeId.toString())
            .addRoom(roomName, AddRoomCallback(0, roomName, promise))
    }

    @ReactMethod
    override fun addOrSetTimer(
        did: String,
        timerId: String,
        loops: String,
        time: String,
        params: ReadableMap,
        callback: Callback,
    ) {
        val deviceId = logDeviceId()
        // params is serialized here only for the log line. The timer param is built separately
        // below.
        val paramsJson = JSON.toJSONString(params.toHashMap())
        val isZenreno = mDevice?.isTypeTwo()
        CryptoExecutor.submit(
            "RRPluginSDK",
            "[timer] addOrSetTimer entry, deviceId=$deviceId, did=$did, timerId=$timerId, loops=$loops, " +
                "time=$time, params=$paramsJson, isZenreno=$isZenreno"
        )
        // Timers are only written for devices where isTypeTwo() is true. For other devices nothing
        // is sent and the callback is not invoked. A null mDevice throws here, after the entry log
        // line.
        if (mDevice!!.isTypeTwo()) {
            val bean = TimerBean()
            bean.setEnabled(true)
            bean.setId(timerId)
            val map = params.toHashMap()
            // Normalization runs on the raw map before JSON.toJSON, so the stored param carries
            // the normalized values.
            TimerParams.normalize(map)
            bean.setParam(JSON.toJSON(map))
            bean.setCron(OmniTimerCronConverter.toCron(time, loops, mDevice!!.timeZone))
            // "0000000" means no weekday is selected
            bean.setRepeated("0000000" != loops)
            val timerCallback = TimerResultCallback(timerId, this, callback, 0)
            val manager = RRHomeSdk.newTimerManagerInstance()
            // An empty timerId creates a new timer. Any other id updates that timer in place
            // through updateTimer.
            val isNewTimer = TextUtils.isEmpty(timerId)
            val device = mDevice
            if (isNewTimer) {
                CryptoExecutor.submit(
                    "RRPluginSDK",
                    "[timer] addOrSetTimer -> addTimer, did=${device?.duid}, timerId=$timerId"
                )
                manager.addTimer(mDevice!!.duid, bean, timerCallback)
                return
            }
            CryptoExecutor.submit(
                "RRPluginSDK",
                "[timer] addOrSetTimer -> updateTimer, did=${device?.duid}, timerId=$timerId"
            )
            manager.updateTimer(mDevice!!.duid, bean, timerCallback)
        }
    }

    @ReactMethod
    override fun addSmartScene(name: String, params: ReadableMap?, promise: Promise?) {
        val json = JSON.toJSONString(params?.toHashMap())
        CryptoExecutor.submit("RRPluginSDK", "[scene] addSmartScene entry, deviceId=${logDeviceId()}, name=$name, params=$json")
        // A null params map serializes to the JSON literal null, which fastjson parses to a null
        // SceneParam.
        val sceneParam = JSON.parseObject(json, SceneParam::class.java)
        val sdkViewModel = SdkHelper.createHomeViewModel()
        val sceneCallback = SceneCreateCallback(0, promise, this, name)
        val sceneRepository = SceneRepository(2)
        val create = SceneCreate()
        create.setHomeId(sdkViewModel.rrHomeId)
        create.setName(name)
        create.setParam(sceneParam)
        create.setType("WORKFLOW")
        // These require checks throw IllegalArgumentException before anything is enqueued. No
        // request is sent, and the promise is not settled by this method.
        require(create.homeId != 0L)
        require(!create.name.isBlank())
        sceneRepository.enqueue((sceneRepository.api as ISceneApiPlain).createScene(create), sceneCallback, true)
    }

    @ReactMethod
    override fun addSmartSceneV2(name: String, params: ReadableMap?, promise: Promise?) {
        val json = JSON.toJSONString(params?.toHashMap())
        CryptoExecutor.submit("RRPluginSDK", "[scene] addSmartSceneV2 entry, deviceId=${logDeviceId()}, name=$name, params=$json")
        val sceneParam = JSON.parseObject(json, SceneParam::class.java)
        val sdkViewModel = SdkHelper.createHomeViewModel()
        // This differs from addSmartScene only in the first SceneCreateCallback argument and the
        // createSceneV2 call.
        val sceneCallback = SceneCreateCallback(1, promise, this, name)
        val sceneRepository = SceneRepository(2)
        val create = SceneCreate()
        create.setHomeId(sdkViewModel.rrHomeId)
        create.setName(name)
        create.setParam(sceneParam)
        create.setType("WORKFLOW")
        require(create.homeId != 0L)
        require(!create.name.isBlank())
        sceneRepository.enqueue((sceneRepository.api as ISceneApiPlain).createSceneV2(create), sceneCallback, true)
    }

    @ReactMethod
    override fun agreementAndPolicy(promise: Promise) {
        val activity = currentActivity
        // The consent request needs a live activity, so the promise is rejected with code "-1"
        // when none is attached.
        if (activity == null) {
            promise.reject("-1", "activity has finished")
            return
        }
        val reqParams = mapOf(
            "enforcementRequest" to true,
            "countryCode" to "China",
            "disableBottomPolicies" to true,
            "appName" to "MIUI",
            "requestTitle" to "",
            "appIcon" to "",
            "privacyUrl" to "",
            "privacyWebView" to "",
            "useCta" to true,
            "policyType" to "agreement"
        )
        launch {
            try {
                CryptoExecutor.submit("RRPluginSDK", "agreementAndPolicy,tid=${Thread.currentThread().id}")
                // This bridges the callback API into the coroutine. The callback must resume
                // exactly once, because a second resume throws IllegalStateException.
                val map = suspendCoroutine<Boolean?> { cot ->
                    CryptoExecutor.submit("RRPluginSDK", "agreementAndPolicy,tid=${Thread.currentThread().id}")
                    XiaomiSDK.getShareInstance(activity).requestUserAgreed(reqParams) { agree ->
                        CryptoExecutor.submit("RRPluginSDK", "agreementAndPolicyResult,tid=${Thread.currentThread().id}")
                        cot.resume(agree)
                    }
                }
                promise.resolve(map)
            } catch (e: MiVIPException) {
                promise.reject(e.code, e.message)
            }
        }
    }

    @ReactMethod
    override fun agreementAndPolicyV2(promise: Promise) {
        val activity = currentActivity
        if (activity == null) {
            promise.reject("-1", "activity has finished")
            return
        }
        val reqParams = mapOf(
            "enforcementRequest" to true,
            "countryCode" to "China",
            "disableBottomPolicies" to true,
            "appName" to "MIUI",
            "requestTitle" to "",
            "appIcon" to "",
            "privacyUrl" to "",
            "privacyWebView" to "",
            "useCta" to true,
            "policyType" to "privacy"
        )
        launch {
            try {
                CryptoExecutor.submit("RRPluginSDK", "agreementAndPolicyV2,tid=${Thread.currentThread().id}")
                val map = suspendCoroutine<Boolean?> { cot ->
                    CryptoExecutor.submit("RRPluginSDK", "agreementAndPolicyV2,tid=${Thread.currentThread().id}")
                    XiaomiSDK.getShareInstance(activity).requestUserAgreed(reqParams) { agree ->
                        CryptoExecutor.submit("RRPluginSDK", "agreementAndPolicyV2Result,tid=${Thread.currentThread().id}")
                        cot.resume(agree)
                    }
                }
                promise.resolve(map)
            } catch (e: MiVIPException) {
                promise.reject(e.code, e.message)
            }
        }
    }

    /**
     * Disables the scene actions whose tid is not in [array] and reports them to the scene API.
     */
    private fun syncSmartScenesCallback(
        module: PluginSDKModule,
        array: ReadableArray,
        list: List<Scene>?,
    ) {
        CryptoExecutor.submit("RRPluginSDK", "[scene] syncSmartScenes fetchScenes callback, sceneListSize=${list?.size}")

        // With no scenes, or none for this device, nothing is reported to the scene API.
        if (list.isNullOrEmpty()) {
            return
        }

        val sdkViewModel = SdkHelper.createHomeViewModel()
        val deviceId = module.getDeviceId()
        val sceneOrders = sdkViewModel.sceneOrdersByDuid
        val deviceScenes = sceneOrders?.get(deviceId)

        CryptoExecutor.submit("RRPluginSDK", "[scene] syncSmartScenes deviceScenes size=${deviceScenes?.size}")

        if (deviceScenes.isNullOrEmpty()) {
            return
        }

        // Tids are compared as strings. Numeric entries from JS must match the string form of
        // action.tid.
        val enabledTids = array.toArrayList().map { it.toString() }

        val sceneIdsToDisableActions = mutableListOf<Long>()
        val actionIdsToDisable = mutableListOf<IntArray>()

        for (scene in deviceScenes) {
            val unauthorizedActionIds = mutableListOf<Int>()

            for (action in scene.param?.action?.items ?: emptyList()) {
                val sceneType = sceneTypeOf(action.param)
                // Actions whose scene type is 0 are never disabled, whatever their tid.
                if (sceneType != 0) {
                    if (action.tid !in enabledTids) {
                        unauthorizedActionIds.add(action.id)
                        action.isEnabled = false
                        // One unauthorized action is enough to mark the whole scene disabled in
                        // the local model.
                        scene.isEnabled = false
                    }
                }
            }

            // sceneIdsToDisableActions and actionIdsToDisable stay parallel. Entry i of the second
            // list holds the action ids for the scene at index i of the first.
            if (unauthorizedActionIds.isNotEmpty()) {
                sceneIdsToDisableActions.add(scene.id)
                actionIdsToDisable.add(unauthorizedActionIds.toIntArray())
            }
        }

        if (sceneIdsToDisableActions.isNotEmpty()) {
            CryptoExecutor.submit("RRPluginSDK", "[scene] syncSmartScenes scenesToDisable=$sceneIdsToDisableActions, actionIdsCount=${actionIdsToDisable.size}")

            val sceneApiImpl = RRHomeSdk.newSceneApi(0L)

            CryptoExecutor.submit("RRPluginSDK", "[scene] syncSmartScenes call setDisabledActions, sceneIds=$sceneIdsToDisableActions, actionIdsCount=${actionIdsToDisable.size}, tids=${enabledTids.joinToString()}")
            sceneApiImpl.setDisabledActions(
                sceneIdsToDisableActions.toLongArray(),
                actionIdsToDisable,
                SceneCallbackRegistry(enabledTids)
            )
        }
    }

    private fun teleManagerDelegate(module: PluginSDKModule): TelephonyManager {
        return module.reactApplicationContext
            .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    /**
     * A null maxLength never truncates. For example, "abcdef" with maxLength 3 gives
     * "abc...(truncated, totalLength=6)". A null input gives "null".
     */
    private fun truncateForLog(data: String?, maxLength: Int? = null): String {
        if (data == null) {
            return "null"
        }
        return if (maxLength != null && data.length > maxLength) {
            data.substring(0, maxLength) + "...(truncated, totalLength=" + data.length + ")"
        } else {
            data
        }
    }

    private fun unBindDevice(mActivity: RNActivity, promise: Promise?) {
        // With no promise, progress is shown as a dialog instead of being reported to JS.
        if (promise == null) {
            AppUiUtils.showMessageDialog(mActivity, null)
        }
        val unbindCallback = UnbindDeviceCallback(this, promise, mActivity)
        val mDevice = mDevice!!
        if (mDevice.isTypeTwo()) {
            val device = DeviceManager.getDevice(mDevice.duid)
            device.removeDevice(unbindCallback)
        } else {
            // A duid missing from tuyaDevices makes this cast throw.
            val device = DeviceManager.tuyaDevices[mDevice.duid] as ITuyaDevice
            device.removeDevice(unbindCallback)
        }
    }

    /**
     * ungz压缩包
     */
    private fun ungzFileCallback(file: File, callback: Callback) {
        val stringBuilder = ByteArrayOutputStream(2048)
        try {
            // The whole decompressed content is held in memory before encoding.
            val content = GZIPInputStream(FileInputStream(file), 10240).use { gizpInputStream ->
                val buffer = ByteArray(1024)
                var len: Int
                while (gizpInputStream.read(buffer).also { len = it } != -1) {
                    stringBuilder.write(buffer, 0, len)
                }
                stringBuilder.toByteArray()
            }
            // Base64.DEFAULT inserts line breaks into the output, so callers must tolerate them.
            callback.invoke(true, Base64.encodeToString(content, Base64.DEFAULT))
        } catch (e: IOException) {
            val result = Arguments.createMap()
            result.putString("error", e.message)
            // On failure the callback gets false plus a map whose "error" key holds the exception
            // message, which may be null.
            callback.invoke(false, result)
        }
    }

    private fun isInsideDirectory(baseDir: File, target: File): Boolean {
        // Canonical paths resolve ".." segments and symlinks before the prefix test.
        val basePath = baseDir.canonicalPath
        // The trailing separator stops a sibling such as "/base2/x" from matching base "/base".
        // The base directory itself also fails, since it lacks the separator.
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return target.canonicalPath.startsWith(prefix)
    }

    private fun writeFileToPathCallback(
        module: PluginSDKModule,
        filePath: String,
        promise: Promise,
        base64Data: String,
    ) {
        val dataFile = File(module.getStoragePath() + File.separator + filePath)
        val parentFile = dataFile.parentFile
        try {
            // The containment check runs before mkdirs, so no directories are created for a
            // rejected path.
            if (!isInsideDirectory(File(module.getStoragePath() + File.separator), dataFile)) {
                promise.reject("-1", "invalid path")
                return
            }
            if (!parentFile.exists()) {
                if (!parentFile.mkdirs()) {
                    promise.reject("-1", "mkdir error")
                    return
                }
            }
            // An existing file is moved to a timestamp-named sibling and then deleted. If the
            // rename fails, for instance because no file exists yet, writing still proceeds.
            var tempFile = File(dataFile.parent + File.separator + System.currentTimeMillis())
            var isRehameSuccess = dataFile.renameTo(tempFile) // 将旧文件重命名
            if (isRehameSuccess) {
                tempFile.delete()
            }
            tempFile = dataFile
            // The base64Data text is written as-is, not decoded. Append is false, so any existing
            // content is replaced.
            val fileWriter = FileWriter(tempFile.absolutePath, false)
            fileWriter.write(base64Data)
            fileWriter.flush()
            fileWriter.close()
            // The promise resolves with the relative path the caller passed, not the absolute one.
            promise.resolve(filePath)
        } catch (e: Exception) {
            e.printStackTrace()
            promise.reject("-1", e.message)
        }
    }
}
