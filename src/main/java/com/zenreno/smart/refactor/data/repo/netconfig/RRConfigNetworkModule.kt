/*
 * Bridges React Native screens to device network provisioning. It requests an activation token,
 * scans for devices over Bluetooth and Wi-Fi into one merged list, connects to a chosen device
 * over BLE or its access point, sends Wi-Fi credentials, draws a provisioning QR code and hands
 * the bound device to the native device page. The usual call order from JS is a token request,
 * then scanDevice, connectDevice and configWifiWithParamsV2. Each step reads state the previous
 * one left: rrToken, the scan snapshot, currentScanDeviceResult, currentPairingDimensions and
 * requestApResult. Results return through promises and through the
 * "RRConfigNetworkDeviceScanResult" and "RRConfigNetworkDeviceBindResult" events, produced by two
 * channel collectors started in init.
 */
package com.zenreno.smart.refactor.data.repo.netconfig

import app.network.UserSession as UserAccountService
import android.annotation.SuppressLint
import android.bluetooth.le.ScanResult
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.text.TextUtils
import android.util.Base64
import androidx.camera.core.impl.utils.AndroidLog
import com.alibaba.fastjson.JSON
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.zenreno.internal.common.activator.APRRSuccess
import com.zenreno.internal.common.activator.ApCacheHomeFailEvent
import com.zenreno.internal.common.activator.ApConfigIdleState
import com.zenreno.internal.common.activator.ApConfigPayload
import com.zenreno.internal.common.activator.ApEvent
import com.zenreno.internal.common.activator.ApEventCompleted
import com.zenreno.internal.common.activator.ApUdpTrackingContext
import com.zenreno.internal.common.activator.HandShakeFailureInfo
import com.zenreno.internal.common.bean.ActivationResponseBean2
import com.zenreno.internal.common.util.ArgumentChecks
import com.zenreno.internal.common.util.JsonFormat
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.bean.DeviceBean
import com.zenreno.sdk.bean.DeviceBean2
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.SmartAppBase
import com.zenreno.smart.bind.DFContainer
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.data.repo.ap.ModernRequestWifiResult
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.sdk.ParcelBean
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.sdk.TaggedValue
import com.zenreno.smart.sdk.bean.RRUser
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.BitmapFileSaver
import app.container.AppContainer
import app.devicebind.DFHelper as DfHelper
import mqtt.dedup.DeviceCache
import entrypoint.EntryPointAccessor
import app.events.SdkResultWrapper
import inject.EntryPointHelper as ComponentHolder
import app.logging.Logger2
import app.util2.AppUtils
import app.user.UserManager2
import java.io.ByteArrayOutputStream
import java.util.ArrayList
import java.util.EnumMap
import java.util.HashMap
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import com.zenreno.internal.common.activator.APHandShakeFailure
import com.zenreno.internal.common.activator.ApConfigDevicePayload as APHandShakeSuccess
import com.zenreno.smart.FixedInjectEntryPoint
import com.zenreno.internal.common.activator.ConfigWifiProtocolVersion
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

/**
 * Native module registered under NAME. Its fields hold one provisioning session at a time, so
 * starting a new scan or token request replaces what an earlier flow left behind.
 */
