package com.zenreno.smart.react

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager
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
import com.facebook.react.module.annotations.ReactModule
import com.zenreno.internal.common.inbox.IotInboxClient
import com.zenreno.internal.common.mqtt.MqttMessageClientImpl
import com.zenreno.internal.common.network.SwitchingResultCallback
import com.zenreno.internal.common.util.ArgumentChecks
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.smart.AppContextHolder
import com.zenreno.smart.react.worker.JSExecutor
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.debug.PluginDebugPackageManager
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.sdk.RRHomeViewModel
import com.zenreno.smart.sdk.SdkHelper
import com.zenreno.smart.utils.AppPreferences
import com.tuya.smart.sdk.api.ITuyaDevice
import account.AccountRegistry
import callbacks.PluginPromiseCallback
import dispatch.DispatcherPool
import entrypoint.EntryPointAccessor
import app.region.CountryData2
import app.network.UserSession
import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// This file holds one section of the PluginSDKModule bridge class. The section covers the
// base path, the constants map, device details and extras, country info, firmware and
// version queries, and map data requests. Members used here but declared in other sections:
//   fun getMapDataByPbInner(s: String, b: Boolean?, callback: Callback, integer: Int? = null)
//   private fun getRobotDataInner(method: String, args: ReadableMap, callback: Callback, from: String)
//   fun getActiveTime(): Long
//   fun getApiLevel(): Int
//   fun getOwnerId(): String
//   fun getStoragePath(): String
//   fun getSystemInfo(): WritableMap
//   fun getTimeZoneOffset(): Long
//   fun getUserId(): String
//   fun initialize()
@ReactModule(name = "RRPluginSDK")
open class PluginSDKModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext),
    PluginSDK, PluginFS, JSExecutor, LifecycleEventListener, CoroutineScope {

    private val callMarkId = AtomicInteger(0)
    @JvmField
    var mDevice: DeviceSummary? = null

    open val basePath: String
        get() {
            val rctContext = reactApplicationContext
            // This is null when there is no device or no product, and it is passed on as null.
            val productId = mDevice?.findProduct()?.let { it.id.toString() }
            val pg = PluginDebugPackageManager.findDevicePlugin(rctContext, productId)
            if (pg != null) {
                val pluginDir = File(pg.localRootPath)
                val pluginBaseDir = File(pluginDir, "Resources")
                return "file://" + if (pluginBaseDir.exists()) {
                    pluginBaseDir.absolutePath
                } else {
                    pluginDir.absolutePath
                }.trimEnd(File.separatorChar) + File.separator
            }
            return "file://${reactApplicationContext.filesDir.absolutePath}" +
                "/plugin_v3/${mDevice!!.model}/Resources/"
        }

    override val coroutineContext: CoroutineContext
        get() = DispatcherPool.dispatcher + kotlinx.coroutines.o000000_2.OooO0OO()


    /**
     * 获取模块的常量
     */
    override fun getConstants(): MutableMap<String, Any?>? {
        // Several entries below read mDevice with !!, so this throws if mDevice is still null
        // after initialize().
        initialize()
        return HashMap<String, Any?>().apply {
            this["userId"] = getUserId()
            this["apiLevel"] = getApiLevel()
            this["basePath"] = basePath
            this["deviceExtra"] = deviceExtra
            this["deviceId"] = deviceId
            this["deviceSN"] = deviceSn
            this["ownerId"] = getOwnerId()
            this["deviceModel"] = deviceModel
            this["systemInfo"] = getSystemInfo()
            this["devMode"] = devMode
            this["mobileModel"] = android.os.Build.MODEL
            this["deviceName"] = deviceName
            this["storageBasePath"] = getStoragePath()
            this["deviceNameChangedEvent"] = "deviceNameChange"
            this["audioPlayerDidFinishPlayingEvent"] = "playComplete"
            this["activeTime"] = getActiveTime()
            this["robotTimeZone"] = getTimeZoneOffset()
            // iotType is 1 for isTypeOne devices and 2 for every other device.
            this["iotType"] = if (mDevice!!.isTypeOne) {
                1
            } else {
                2
            }
            this["appVersion"] = "4.76.08"
            // userScope and deviceCategory are always present, as empty strings when no product is
            // found.
            mDevice!!.findProduct()?.let {
                this["userScope"] = it.scope
                this["deviceCategory"] = it.code
            } ?: run {
                this["userScope"] = ""
                this["deviceCategory"] = ""
            }
            val memoryInfo = ActivityManager.MemoryInfo()
            val activityManager = reactApplicationContext.getSystemService(ActivityManager::class.java)
            activityManager.getMemoryInfo(memoryInfo)
            // Shifting right by 20 turns bytes into MiB: 4294967296 >> 20 = 4096.
            this["memory"] = memoryInfo.totalMem shr 20
            // iotOriginDevId is added only when tuyaDid is non-null. In that case deviceId usually
            // carries tuyaDid, so this keeps duid reachable.
            if (mDevice!!.tuyaDid != null) {
                this["iotOriginDevId"] = mDevice!!.duid
            }

            this["clientID"] =
                reactApplicationContext.let { AppPreferences.getOrCreateUuid(it) }
        }
    }

    @ReactMethod
    open fun getConfigTestUrlList(promise: Promise?) {
        val iotInboxClient = IotInboxClient(4)
        val duid = deviceId
        val callback = ReactPromiseCallback(0, promise)
        ArgumentChecks.checkNotNull(duid, "duid")
        iotInboxClient.enqueue(iotInboxClient.apiService.getTestUrlList(duid), callback, true)
    }

    /**
     * 获取当前的国家码和服务器码
     */
    @ReactMethod
    open fun getCurrentCountryInfoCallback(callback: Callback) {
        // Without an activity the callback gets only false. Otherwise it gets true and a map,
        // which stays empty when there is no user.
        if (currentActivity == null) {
            callback.invoke(false)
            return
        }

        val countryInfo = Arguments.createMap()

        val user = (AccountRegistry.getInstance().userStore as UserSession).getUser()
        if (user != null) {
            val countryCode = user.countryCode
            var countryIso = user.countryIso
            var lowerIso = ""
            // The ISO is looked up from countryCode only when the user has none. It falls back to
            // "" if the lookup gives nothing.
            if (countryIso.isNullOrEmpty() && !countryCode.isNullOrEmpty()) {
                val app = AppContextHolder.getApplication()
                countryIso = kotlin.collections.o00Ooo_2.OooooOo(
                    EntryPointAccessor.get(app, SingletonEntryPoint::class.java).countryRepository()
                        .findIsoCodes(countryCode)
                ) as String?
                if (countryIso.isNullOrEmpty()) {
                    countryIso = ""
                }
            }
            if (!countryIso.isNullOrEmpty()) {
                // Locale.ROOT keeps the lowercasing independent of the device locale, so "IT"
                // never turns into a dotless i.
                lowerIso = countryIso.lowercase(Locale.ROOT)
            }
            val region = user.region
            CryptoExecutor.d("RRPluginSDK", "getCurrentCountryInfoCallback [$lowerIso] [$region]")
            // The countryCode key carries the lowercased ISO, not user.countryCode.
            countryInfo.putString("countryCode", lowerIso)
            countryInfo.putString("serverCode", user.region)
        }

        callback.invoke(true, countryInfo)
    }

    /**
     * 是否开发者模式
     */
    open val devMode: Boolean
        get() = false

    @ReactMethod
    open fun getDevScope(promise: Promise?) {
        // This resolves "" when there is no device, product or scope. A null promise is silently
        // skipped.
        mDevice?.findProduct()?.scope?.let {
            promise?.resolve(it)
        } ?: promise?.resolve("")
    }

    /**
     * 获取设备信息
     */
    val device: DeviceSummary
        get() = mDevice!!

    /**
     * 获取一些额外的信息
     */
    open val deviceExtra: WritableMap
        get() {
            return Arguments.createMap()
        }

    /**
     * 通过Key来获取属性
     */
    @ReactMethod
    open fun getDeviceExtraInfoForKey(key: String, promise: Promise) {
        // A single key is wrapped in an array so both device paths share one lookup route.
        val keyArray = Arguments.createArray().apply { pushString(key) }
        getDeviceExtraInfoForKeyArray(keyArray, promise)
    }

    /**
     * getDeviceExtraInfoForKeyArray
     * @param keyArray String[]
     * @param promise Promise
     */
    @ReactMethod
    open fun getDeviceExtraInfoForKeyArray(
        keyArray: ReadableArray,
        promise: Promise
    ) {
        if (mDevice!!.isTypeOne) {
            // The cast throws if tuyaDevices has no entry for this duid.
            val device = DeviceManager.tuyaDevices[mDevice!!.duid] as ITuyaDevice
            device.getDeviceProperty(
                PluginPromiseCallback(
                    28,
                    promise,
                    keyArray
                )
            )
        } else {
            val device = DeviceManager.getDevice(mDevice!!.duid)
            device.getDeviceExtra(SwitchingResultCallback(1, keyArray, promise))
        }
    }

    /**
     * 获取设备的唯一ID
     */
    open val deviceId: String
        get() {
            // tuyaDid wins when it is non-empty. Otherwise duid is used.
            return if (mDevice!!.tuyaDid.isNullOrEmpty()) {
                mDevice!!.duid
            } else {
                mDevice!!.tuyaDid!!
            }
        }

    /**
     * 设备的型号
     */
    open val deviceModel: String
        get() = mDevice!!.model

    open val deviceName: String?
        get() = mDevice!!.name

    @ReactMethod
    open fun getDevicePropertyFromMemCache(
        keys: ReadableArray,
        callback: Callback
    ) {
        // This always answers with an empty map.
        callback.invoke(Arguments.createMap())
    }

    /**
     * 序列号
     */
    open val deviceSn: String
        get() {
            // This yields "" rather than null when there is no device or serial number.
            return mDevice?.serialNumber ?: ""
        }

    @ReactMethod
    open fun getDiskSize(promise: Promise) {
        var freeDisk = 0
        if (reactApplicationContext.externalCacheDir != null &&
            Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            val sdcardDir: File = reactApplicationContext.externalCacheDir!!
            val statFs: StatFs = StatFs(sdcardDir.absolutePath)
            // This is free space in MiB, truncated to Int. It stays 0 when there is no external
            // cache dir or storage is not mounted.
            freeDisk = (statFs.freeBytes shr 20).toInt()
        }
        promise.resolve(freeDisk)
    }

    @ReactMethod
    fun getFirmwareUpdateState(promise: Promise?) {
        // With no promise there is nobody to answer, so nothing is done.
        promise ?: return
        val curActivity = getCurrentActivity() as? RNActivity
        val device = curActivity?.device
        // This branch only logs. The checks below decide whether to resolve or reject.
        if (curActivity == null ||
            device == null) {
            CryptoExecutor.d("RRPluginSDK", "getFirmwareUpdateState current activity is null, activity:$curActivity " +
                " device:$device")
        }
        if (device != null) {
            // OTA progress is requested only while an activity exists and the device is not yet
            // received. Otherwise the call is rejected.
            if (currentActivity != null && !device.received) {
                val states = Arguments.createMap()
                RRHomeSdk.newOtaInstance(device.duid).getOtaProgress(SwitchingResultCallback(2,
                    states, promise))
            } else {
                promise.reject("no context", "")
            }
        } else {
            promise.reject("device is null", "")
        }
    }

    /**
     * 获取最新的固件的信息
     */
    @ReactMethod
    open fun getLastVersionInfo(promise: Promise) {
        if (currentActivity != null && mDevice != null) {
            val viewModel: RRHomeViewModel = SdkHelper.createHomeViewModel()
            val duid = mDevice!!.duid
            val temp = viewModel.sceneLiveData.getValue()

            // mDevice is replaced by the matching entry from the current scene list, so the OTA
            // query uses fresh data. The old summary stays if there is no match.
            val latest = temp?.find { it.duid == duid }
            if (latest != null) {
                mDevice = latest
            }
            val versions = Arguments.createMap()
            val locale = CountryData2.resolveLocale(reactApplicationContext)
            val callback = PluginSdkCallback(versions, this@PluginSDKModule, promise, 2)
            RRHomeSdk.newOtaInstance(mDevice!!.duid).getOtaInfo(locale, callback)
        } else {
            CryptoExecutor.e("RRPluginSDK", "getLastVersionInfo current activity is null")
            promise.reject("no context", "")
        }
    }

    /**
     * 获取当前的地图信息
     */
    @ReactMethod
    open fun getMapData(method: String, args: ReadableMap, callback: Callback) {
        getRobotDataInner(method, args, callback, "getMapData")
    }

    /**
     * 获取当前的地图信息，二进制
     */
    @ReactMethod
    open fun getMapDataByPb(methodBase64: String, callback: Callback) {
        getMapDataByPbInner(methodBase64, false, callback)
    }

    @ReactMethod
    open fun getMapDataByPbV2(methodBase64: String, protocol: String, callback: Callback) {
        CryptoExecutor.d("RRPluginSDK", java.lang.String.format("getMapDataByPbV2[%s][%s]", methodBase64, protocol))
        // protocol is only logged. The call itself is the same as getMapDataByPb.
        getMapDataByPbInner(methodBase64, false, callback)
    }

    /**
     * 获取当前的地图信息，二进制
     */
    @ReactMethod
    open fun getMapDataPbWithStrategy(strategy: String, methodBase64: String, protocol: String, callback: Callback) {
        // The atomic counter gives every call a distinct id, even across threads, so log lines can
        // be matched to their launched block.
        val markId = callMarkId.incrementAndGet()
        CryptoExecutor.d("RRPluginSDK", java.lang.String.format("getMapDataPbWithStrategy[%s][%s][%s][%s]", markId, strategy, methodBase64, protocol))
        // The block runs in this module's coroutine scope, on the DispatcherPool dispatcher.
        launch(block = mapDataPbWithStrategyBlock(strategy, this, methodBase64, callback, markId))
    }

    /**
     * 获取当前的获取MQTT的状态
     */
    @ReactMethod
    open fun getMqttConnectStatus(callback: Callback?) {
        val status = MqttMessageClientImpl.getInstance().isConnected
        callback?.invoke(status)
    }

    override fun getName() = "RRPluginSDK"

    @ReactMethod
    open fun getOperatorsInfo(promise: Promise) {
        val telephonyManager =
            reactApplicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val slotCount = telephonyManager.phoneCount
        // phoneCount is 0 when the device has no telephony capability. The call then rejects
        // instead of reporting empty operator data.
        if (slotCount == 0) {
            promise.reject("unknown", "no sim card")
            return
        }
        val result = Arguments.createMap().apply {
            // Only slot "1" is reported, filled from the default subscription values whatever
            // slotCount is.
            putMap(
                "1", Arguments.createMap().apply {
                    putString("name", telephonyManager.simOperatorName)
                    putString(
                        "simOperator",
                        telephonyManager.simOperator
                    )
                    putString("countryCode", telephonyManager.simCountryIso)
                })
        }
        promise.resolve(result)
    }
}