@ReactModule(name = RRConfigNetworkModule.NAME)
class RRConfigNetworkModule(val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    /**
     * Activation token from the latest token request; it is overwritten with null when that
     * request fails. Config, QR code and Wi-Fi connect calls reject with "1002" while it is null.
     */
    internal var rrToken: ActivationResponseBean2? = null
    /**
     * Set to true only by sendUdpApAndQueryActive and reset to false when a v1 config starts; the
     * AP event handler calls DfHelper.syncFlags only while it is true.
     */
    private var wifiConfigNetwork: Boolean = false
    /**
     * Shared IO scope for every launched job. It is cancelled only in onCatalystInstanceDestroy,
     * which also ends both channel collectors.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Both managers receive this module's scope, so their internal work is cancelled together with
     * it.
     */
    internal val bluetoothConfigManager =
        BluetoothConfigManager(reactContext.applicationContext, Dispatchers.IO, coroutineScope)
    internal val wifiConfigManager =
        WifiNetworkConfigManager(reactContext.applicationContext, Dispatchers.IO, coroutineScope)
    /**
     * Background activation job; each new start cancels the previous one first, so at most one
     * runs.
     */
    internal var queryActiveJob: Job? = null
    /**
     * Set from DeviceCache when APRRSuccess arrives; enterDeviceMainPage does nothing while it is
     * null.
     */
    internal var deviceBean: DeviceBean? = null
    /**
     * Shared with both managers in init; scan results and progress events from either manager are
     * consumed in handleEvent.
     */
    private val eventChannel = Channel<NetConfigEvent>(Channel.BUFFERED)
    /**
     * Raw BLE scan results keyed by advertised name, kept so connectDevice can reach the
     * BluetoothDevice for a name chosen in JS.
     */
    private val bluetoothScanResults = HashMap<String, ScanResult>()
    /**
     * Merged scan list that is sent to JS. Guarded by resultLock together with the other scan
     * collections.
     */
    private val scanDeviceResults = mutableListOf<ScanDeviceResult>()
    /**
     * Immutable snapshot of scanDeviceResults, replaced on each change, so connectDevice can
     * search it without taking the lock.
     */
    private var scanDeviceCopyResults: List<ScanDeviceResult> = emptyList()
    /**
     * Second "_"-separated segments already shown, used so a device seen over both BLE and Wi-Fi
     * appears only once.
     */
    private val scanPartNameList = mutableListOf<String>()

    // 引入锁对象用于同步
    private val resultLock = Any()

    /**
     * Volatile because connectDevice writes it on the JS thread and the v2 config reads it there
     * before handing it to a coroutine.
     */
    @Volatile
    private var currentPairingDimensions: PairingDimensions? = null
    /**
     * Device chosen by the last connectDevice call; configWifiWithParams and its V2 variant use
     * its type to choose between the AP path and the BLE path.
     */
    private var currentScanDeviceResult: ScanDeviceResult? = null

    /**
     * Device BSSID stored by the callback passed to the Wi-Fi manager; its short MAC keys
     * DfHelper.syncFlags after bind success or completion.
     */
    internal var bssid: String? = null

    /**
     * Passed unchanged as the last argument of every DfHelper.syncFlags call here.
     */
    internal var useF: Boolean = false

    /**
     * Network handle and callback from the last AP connect; used by the handshake,
     * disconnectDeviceWifi and getAutoConnectedWiFi.
     */
    internal var requestApResult: ModernRequestWifiResult? = null

    // ap内部event
    internal val apInternalEventChannel = Channel<ApEvent>(Channel.BUFFERED)

    /**
     * Resolved once at construction from whatever host is current at that moment, through the
     * injected entry point.
     */
    internal val networkHelper =
        (ComponentHolder.componentOf(ActivityDisplayUtil.getCurrentHost()) as FixedInjectEntryPoint)
            .networkHelper()

    /**
     * Filled by requestTokenAndFetchFakeDevicesData for Wi-Fi connect types; stays empty if that
     * fetch fails.
     */
    internal var dml: String = ""

    /**
     * Channels are given to the managers before the collectors start, so no event is sent to a
     * channel that nobody consumes.
     */
    init {
        wifiConfigManager.scanEventChannel = eventChannel
        bluetoothConfigManager.messageChannel = eventChannel
        handleEvent()
        handleAPInternalEvents(apInternalEventChannel)
    }

    /**
     * Left empty. Events are emitted through RCTDeviceEventEmitter whether or not JS has
     * registered listeners.
     */
    @ReactMethod
    fun addListener(eventName: String?) {

    }

    @ReactMethod
    fun removeListeners(count: Int?) {

    }

    /**
     *  获取 token
     */
    @ReactMethod
    fun requestTokenForConfigNetwork(model: String?, promise: Promise?) {
        // A null promise ends the call silently, because there is nowhere to report a result.
        if (promise == null) {
            return
        }
        // Passes the launched coroutine as the scope, so the token and model-list requests run as
        // its children in parallel.
        coroutineScope.launch {
            requestTokenAndFetchFakeDevicesData(
                connectType = 0, model = model, promise, this
            )
        }
    }

    /**
    根据参数获取token
     */
    @ReactMethod
    fun requestTokenForConfigNetworkWithParams(params: ReadableMap?, promise: Promise?) {
        // Both arguments are required; if either is missing the call returns without resolving
        // anything.
        if (params == null || promise == null) {
            return
        }
        coroutineScope.launch {
            requestTokenWithParams(params, this@RRConfigNetworkModule, promise)
        }
    }

    /**
     * Failure info with fixed stage 99 and a reason tag, used wherever no structured failure
     * detail exists.
     */
    fun unknownFailure(reason: String = "unknown", connectState: String? = null) = ConfigWifiV2FailureInfo(
        99, reason, connectState
    )

    /**
     * Compares the phone's current SSID with the device AP's SSID: equal gives "device_wifi",
     * empty gives "unknown", anything else gives "non_device_wifi". If the lookup throws, the
     * result is also "unknown".
     */
    internal fun apConnectState(deviceSsid: String): String = runCatching {
        val currentSsid = networkHelper.getCurrentSsid()
        when {
            currentSsid == deviceSsid -> "device_wifi"
            currentSsid == "" -> "unknown"
            else -> "non_device_wifi"
        }
    }.getOrDefault("unknown")

    /**
     * 启用 ap 配网流程（旧）
     */
    @Deprecated("Use configWifiWithParamsV2 instead")
    @ReactMethod
    fun configWifi(wifiSsid: String?, password: String?, promise: Promise?) {
        // Older entry point; it forwards with null params, so pinCode is null and
        // manualConnectedWiFi reads as false.
        Logger2.info(TAG, "configWifi begin wifiSsid $wifiSsid")
        configWifiWithParams(wifiSsid, password, null, promise)
    }

    /**
     * Delegates to the SDK activator, which builds the raw QR payload bytes from the credentials,
     * user id, time zone and token.
     */
    private fun getQRCode(
        wifiSsid: String, password: String, uuid: String, tzId: String, activationBean: ActivationResponseBean2
    ): ByteArray = RRHomeSdk.getActivatorManager().generateQRCode(wifiSsid, password, uuid, tzId, activationBean)

    /**
     * 启用 ap 配网流程
     */
    @Deprecated("Use configWifiWithParamsV2 instead")
    @ReactMethod
    fun configWifiWithParams(wifiSsid: String?, password: String?, params: ReadableMap?, promise: Promise?) {
        // Rejections here use the legacy "1002" code with a message, unlike the V2 path, which
        // goes through SafePromiseRejecter.
        Logger2.info(TAG, "configWifiWithParams begin wifiSsid $wifiSsid")
        val rejecter = promise ?: return
        if (wifiSsid == null) {
            rejecter.reject("1002", "configWifi wifiSsid null")
            return
        }
        val token = rrToken

        if (token == null) {
            rejecter.reject("1002", "configWifi token null")
            return
        }
        val pinCode: String? = AppUtils.getStringOr("pinCode", null, params)
        Logger2.info(
            TAG, "configWifiWithParams has pinCode ${!pinCode.isNullOrEmpty()}"
        )
        val userInputPassword = password ?: ""
        wifiConfigNetwork = false
        // The flag is read with a false default; any value that is not a Boolean also counts as
        // false.
        val manualConnectedAp = (params?.let {
            AppUtils.getValueOf(it, "manualConnectedWiFi", Boolean::class.java, false)
        } as? Boolean) ?: false
        val targetResult: ScanDeviceResult? = currentScanDeviceResult
        // The AP path is used when the user joined the device AP by hand, or when the selected
        // scan entry is Wi-Fi only; a missing selection falls back to BLE.
        val useAp = manualConnectedAp || targetResult?.type == DEVICE_TYPE_WIFI_ONLY
        coroutineScope.launch {
            runConfigWifi(
                useAp,
                manualConnectedAp,
                this@RRConfigNetworkModule,
                targetResult,
                pinCode,
                rejecter,
                wifiSsid,
                userInputPassword,
                token
            )
        }
    }

    /**
     * 启用 ap 配网流程（v2）
     */
    @ReactMethod
    fun configWifiWithParamsV2(wifiSsid: String?, password: String?, params: ReadableMap?, promise: Promise?) {
        Logger2.info(TAG, "configWifiWithParamsV2 begin wifiSsid $wifiSsid")
        val rejecter = promise ?: return
        // Wraps the promise so it settles at most once, even though later failure and success
        // paths may both try to settle it.
        val safeV2Promise = SafePromiseRejecter(rejecter)
        if (wifiSsid == null) {
            safeV2Promise.rejectOnce("configWifi wifiSsid null")
            return
        }
        val token = rrToken

        if (token == null) {
            safeV2Promise.rejectOnce("configWifi token null")
            return
        }
        val pinCode: String? = AppUtils.getStringOr("pinCode", null, params)
        Logger2.info(
            TAG, "configWifiWithParamsV2 has pinCode ${!pinCode.isNullOrEmpty()}"
        )
        val userInputPassword = password ?: ""
        // Cleared so that AP event handling does not sync DfHelper flags until a UDP send marks
        // this flow as Wi-Fi provisioning again.
        wifiConfigNetwork = false
        val manualConnectedAp = (params?.let {
            AppUtils.getValueOf(it, "manualConnectedWiFi", Boolean::class.java, false)
        } as? Boolean) ?: false
        val targetResult: ScanDeviceResult? = currentScanDeviceResult
        val useAp = manualConnectedAp || targetResult?.type == DEVICE_TYPE_WIFI_ONLY
        Logger2.info(TAG, "configWifiWithParamsV2 manualConnectedWiFi $manualConnectedAp useAp $useAp")
        // Captured before the launch, so a connectDevice call during the attempt does not change
        // the dimensions this attempt reports.
        val pairingDimensions = currentPairingDimensions
        // One id per attempt for tracking; if generation throws, the id becomes null instead of
        // failing the call.
        val trackingId: String? = runCatching {
            UUID.randomUUID().toString()
        }.getOrNull()
        coroutineScope.launch {
            runConfigWifiV2(
                useAp,
                manualConnectedAp,
                targetResult,
                this@RRConfigNetworkModule,
                pinCode,
                safeV2Promise,
                trackingId,
                pairingDimensions,
                wifiSsid,
                userInputPassword,
                token
            )
        }
    }

    /**
     * Marks the session as Wi-Fi provisioning, then lets the Wi-Fi manager send credentials over
     * UDP and poll activation. The trailing lambda stores deviceBssid into bssid when the manager
     * invokes it.
     */
    suspend fun sendUdpApAndQueryActive(
        uuid: String,
        homeId: Long,
        wifiSsid: String,
        password: String,
        deviceSsid: String,
        deviceBssid: String?,
        token: ActivationResponseBean2,
        eventChannel: Channel<ApEvent>,
        requestApResult: ModernRequestWifiResult,
        handShakeResult: ApConfigPayload,
        network: Network,
        udpTrackingContext: ApUdpTrackingContext? = null
    ) {
        wifiConfigNetwork = true
        // The AP repository is looked up from the application-level entry point on each call, not
        // cached.
        val deviceRepository = EntryPointAccessor.fromApplication(
            reactContext.applicationContext, SingletonEntryPoint::class.java
        ).apRepository
        wifiConfigManager.sendUdpApAndQueryActive(
            uuid,
            homeId,
            wifiSsid,
            password,
            deviceSsid,
            token,
            eventChannel as Channel<Any>,
            requestApResult,
            handShakeResult,
            network,
            udpTrackingContext,
            deviceRepository
        ) {
            bssid = deviceBssid
        }
    }

    /**
     * Thin wrapper that supplies the AP repository. It returns whatever payload the manager
     * yields, or null; the optional observer receives unstructured failure details.
     */
    suspend fun startApHandShake(
        deviceSsid: String, pinCode: String, eventChannel: Channel<ApEvent>,
        requestApResult: ModernRequestWifiResult,
        unstructuredFailureObserver: ((HandShakeFailureInfo) -> Unit)? = null
    ): ApConfigPayload? {
        val deviceRepository = EntryPointAccessor.fromApplication(
            reactContext.applicationContext, SingletonEntryPoint::class.java
        ).apRepository
        val handShakeResult = wifiConfigManager.startApHandShake(
            deviceSsid,
            pinCode,
            eventChannel as Channel<Any>,
            requestApResult,
            deviceRepository,
            unstructuredFailureObserver
        )
        return handShakeResult
    }

    /**
     * 二维码配网
     */
    @ReactMethod
    fun configWifiByQRCode() {
        // Without a token the call returns silently; JS gets no rejection.
        if (rrToken == null) return
        val timeZoneId = ArgumentChecks.getTimeZoneId()
        // Cancels any earlier activation polling so that only one QR activation job stays alive.
        queryActiveJob?.cancel()
        queryActiveJob = coroutineScope.launch { runConfigWifiByQrCode(timeZoneId, this@RRConfigNetworkModule) }
    }

    /**
     * 页面销毁时取消轮询
     */
    @ReactMethod
    fun bindDevicePageDestroy() {
        // Only cancels and forgets the polling job; device connections and scans stay as they are.
        queryActiveJob?.cancel()
        queryActiveJob = null
    }

    /**
     * 生成配网二维码图片（base64 png）
     */
    @ReactMethod
    fun generateQRCodeImage(ssid: String?, password: String?, promise: Promise?) {
        Logger2.info(TAG, "generateQRCodeImage")
        if (promise == null) return
        if (ssid == null) {
            promise.reject("1002", "generateQRCodeImage wifiSsid null")
            return
        }
        // The token must come from a prior token request; the run block returns from
        // generateQRCodeImage itself.
        val token = rrToken ?: run {
            promise.reject("1002", "generateQRCodeImage token null")
            return
        }
        // A missing user gives an empty user id in the payload instead of an error.
        val user: RRUser? = (AppContainer.getInstance().userService as UserAccountService).getUser()
        val rruid = user?.rruid ?: ""
        val userInputPassword = password ?: ""
        val tzId = ArgumentChecks.getTimeZoneId()
        // The QR version is picked from the payload size. For example, a 120-byte payload fails
        // the < 106 test and passes < 134, so version 6 is used; 230 bytes or more always gives
        // version 10.
        val qrCode = getQRCode(ssid, userInputPassword, rruid, tzId, token)
        // 按数据长度选择二维码版本
        val qrVersion = when {
            qrCode.size < 106 -> 5
            qrCode.size < 134 -> 6
            qrCode.size < 154 -> 7
            qrCode.size < 192 -> 8
            qrCode.size < 230 -> 9
            else -> 10
        }
        // The chosen version is passed as an encoding hint, which pins the symbol size instead of
        // letting the encoder pick one.
        val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
        hints[EncodeHintType.QR_VERSION] = qrVersion
        // Any encoding or drawing exception yields a null bitmap, which is rejected below with
        // "1002".
        val bitmap: Bitmap? = try {
            val matrix = AndroidLog.encodeLatin1QrCode(qrCode, BarcodeFormat.QR_CODE, hints)
            // Each pixel of a 600 by 600 ARGB image is copied from the bit matrix, black for set
            // modules and white otherwise.
            val image = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)
            for (x in 0 until 600) {
                for (y in 0 until 600) {
                    image.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
                }
            }
            image
        } catch (e: Exception) {
            null
        }
        if (bitmap == null) {
            promise.reject("1002", "generateQRCodeImage bitmap fail")
        } else {
            // PNG encoding failures are swallowed; the promise then resolves with an empty string
            // instead of rejecting.
            var imageData = ""
            try {
                val stream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                imageData = "data:image/png;base64," + Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
            } catch (e: Exception) {
            }
            // On success the value is a data URI, "data:image/png;base64," followed by the encoded
            // PNG, ready to use as an image source in JS.
            promise.resolve(imageData)
        }
    }

    /**
     * String error codes are the values recorded by BitmapFileSaver.recordPairResult. SCAN_TYPE
     * and DEVICE_TYPE values overlap: 0 means Wi-Fi only and 1 means Bluetooth in both sets.
     */
    companion object {
        const val NAME = "RRConfigNetwork"
        const val TAG = "RRConfigNetworkModule"

        //"-3002.11" -> wifi配网，wifi连接失败
        const val ERROR_CODE_CONNECT_WIFI_FAIL = "-3002.11"

        // "-3002.20" -> 蓝牙连接，未找到设备
        const val ERROR_CODE_BLE_CONNECT_NO_DEVICE = "-3002.20"

        //"-3002.21" -> 蓝牙连接，连接失败
        const val ERROR_CODE_BLE_CONNECT_FAIL = "-3002.21"

        //"-3002.22" -> 蓝牙连接，发现服务失败
        const val ERROR_CODE_BLE_SERVICE_FAIL = "-3002.22"

        // "-3002.23" -> 蓝牙连接，发现特征失败
        const val ERROR_CODE_BLE_CHARACTERISTIC_FAIL = "-3002.23"

        // "-3002.24" -> 监听特征失败
        const val ERROR_CODE_BLE_NOTIFY_FAIL = "-3002.24"

        // "-3002.25" -> 蓝牙连接超时
        const val ERROR_CODE_BLE_CONNECT_TIMEOUT = "-3002.25"

        // 仅支持wifi配网的设备
        const val SCAN_TYPE_WIFI_ONLY = 0

        // 支持蓝牙配网的设备
        const val SCAN_TYPE_BLUETOOTH_ONLY = 1

        // 全部扫描
        const val SCAN_TYPE_ALL = 2

        // 仅支持wifi配网的设备
        const val DEVICE_TYPE_WIFI_ONLY = 0

        // 蓝牙配网的设备
        const val DEVICE_TYPE_BLUETOOTH = 1

    }

    /**
     * Turns the device bound in this session into a DeviceSummary, posts it on the SDK event bus
     * and closes the current activity. Without a current home or a bound device it only logs.
     */
    @ReactMethod
    fun enterDeviceMainPage() {
        coroutineScope.launch {
            val homeRepository = EntryPointAccessor.fromApplication(
                reactContext.applicationContext, SingletonEntryPoint::class.java
            ).homeRepository
            val currentHome = homeRepository.getCurrentHomeOrNull()
            if (currentHome == null) {
                Logger2.info(TAG, "enterDeviceMainPage failed. current home is null")
                return@launch
            }
            val deviceBean = this@RRConfigNetworkModule.deviceBean
            if (deviceBean == null) {
                Logger2.info(TAG, "enterDeviceMainPage failed. no device bound")
                return@launch
            }
            val homeId = currentHome.rrHomeId
            // Some fields get placeholder defaults first; roomId, serialNumber and both silent OTA
            // fields are overwritten from deviceBean further down.
            val localDevice = DeviceSummary()
            localDevice.roomId = "0"
            localDevice.serialNumber = ""
            localDevice.silentOtaSwitch = false
            localDevice.silentOtaFlag = false
            localDevice.deviceType = 2
            localDevice.duid = deviceBean.duid
            localDevice.remark = deviceBean.tuyaUuid
            localDevice.homeId = homeId
            localDevice.name = deviceBean.name
            localDevice.activeTime = deviceBean.activeTime
            deviceBean.createTime
            localDevice.timeZone = deviceBean.timeZoneId
            localDevice.received = deviceBean.isShare
            localDevice.receivedTime = deviceBean.shareTime
            localDevice.productId = deviceBean.productId
            localDevice.cid = deviceBean.cid
            localDevice.displayOrder = deviceBean.displayOrder
            localDevice.online = deviceBean.isOnline
            localDevice.iconUrl = deviceBean.iconUrl
            localDevice.firmwareVersion = deviceBean.fv
            localDevice.model = deviceBean.productBean?.model
            localDevice.migrated = deviceBean.isTuyaMigrated
            localDevice.serialNumber = deviceBean.sn
            localDevice.silentOtaSwitch = deviceBean.isSilentOtaSwitch
            localDevice.silentOtaFlag = deviceBean.f
            deviceBean.featureSet
            deviceBean.newFeatureSet
            localDevice.settingJson = deviceBean.setting
            localDevice.shareType = deviceBean.shareType
            localDevice.shareExpiredTime = deviceBean.shareExpiredTime
            localDevice.protocolVersion = deviceBean.pv
            // parseDevicePicture reads settingJson, which is why settingJson is assigned before
            // it; that parse fills pictureColor used next.
            localDevice.parseDevicePicture(localDevice.settingJson)
            // A product picture for a non-empty pictureColor wins; otherwise the icon falls back
            // to the picture chosen by serial number.
            localDevice.product?.let { product ->
                val pictureUrl = if (!TextUtils.isEmpty(localDevice.pictureColor)) {
                    product.getDevicePicUrl(localDevice.pictureColor)
                } else {
                    null
                }
                if (pictureUrl == null) {
                    localDevice.iconUrl = product.getPicUrl(localDevice.serialNumber).picUrl
                } else {
                    localDevice.iconUrl = pictureUrl.picUrl
                }
            }
            // A null roomId falls back to "0", the same default set at the start.
            localDevice.roomId = deviceBean.roomId ?: "0"
            localDevice.extra = deviceBean.extra

            // Extra is parsed only when it contains "roTuyaDid". A non-empty roTuyaDid overrides
            // tuyaDid, and a positive roTuyaActiveTime overrides activeTime; getLongValue yields 0
            // for a missing key, so activeTime is then kept.
            if (localDevice.extra?.contains("roTuyaDid") == true) {
                localDevice.extra?.let { extraStr ->
                    val jsonObject = JSON.parseObject(extraStr)
                    if (jsonObject != null) {
                        val tuyaDid = jsonObject.getString("roTuyaDid")
                        if (!tuyaDid.isNullOrEmpty()) {
                            localDevice.tuyaDid = tuyaDid
                        }
                        val roTuyaActiveTime = jsonObject.getLongValue("roTuyaActiveTime")
                        if (roTuyaActiveTime > 0) {
                            localDevice.activeTime = roTuyaActiveTime
                        }
                    }
                }
            }

            // Status keys must parse as integers: "101" becomes tag 101, while a key like "abc"
            // throws and is skipped. Null keys or values are skipped as well. The raw map is still
            // serialized in full.
            deviceBean.deviceStatus?.let { deviceStatusMap ->
                localDevice.deviceStatuses =
                    ArrayList<TaggedValue>(deviceStatusMap.size)

                deviceStatusMap.forEach { (key, value) ->
                    if (key != null && value != null) {
                        try {
                            localDevice.deviceStatuses?.add(
                                TaggedValue(
                                    key.toInt(), value
                                )
                            )
                        } catch (_: Exception) {
                            // 忽略异常
                        }
                    }
                }
                localDevice.deviceStatusJson = JSON.toJSONString(deviceBean.deviceStatus)
            }
            // Schema entries are copied into ParcelBean objects keyed by schema id; a duplicate id
            // keeps the last one.
            deviceBean.productBean?.schema?.let { schemaList ->
                localDevice.schemaMap = HashMap()
                schemaList.forEach { schema ->
                    localDevice.schemaMap!![schema.id] = ParcelBean().apply {
                        id = schema.id
                        name = schema.name
                        code = schema.code
                        mode = schema.mode
                        type = schema.type
                        property = schema.property
                    }
                }
            }
            // Posted before the activity is finished, so a subscriber can pick up the device as
            // the page closes.
            SdkUtils.eventBus.post(
                SdkResultWrapper(localDevice)
            )
            currentActivity?.finish()
        }
    }


    /**
     * 断开设备连接
     */
    @ReactMethod
    fun disconnectDeviceWifi() {
        Logger2.info(TAG, "disconnectDeviceWiFi")
        // Unregisters only the callback held from the last AP connect. runCatching absorbs the
        // exception ConnectivityManager throws for a callback that is no longer registered, so
        // repeated calls are harmless.
        requestApResult?.let { result ->
            result.networkCallback?.let {
                val connectivityManager = reactContext.applicationContext.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager?
                runCatching { connectivityManager?.unregisterNetworkCallback(it) }
            }
        }
    }

    /**
     * Only the BLE link is dropped; a held AP network callback stays registered.
     */
    @ReactMethod
    fun disconnectDevice() {
        Logger2.debug(TAG, "disconnectDevice")
        bluetoothConfigManager.disconnectDevice()
    }

    /**
     * Consumes the shared event channel for the life of the scope. Scan events are merged into one
     * deduplicated list and re-sent in full to JS; the other listed event types go to sendEvent.
     */
    @SuppressLint("MissingPermission")
    private fun handleEvent() {
        eventChannel.consumeAsFlow().onEach {
            if (it is BluetoothScanResultEvent) {
                val scanResult = it.scanResult
                val deviceName = scanResult.scanRecord?.deviceName ?: scanResult.device?.name
                Logger2.debug(TAG, "BluetoothScanResultEvent deviceName $deviceName")
                if (deviceName.isNullOrEmpty()) {
                    return@onEach
                }
                // The second "_" segment identifies a model. For "robot_s7_1234" partName is "s7";
                // names without an underscore are ignored.
                val keywordParts = deviceName.split("_")
                if (keywordParts.size < 2) return@onEach
                val partName = keywordParts[1]
                val newResult = ScanDeviceResult(
                    SCAN_TYPE_BLUETOOTH_ONLY,
                    deviceName,
                    scanResult.rssi.toString()
                )

                // 使用锁来同步对数据结构的访问
                synchronized(resultLock) {
                    // 检查是否已存在相同蓝牙设备
                    if (scanDeviceResults.any { it.type == SCAN_TYPE_BLUETOOTH_ONLY && it.name == deviceName }) return@onEach
                    // An exact name already listed as BLE is skipped before anything is stored, so
                    // every BLE name appears once.
                    bluetoothScanResults[deviceName] = scanResult
                    // 移除已存在的相同partName的Wi-Fi设备
                    val existingWifiItem =
                        scanDeviceResults.find { it.type == SCAN_TYPE_WIFI_ONLY && it.name.contains(partName) }
                    // A Wi-Fi entry whose SSID contains the same segment is replaced by this BLE
                    // entry. Otherwise the segment is recorded, so a later Wi-Fi SSID with it is
                    // not added.
                    if (existingWifiItem != null) {
                        scanDeviceResults.remove(existingWifiItem)
                    } else {
                        scanPartNameList.add(partName)
                    }

                    scanDeviceResults.add(newResult)

                    // 更新副本并发送事件
                    scanDeviceCopyResults = scanDeviceResults.toList()
                    // The live list is serialized while the lock is still held, so JS never sees a
                    // half-updated list.
                    sendScanResultEvent(scanDeviceResults)
                }
            } else if (it is WifiScanResultEvent) {
                // Tracks whether this batch added anything, so identical Wi-Fi scans do not
                // re-send the list.
                var changed = false

                // 使用锁来同步对数据结构的访问
                synchronized(resultLock) {
                    it.wifiList.forEach { result ->
                        val ssid = result.SSID
                        if (ssid.contains("_")) {
                            val keywordParts = ssid.split("_")
                            // The segment after the first "_" is used. For "robot_s7_ab" that is
                            // "s7", which is kept out if any recorded segment is contained in it.
                            val wifiPartName = keywordParts[1]
                            val existPart = scanPartNameList.find { partName ->
                                wifiPartName.contains(partName)
                            }
                            if (existPart == null) {
                                scanPartNameList.add(wifiPartName)
                                val newResult = ScanDeviceResult(
                                    SCAN_TYPE_WIFI_ONLY,
                                    ssid,
                                    result.level.toString()
                                )
                                scanDeviceResults.add(newResult)
                                changed = true
                            }
                        }
                    }
                    // 只有在确实有变化时才更新副本并发送事件
                    if (changed) {
                        // The snapshot and the event are refreshed once per batch, not per SSID.
                        scanDeviceCopyResults = scanDeviceResults.toList()
                        sendScanResultEvent(scanDeviceResults)
                    }
                }
            } else if (it is ConfigWifiEvent) {
                sendEvent(it)
            } else if (it is ConnectDeviceEvent) {
                sendEvent(it)
            } else if (it is StartScanEvent) {
                sendEvent(it)
            } else if (it is RefreshEvent) {
                sendEvent(it)
            }
        }.launchIn(coroutineScope)
    }

    /**
     * Emits to JS only for BindResultEvent, with success, code and, on success, the device
     * serialized as JSON.
     */
    private fun sendEvent(event: NetConfigEvent) {
        when (event) {
            is BindResultEvent -> {
                val eventEmitter =
                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                val params = Arguments.createMap()
                params.putBoolean("success", event.success)
                params.putInt("code", event.code)
                if (event.success) {
                    params.putString(
                        "device", JsonFormat.json.encodeToString(event.deviceBean)
                    )
                }
                eventEmitter?.emit("RRConfigNetworkDeviceBindResult", params)
            }
        }
    }

    /**
     * The whole current list is sent each time, not a delta, so JS can replace its list on every
     * event.
     */
    private fun sendScanResultEvent(scanResults: List<ScanDeviceResult>) {
        val eventEmitter =
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
        val params = Arguments.createMap()
        val json = JsonFormat.json.encodeToString(scanResults)

        Logger2.info(TAG, "sendScanResultEvent $json")
        params.putString("devicesResult", json)
        eventEmitter?.emit("RRConfigNetworkDeviceScanResult", params)
    }

    /**
     * Needs a current home; without one it rejects with "-1". Resolves true or false by whether a
     * token was obtained, not by the model-list fetch.
     */
    suspend fun requestTokenAndFetchFakeDevicesData(
        connectType: Int?, model: String?, promise: Promise, coroutineScope: CoroutineScope
    ) {
        val effectiveModel = model ?: ""
        val currentHome = EntryPointAccessor.fromApplication(
            reactContext.applicationContext, SingletonEntryPoint::class.java
        ).homeRepository.getCurrentHomeOrNull()
        if (currentHome == null) {
            promise.reject("-1", "current home is null")
            Logger2.error(TAG, "requestTokenForConfigNetwork fail current home is null")
            return
        }
        val deviceBindRepository = EntryPointAccessor.fromApplication(
            reactContext.applicationContext, SingletonEntryPoint::class.java
        ).apRepository
        // The token fetch and the model-list fetch run in parallel as async children of the given
        // scope.
        val deferredTokenResult = coroutineScope.async {
            fetchRrToken(deviceBindRepository, currentHome, effectiveModel)
        }
        // The model list is fetched only for Wi-Fi connect types, null or 0; its failure is
        // swallowed by runCatching and leaves dml unchanged.
        val deferredWifiConfig = if (connectType == null || connectType == 0) {
            Logger2.info(
                TAG, "requestToken wifi device need getDeviceML"
            )
            coroutineScope.async {
                runCatching {
                    dml = deviceBindRepository.getDeviceML()
                }
            }
        } else {
            null
        }

        // Both deferreds are awaited before resolving, so dml is set before JS moves on to the
        // next step.
        rrToken = deferredTokenResult.await().getOrNull()
        deferredWifiConfig?.await()
        if (rrToken == null) {
            promise.resolve(false)
        } else {
            Logger2.info(TAG, "requestTokenForConfigNetwork success")
            promise.resolve(true)
        }
    }

    /**
     * Reads the Wi-Fi list the device reports over the BLE link; a null list rejects with "1001".
     */
    @ReactMethod
    fun getWifiListByBluetooth(promise: Promise?) {
        if (promise == null) return
        coroutineScope.launch {
            val wifiList = bluetoothConfigManager.getWifiList()
            if (wifiList == null) promise.reject(
                "1001", "getWifiList error"
            )
            else {
                val resultArray = Arguments.fromList(wifiList)
                promise.resolve(resultArray)
            }
        }
    }

    @ReactMethod
    fun getWifiListByWifi(promise: Promise?) {
        if (promise == null) return
        coroutineScope.launch {
            val scanedWifiList = wifiConfigManager.getWifiList()
            if (scanedWifiList == null) promise.reject(
                "1001", "getWifiList error"
            )
            else {
                // Converted to a list first because Arguments.fromList expects a List.
                val resultArray = Arguments.fromList(scanedWifiList.toList())
                promise.resolve(resultArray)
            }
        }
    }

    /**
     * 获取连接过的wifi信息
     */
    @ReactMethod
    fun getAutoConnectedWiFi(promise: Promise?) {
        // Resolves the phone's current SSID and BSSID only after an AP connect stored a network;
        // otherwise it resolves an empty string.
        Logger2.info(TAG, "getAutoConnectedWiFi currentWifiNet: ${networkHelper.wifiNetwork}")
        if (promise == null) return
        requestApResult?.network?.let {
            val ssid = networkHelper.getCurrentSsid()
            val bssid = networkHelper.getCurrentBssid()
            val resultMap = Arguments.createMap()
            resultMap.putString("ssid", ssid)
            resultMap.putString("bssid", bssid)
            promise.resolve(resultMap)
        } ?: promise.resolve("")
    }

    /**
     * 连接设备
     * @param deviceResult 设备扫描结果
     */
    @ReactMethod
    fun connectDevice(deviceResult: ReadableMap?, promise: Promise?) {
        // A missing map resolves false instead of rejecting; return exits connectDevice.
        val result = deviceResult ?: let {
            promise?.resolve(false)
            return
        }
        val name: String = AppUtils.getStringOr("name", "", result) ?: ""
        val type: Int = AppUtils.getIntOr(0, "type", result)
        val model: String = AppUtils.getStringOr("model", "", result) ?: ""
        // The JS key is read as "pairTransimissionType", spelled as shown, and stored under a
        // differently spelled local.
        val pairTransmissionType: String = AppUtils.getStringOr("pairTransimissionType", "", result) ?: ""
        val pairEntryType: String = AppUtils.getStringOr("pairEntryType", "", result) ?: ""
        Logger2.info(TAG, "connectDevice name $name type $type")
        // Looked up in the snapshot by exact name. A Wi-Fi-only entry not found is synthesized
        // with empty signal strength, so manual SSIDs can still connect.
        currentScanDeviceResult =
            scanDeviceCopyResults.find { it.name == name }
        currentPairingDimensions = PairingDimensions(
            model,
            pairTransmissionType,
            pairEntryType
        )
        if (type == SCAN_TYPE_WIFI_ONLY && currentScanDeviceResult == null) {
            currentScanDeviceResult = ScanDeviceResult(type, name, "")
        }
        // Scanning stops before any connect, so no scan result can alter the chosen device
        // mid-connect.
        currentScanDeviceResult?.let {
            stopScanDevice()
            if (it.type == SCAN_TYPE_BLUETOOTH_ONLY) {
                // Only devices seen in the current BLE scan can connect, because the
                // BluetoothDevice comes from the stored ScanResult.
                val scanDeviceResult = synchronized(resultLock) { bluetoothScanResults[name] }
                if (scanDeviceResult != null) {
                    coroutineScope.launch {
                        connectBluetoothDevice(
                            name, model, pairTransmissionType, pairEntryType, coroutineScope, scanDeviceResult,
                            promise
                        )
                    }
                } else {
                    Logger2.info(TAG, "connectDevice bluetooth device null")
                    promise?.reject("1001", "connectDevice bluetooth device null")
                }
            } else {
                // The Wi-Fi path needs a token, and return exits connectDevice with a rejection.
                val userToken = rrToken ?: let {
                    promise?.reject("1002", "connectDevice token null")
                    return
                }
                val rrUser = UserManager2.getInstance().rrUser
                val uid = rrUser.u
                coroutineScope.launch {
                    connectWifiDevice(
                        uid,
                        name,
                        userToken,
                        model,
                        pairTransmissionType,
                        pairEntryType,
                        promise
                    )
                }
            }
        } ?: run {
            // Reached when no device was chosen; a failure is recorded only when the requested
            // type is Bluetooth.
            Logger2.info(TAG, "connectDevice device null")
            promise?.reject("1001", "connectDevice device null")
            if (type == DEVICE_TYPE_BLUETOOTH) {
                BitmapFileSaver.recordPairResult(
                    model, pairTransmissionType, pairEntryType, ERROR_CODE_BLE_CONNECT_NO_DEVICE, null
                )
            }
        }
    }

    @ReactMethod
    fun enterChooseWifiPage(type: Int) {
        if (type == 0) {
            val store = AppPreferences.getStore(ActivityDisplayUtil.getCurrentHost())
            val user: RRUser? = (AppContainer.getInstance().userService as UserAccountService).getUser()
            // A missing user yields an empty string, which the check below skips.
            val dfRaw: String? = if (user == null) {
                ""
            } else {
                store.storage.getString(user.uid + "@dfraw", "")
            }
            Logger2.debug("DFHelper", "syncFromStore: $dfRaw")
            if (dfRaw != null && "" != dfRaw) {
                try {
                    val container: DFContainer? = Gson().fromJson(dfRaw, DFContainer::class.java)
                    if (container != null) {
                        val rr = container.rr
                        // Flags are replaced only when rr is non-empty, so an empty or null set
                        // leaves the existing flags untouched.
                        if (rr != null && rr.size > 0) {
                            val flags = DfHelper.flags
                            flags.clear()
                            flags.putAll(rr)
                        }
                    }
                } catch (e: Exception) {
                    Logger2.warn("DFHelper", "oops ml json error: " + e.message)
                }
            }
        }
    }

    /**
     * 设备扫描
     */
    @ReactMethod
    fun scanDevice(type: Int, model: String?, ssid: String?) {
        Logger2.info(TAG, "scanDevice type $type model $model ssid $ssid")
        // All scan state is cleared under the lock before the new scan starts, so results from an
        // earlier scan cannot merge into the new list.
        synchronized(resultLock) {
            bluetoothScanResults.clear()
            scanDeviceResults.clear()
            scanPartNameList.clear()
            scanDeviceCopyResults = emptyList()
        }
        coroutineScope.launch {
            performScan(
                type, this@RRConfigNetworkModule, model, ssid
            )
        }
    }

    /**
     * 停止扫描
     */
    @ReactMethod
    fun stopScanDevice() {
        // Stops both scanners whatever scan type was started.
        Logger2.info(TAG, "stopScanDevice")
        wifiConfigManager.stopScan()
        bluetoothConfigManager.stopScan()
    }

    /**
     * 获取产品列表
     */
    @ReactMethod
    fun getProductList(promise: Promise?) {
        if (promise == null) {
            return
        }
        coroutineScope.launch {
            val result =
                EntryPointAccessor.fromApplication(
                    reactContext.applicationContext, SingletonEntryPoint::class.java
                ).productRepository.fetchProductOrigin()
            // A Result is either success or failure, so exactly one of the resolve and reject
            // calls runs.
            if (result.isSuccess) {
                promise.resolve(result.getOrNull())
            }
            if (result.exceptionOrNull() != null) {
                promise.reject("1001", "getProductList error")
            }
        }
    }

    @ReactMethod
    fun getResetWiFiInfo(model: String?, promise: Promise?) {
        if (promise == null) return
        coroutineScope.launch {
            val resetWifiInfo =
                EntryPointAccessor.fromApplication(
                    reactContext.applicationContext, SingletonEntryPoint::class.java
                ).productRepository.getResetWifiInfo(model ?: "")
            // Resolves a map with the reset picture URL and text; a null info object rejects with
            // "1001".
            if (resetWifiInfo != null) {
                val resultArray = Arguments.createMap().apply {
                    putString("resetwifipicurl", resetWifiInfo.resetwifipicurl)
                    putString("resetwifitext", resetWifiInfo.resetwifitext)
                }
                promise.resolve(resultArray)
            } else {
                promise.reject("1001", "getResetWiFiInfo error")
            }
        }
    }

    /**
     * Connects over BLE, then reads the device's Wi-Fi list. It resolves that list, or rejects
     * with "100." plus the error message when the connect fails, and with "110" when the list is
     * empty or missing.
     */
    private suspend fun connectBluetoothDevice(
        name: String,
        model: String,
        pairTransmissionType: String,
        pairEntryType: String,
        coroutineScope: CoroutineScope,
        scanDeviceResult: ScanResult,
        promise: Promise?
    ) {
        val connectResult = bluetoothConfigManager.connectDevice(
            context = reactContext,
            coroutineScope = coroutineScope,
            device = scanDeviceResult.device,
        )
        val connected = connectResult.isSuccess
        if (!connected) {
            val errorInfo = connectResult.exceptionOrNull()?.message.toString()
            // reject returns Unit, which is not null, so the run block records the pair result
            // only when promise is null.
            promise?.reject("100.$errorInfo") ?: run {
                BitmapFileSaver.recordPairResult(model, pairTransmissionType, pairEntryType, ERROR_CODE_BLE_CONNECT_FAIL, null)
            }
            return
        }
        val wifiList = bluetoothConfigManager.getWifiList()
        if (wifiList == null || wifiList.isEmpty()) {
            promise?.reject("110") ?: run {
                BitmapFileSaver.recordPairResult(model, pairTransmissionType, pairEntryType, ERROR_CODE_BLE_SERVICE_FAIL, null)
            }
            return
        }
        val wifiArray = Arguments.fromList(wifiList.toList())
        // Reached only with a non-empty list from a successful connect.
        promise?.resolve(wifiArray)
    }

    /**
     * Joins the device AP and keeps the network result for later steps. It resolves true or false
     * instead of rejecting, and records a failure with the manager's reason when it does not
     * connect.
     */
    private suspend fun connectWifiDevice(
        uid: String,
        name: String,
        token: ActivationResponseBean2,
        model: String,
        pairTransmissionType: String,
        pairEntryType: String,
        promise: Promise?
    ) {
        val deviceRepository = EntryPointAccessor.fromApplication(
            reactContext.applicationContext, SingletonEntryPoint::class.java
        ).apRepository
        val apResult = wifiConfigManager.connectDeviceAp(
            uid, name, token, apInternalEventChannel, deviceRepository
        )
        // Overwritten on every attempt, including with null, which makes getAutoConnectedWiFi
        // resolve an empty string until the next connect.
        requestApResult = apResult.requestApResult
        Logger2.info(TAG, "connectDevice requestApResult $requestApResult")
        val connected = requestApResult != null
        promise?.resolve(connected)
        if (!connected) {
            BitmapFileSaver.recordPairResult(
                model, pairTransmissionType, pairEntryType, ERROR_CODE_CONNECT_WIFI_FAIL, apResult.failureReason
            )
        }
    }

    /**
     * Emits the success event and then drops the BLE link, which is no longer needed once the
     * device is bound.
     */
    private fun onDeviceBindSuccess(deviceBean: DeviceBean2) {
        Logger2.info(TAG, "onDeviceBindSuccess")
        sendEvent(BindResultEvent(true, 0, deviceBean))
        bluetoothConfigManager.disconnectDevice()
    }

    /**
     * Maps internal AP events to JS bind results and clears queryActiveJob on each terminal event.
     * Any other event is ignored.
     */
    private fun handleAPInternalEvents(eventChannel: Channel<ApEvent>) {
        eventChannel.consumeAsFlow().onEach {
            when (it) {
                is APRRSuccess -> {
                    Logger2.info(TAG, "APInternalEvent APRRSuccess")
                    // The cached bean is looked up by duid so enterDeviceMainPage has the full
                    // DeviceBean; the event's own bean is what JS receives.
                    deviceBean = DeviceCache.getInstance().getDeviceBean(it.deviceBean.duid)
                    onDeviceBindSuccess(it.deviceBean)
                    // Flags are synced with true on success, but only for the Wi-Fi path and a
                    // non-empty bssid.
                    if (wifiConfigNetwork) {
                        bssid?.let { bssid ->
                            if (bssid.isNotEmpty()) DfHelper.syncFlags(DfHelper.getShortMac(bssid), true, useF)
                        }
                    }
                    coroutineScope.launch { notifyDeviceBound(this@RRConfigNetworkModule) }
                    // Only the reference is dropped; the job is not cancelled here.
                    queryActiveJob = null
                }

                ApEventCompleted.instance -> {
                    Logger2.info(TAG, "APInternalEvent APTimeout")
                    if (wifiConfigNetwork) {
                        bssid?.let { bssid ->
                            if (bssid.isNotEmpty()) DfHelper.syncFlags(DfHelper.getShortMac(bssid), false, useF)
                        }
                    }
                    // The same Wi-Fi path syncs flags with false before a failure code is sent to
                    // JS.
                    sendEvent(BindResultEvent(-21012))
                    queryActiveJob = null
                }

                ApConfigIdleState.INSTANCE -> {
                    Logger2.info(TAG, "APInternalEvent APBindByOtherFail")
                    sendEvent(BindResultEvent(3006))
                    queryActiveJob = null
                }

                ApCacheHomeFailEvent -> {
                    Logger2.info(TAG, "APInternalEvent APCacheHomeFail")
                    sendEvent(BindResultEvent(-21010))
                    queryActiveJob = null
                }

                else -> {}
            }
        }.launchIn(coroutineScope)

    }

    override fun getName(): String {
        return NAME
    }

    /**
     * Drops network callbacks and BLE before cancelling channels and the scope, so those calls run
     * while the module is still intact. Cancelling the channels also ends their consumeAsFlow
     * collectors.
     */
    override fun onCatalystInstanceDestroy() {
        disconnectDeviceWifi()
        bluetoothConfigManager.disconnectDevice()
        eventChannel.cancel()
        bluetoothConfigManager.responseChannel.cancel()
        coroutineScope.cancel()
        wifiConfigManager.unregisterScanReceiver()
        wifiConfigManager.scanResultChannel.cancel()
    }

    /**
     * Only finishes the current activity; connections and jobs stay as they are until the module
     * is destroyed.
     */
    @ReactMethod
    fun closePlugin() {
        val reactCurrentActivity = currentActivity
        reactCurrentActivity?.finish()
    }

    /**
     * Runs one v2 attempt on sdkScope and settles completion exactly once. It resolves a map with
     * success, protocol_version and optional failureInfo, then may start background activation in
     * queryActiveJob.
     */
    fun configWifiWithParamsV2(
        useAp: Boolean,
        manualConnectedWiFi: Boolean,
        scanDeviceResult: ScanDeviceResult?,
        pinCode: String,
        completion: SafePromiseRejecter,
        attemptId: String?,
        pairingDimensions: PairingDimensions?,
        wifiSsid: String,
        wifiPassword: String,
        token: ActivationResponseBean2,
        sdkScope: CoroutineScope,
    ) {
        val logTag = "RRConfigNetworkModule"
        // Whichever caller first flips completion.rejected settles the promise, and later calls
        // return early. A failure resolves rather than rejects, for example {success:false,
        // protocol_version:..., failureInfo:{transmission_stage:99,
        // failure_reason:"ap_handshake_protocol_unknown"}}.
        fun resolveConfigWifiV2Result(
            success: Boolean,
            version: String,
            failureInfo: ConfigWifiV2FailureInfo? = null,
        ) {
            if (!completion.rejected.compareAndSet(false, true)) return
            val result = Arguments.createMap().apply {
                putBoolean("success", success)
                putString("protocol_version", version)
                failureInfo?.let { info ->
                    val failureInfoMap = Arguments.createMap().apply {
                        putInt("transmission_stage", info.transmissionStage)
                        putString("failure_reason", info.failureReason)
                        info.connectState?.let { putString("connect_state", it) }
                    }
                    putMap("failureInfo", failureInfoMap)
                }
            }
            completion.promise.resolve(result)
        }
        sdkScope.launch {
            // Kept outside try so the catch block can release the BLE session created in this
            // attempt.
            var connectState: BleDiagnosticSession? = null
            try {
                if (useAp) {
                    // Without a manual connection the scanned device name is used when it is
                    // non-empty; otherwise, and always after a manual connection, the current SSID
                    // is used.
                    val apSsid = if (!manualConnectedWiFi) {
                        scanDeviceResult?.name?.takeIf { it.isNotEmpty() } ?: networkHelper.currentSsid()
                    } else {
                        networkHelper.currentSsid()
                    }
                    val home = EntryPointAccessor.get(reactContext.applicationContext, SingletonEntryPoint::class.java)
                        .homeRepository()
                        .getCurrentHomeOrNull() ?: run {
                        completion.rejectOnce("current home is null")
                        Logger2.logInfo(logTag, "configWifiWithParamsV2 failed because home is null,type=WIFI_ONLY")
                        return@launch
                    }

                    // Ensure requestApResult has a network before calling startApHandShake
                    if (requestApResult?.network == null || manualConnectedWiFi) {
                        // A manual connection always replaces the stored result with the phone's
                        // current network and a null callback.
                        requestApResult = ModernRequestWifiResult(networkHelper.network, null)
                    }

                    // Keeps only the first failure reported by the observer, used when the
                    // handshake returns null.
                    val handShakeFailureHolder = AtomicReference<HandShakeFailureInfo?>(null)
                    val handShakeResult = startApHandShake(
                        apSsid = apSsid,
                        pinCode = pinCode,
                        eventChannel = apInternalEventChannel,
                        modernResult = requestApResult,
                        onFailure = { failureInfo ->
                            handShakeFailureHolder.compareAndSet(null, failureInfo)
                        }
                    )

                    // Success carries the version forward. Failure and null settle right away with
                    // UNKNOWN and whatever failure info exists, tagged with the current AP connect
                    // state.
                    val protocolVersion = when (handShakeResult) {
                        is APHandShakeSuccess -> {
                            Logger2.logInfo(logTag, "configWifiWithParamsV2 startApHandShake APHandShakeSuccess")
                            handShakeResult.protocolVersion
                        }
                        is APHandShakeFailure -> {
                            val protocolVersion = ConfigWifiProtocolVersion.UNKNOWN
                            val failureInfo = handShakeResult.failureInfo?.let {
                                ConfigWifiV2FailureInfo(it.transmissionStage, it.failureReason, apConnectState(apSsid))
                            } ?: unknownFailure("ap_handshake_failure_info_missing", apConnectState(apSsid))
                            resolveConfigWifiV2Result(false, protocolVersion.value, failureInfo)
                            return@launch
                        }
                        null -> {
                            val protocolVersion = ConfigWifiProtocolVersion.UNKNOWN
                            val failureInfo = handShakeFailureHolder.get()?.let {
                                ConfigWifiV2FailureInfo(it.transmissionStage, it.failureReason, apConnectState(apSsid))
                            }
                            resolveConfigWifiV2Result(false, protocolVersion.value, failureInfo)
                            return@launch
                        }
                        // Any other payload carries no protocol version: handled as UNKNOWN below.
                        else -> ConfigWifiProtocolVersion.UNKNOWN
                    }

                    // A handshake that succeeds without a known version still counts as failed,
                    // and no background activation starts.
                    if (protocolVersion == ConfigWifiProtocolVersion.UNKNOWN) {
                        resolveConfigWifiV2Result(
                            false,
                            protocolVersion.value,
                            unknownFailure("ap_handshake_protocol_unknown"),
                        )
                    } else {
                        // JS is told about success before UDP activation begins; the final bind
                        // result arrives later as an event.
                        resolveConfigWifiV2Result(true, protocolVersion.value)
                        val apUdpContext = ApUdpTrackingContext(
                            protocolVersion = protocolVersion,
                            attemptId = attemptId,
                            model = pairingDimensions?.model?.takeIf { it.isNotEmpty() },
                            pairTransimissionType = pairingDimensions?.pairTransmissionType?.takeIf { it.isNotEmpty() },
                            pairEntryType = pairingDimensions?.pairEntryType?.takeIf { it.isNotEmpty() },
                        )
                        // Launched as a child of this attempt's coroutine, so cancelling sdkScope
                        // also stops activation.
                        queryActiveJob?.cancel()
                        queryActiveJob = launch {
                            reportApHandshakeOutcome(
                                home = home,
                                ssid = wifiSsid,
                                password = wifiPassword,
                                deviceApSsid = apSsid,
                                activationToken = token,
                                handshakeResult = handShakeResult,
                                udpContext = apUdpContext,
                            )
                        }
                    }
                } else {
                    val home = EntryPointAccessor.get(reactContext.applicationContext, SingletonEntryPoint::class.java)
                        .homeRepository()
                        .getCurrentHomeOrNull() ?: run {
                        completion.rejectOnce("current home is null")
                        Logger2.logInfo(logTag, "configWifiWithParamsV2 failed because home is null,type=BLUETOOTH")
                        return@launch
                    }
                    // The session created for this attempt is kept so later cleanup only clears it
                    // if it is still the current one.
                    val activeConnectState = bluetoothConfigManager.createConnectState()
                    connectState = activeConnectState
                    val configureSuccess = bluetoothConfigManager.configWifi(wifiSsid, wifiPassword, pinCode, token)
                    val protocolVersion = bluetoothConfigManager.protocolVersion
                    // Success needs both a true configure result and a known protocol version.
                    if (configureSuccess && protocolVersion != ConfigWifiProtocolVersion.UNKNOWN) {
                        // compareAndSet clears the holder only if it still holds this attempt's
                        // session, so a newer session is left alone.
                        bluetoothConfigManager.sessionHolder.compareAndSet(activeConnectState, null)
                        resolveConfigWifiV2Result(true, protocolVersion.value)
                    } else {
                        // The recorded connect failure for this session is used, falling back to a
                        // generic reason when none exists.
                        val failureInfo = bluetoothConfigManager.takeConnectFailure(activeConnectState)
                            ?: unknownFailure("ble_diagnostic_context_unavailable")
                        resolveConfigWifiV2Result(false, protocolVersion.value, failureInfo)
                    }
                    // Start background SDK task now
                    queryActiveJob?.cancel()
                    // On the BLE path the outcome report starts whether or not the configure step
                    // succeeded.
                    queryActiveJob = launch {
                        reportWifiConfigOutcome(
                            home = home,
                            ssid = wifiSsid,
                            password = wifiPassword,
                            activationToken = token,
                        )
                    }

                }
            } catch (error: CancellationException) {
                // Rethrown so cancellation propagates normally instead of being reported to JS as
                // an orchestration failure.
                throw error
            } catch (error: Exception) {
                // Any other exception releases this attempt's BLE session and settles with
                // UNKNOWN, unless the promise was already settled.
                connectState?.let { bluetoothConfigManager.sessionHolder.compareAndSet(it, null) }
                Logger2.logError(logTag, "configWifiWithParamsV2 orchestration failure", error)
                resolveConfigWifiV2Result(
                    false,
                    ConfigWifiProtocolVersion.UNKNOWN.value,
                    unknownFailure("config_wifi_v2_orchestration_exception"),
                )
            }
        }

    }
}
