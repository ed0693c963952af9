package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

import android.util.Base64
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.coroutineScope
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.zenreno.internal.common.mqtt.bean.MessageProto
import com.zenreno.internal.common.mqtt.bean.RemoteProto
import com.zenreno.sdk.api.IOtaStatusReceiver
import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.smart.fbreact.NativeRROmniDeviceTurboModuleSpec
import com.zenreno.smart.react.CallbackDispatcher
import com.zenreno.smart.react.DeviceEventListener
import com.zenreno.smart.react.OtaStatusForwarder
import com.zenreno.smart.refactor.data.di.DataSources
import com.zenreno.smart.refactor.data.di.RRTurboModuleEntryPoint
import com.zenreno.smart.refactor.data.repo.blue.BluetoothStatusMonitor
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor
import com.zenreno.smart.refactor.ui.plugins.modules.omni.OmniTurboLaunchSupport
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.blue.OmniBlueMultiDeviceManager
import com.zenreno.smart.refactor.usecase.DevicesUseCase
import com.zenreno.smart.sdk.IDeviceListener
import entrypoint.EntryPointAccessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * TurboModule that forwards most JS calls to RROmniDeviceModule, sends multi-device Bluetooth
 * scan, mode and command calls to OmniBlueMultiDeviceManager, and reports connection-state changes
 * to JS from flows started in startGetStateChange. It is its own LifecycleOwner, so coroutines
 * launched on lifecycle.coroutineScope belong to lifecycleRegistry.
 */
class RROmniDeviceTurboModule(
    reactContext: ReactApplicationContext,
) : NativeRROmniDeviceTurboModuleSpec(reactContext),
    LifecycleEventListener,
    LifecycleOwner {
    companion object {
        private const val TAG = "RROmniDeviceTurboModule"
        private const val EVENT_DEVICE_DPS_UPDATE_OMNI = "RROmniDeviceDpsUpdateEvent"
        private const val EVENT_DEVICE_BLOB_UPDATE_OMNI = "RROmniDeviceBlobPayloadUpdateEvent"
        private const val EVENT_DEVICE_ONLINE_CHANGE_OMNI = "RROmniDeviceOnlineChangeEvent"
        private const val EVENT_DEVICE_NAME_CHANGE_OMNI = "RROmniDeviceNameChangedEvent"
        private const val EVENT_DEVICE_OTA_STATUS_UPDATE_OMNI = "RROmniDeviceOTAStatusUpdateEvent"
        private const val EVENT_APP_MQTT_BROKER_CONNECT_CHANGE = "RRAppMqttBrokerConnectChangeEvent"
        private const val EVENT_OMNI_LAN_CONNECT_CHANGE = "RROmniLanConnectChangeEvent"
        private const val EVENT_OMNI_BLUE_CONNECT_CHANGE = "RROmniBlueConnectChangeEvent"
        private const val EVENT_OMNI_MOBILE_BLUE_SWITCH_CHANGE = "RROmniMobileBlueSwitchChangeEvent"
        private const val FIRMWARE_UPGRADE_STATE_DOWNLOADED = "DOWNLOADED"
        private const val FIRMWARE_UPGRADE_STATE_DOWNLOADING = "DOWNLOADING"
        private const val FIRMWARE_UPGRADE_STATE_FAILED = "FAILED"
        /**
         * Interval between Bluetooth switch polls in startBlueStateChangePolling.
         */
        private const val BLUE_STATE_POLL_INTERVAL_MS = 1_000L
    }

    private val delegate: RROmniDeviceModule =
        EntryPointAccessor.fromApplication(
            reactContext.applicationContext,
            RRTurboModuleEntryPoint::class.java,
        ).omniDevice()
    private val deviceUseCase: DevicesUseCase = DataSources.getEntryPointFrom(reactContext).deviceUseCase()
    private val moduleSupport = OmniTurboLaunchSupport { currentActivity }
    /**
     * The JS event emitter is looked up on first use, not at construction.
     */
    private val emitter by lazy {
        reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
    }
    /**
     * Hex identity hash of this instance, e.g. identityHashCode 305419896 gives "12345678". It is
     * not unique across instances.
     */
    private val moduleInstanceId = Integer.toHexString(System.identityHashCode(this))
    private val blobCallbackOwner = Any()
    private val subscribedDeviceIds = linkedSetOf<String>()
    private val blobCallbackDeviceIds = linkedSetOf<String>()
    /**
     * This is the set the blue refreshes fall back to. It is replaced on each allDevices emission
     * and emptied by stopGetStateChange.
     */
    var monitoredDeviceIds: Set<String> = emptySet()
    private var allDevicesJob: Job? = null
    private var blueStateJob: Job? = null
    private var onlineStateCache: Map<String, Boolean> = emptyMap()
    private var lanStateCache: Map<String, Boolean> = emptyMap()
    private var blueStateCache: Map<String, Boolean> = emptyMap()
    private var lanStateJob: Job? = null
    private var mobileBlueSwitchJob: Job? = null
    private var mqttConnectJob: Job? = null
    private var mqttBrokerConnected = false
    private val lifecycleRegistry = LifecycleRegistry(this)
    private val eventSubscribedDeviceIds = linkedSetOf<String>()
    internal val ioDispatcher = DataSources.getEntryPointFrom(reactApplicationContext).ioDispatcher()
    private val blueStatusCheck: BluetoothStatusMonitor =
        DataSources.getEntryPointFrom(reactApplicationContext).blueStatusCheck()
    private val globalScope: CoroutineScope = DataSources.getEntryPointFrom(reactApplicationContext).globalScope()
    private val omniBlueManager by lazy { OmniBlueMultiDeviceManager(this) }
    private val mDeviceListener: IDeviceListener = DeviceEventListener(this, 1)
    private val mBlobListenerB1: IResultDataCallback<String> = CallbackDispatcher(this, 1)
    private val mOtaReceiver: IOtaStatusReceiver = OtaStatusForwarder(this, 2)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    init {
        // Registers this module for React host lifecycle events as soon as it is constructed.
        reactContext.addLifecycleEventListener(this)
        logLifecycle("init")
    }

    override fun started(connectionId: String) {
        logLifecycle("started entry connectionId=${connectionId}")
        moduleSupport.onStarted(connectionId)
    }

    override fun blueIsEnableBroadCast(
        duid: String,
        enable: Boolean,
        promise: Promise,
    ) {
        delegate.blueIsEnableBroadCast(duid, enable, promise)
    }

    override fun blueDisconnect(
        duid: String,
        promise: Promise,
    ) {
        // The lambda re-subscribes the blue flows for all monitored devices, then passes the
        // disconnect result on unchanged.
        delegate.blueDisconnect(duid, promise) { disconnected ->
            refreshBlueStateChanges(monitoredDeviceIds)
            disconnected
        }
    }

    override fun blueIsConnected(
        duid: String,
        promise: Promise,
    ) {
        delegate.blueIsConnected(duid, promise) { connected -> connected }
    }

    override fun blueAutoConnect(
        duid: String,
        promise: Promise,
    ) {
        // As in blueDisconnect, the blue flows are refreshed before the connect result is passed
        // on unchanged.
        delegate.blueAutoConnect(duid, promise) { connected ->
            refreshBlueStateChanges(monitoredDeviceIds)
            connected
        }
    }

    override fun mobileIsInBlueMode(): String = delegate.mobileIsInBlueMode()

    override fun getBlueDevices(): String = delegate.getBlueDevices()

    override fun enableMobileBlueModeAndQueryBlueDeviceList(
        duids: ReadableArray,
        promise: Promise,
    ) {
        delegate.enableMobileBlueModeAndQueryBlueDeviceList(duids, promise)
    }

    override fun appStartSearchBlueDevice(promise: Promise) {
        delegate.appStartSearchBlueDevice(promise)
    }

    override fun appStopSearchBlueDevice(promise: Promise) {
        delegate.appStopSearchBlueDevice(promise)
    }

    override fun register(promise: Promise) {
        delegate.register(promise)
    }

    override fun addRRIotTimer(
        timerDuid: String,
        timerName: String,
        timerType: String,
        timerData: String,
        promise: Promise,
    ) {
        delegate.addRRIotTimer(timerDuid, timerName, timerType, timerData, promise)
    }

    override fun queryAllRRIotTimers(
        timerDuid: String,
        promise: Promise,
    ) {
        delegate.queryAllRRIotTimers(timerDuid, promise)
    }

    override fun deleteRRIotTimer(
        timerDuid: String,
        timerId: Double,
        promise: Promise,
    ) {
        delegate.deleteRRIotTimer(timerDuid, timerId, promise)
    }

    override fun modifyRRIotTimer(
        timerDuid: String,
        timerId: Double,
        timerDataProtocol: Double,
        enabledStatus: Boolean,
        promise: Promise,
    ) {
        delegate.modifyRRIotTimer(timerDuid, timerId, timerDataProtocol, enabledStatus, promise)
    }

    override fun addRRIotTimerV2(
        timerDuid: String,
        timerName: String,
        params: ReadableMap,
        promise: Promise,
    ) {
        delegate.addRRIotTimerV2(timerDuid, timerName, params, promise)
    }

    override fun queryAllRRIotTimersV2(
        timerDuid: String,
        promise: Promise,
    ) {
        delegate.queryAllRRIotTimersV2(timerDuid, promise)
    }

    override fun deleteRRIotTimerV2(
        timerDuid: String,
        timerId: Double,
        promise: Promise,
    ) {
        delegate.deleteRRIotTimerV2(timerDuid, timerId, promise)
    }

    override fun modifyRRIotTimerV2(
        timerDuid: String,
        timerId: Double,
        timerName: String,
        params: ReadableMap,
        promise: Promise,
    ) {
        delegate.modifyRRIotTimerV2(timerDuid, timerId, timerName, params, promise)
    }

    override fun modifyDeviceName(
        duid: String,
        name: String,
        promise: Promise,
    ) {
        delegate.modifyDeviceName(duid, name, promise)
    }

    override fun remove(
        duid: String,
        promise: Promise,
    ) {
        delegate.remove(duid, promise)
    }

    override fun addTimeZoneChangeCallback() {
        delegate.addTimeZoneChangeCallback()
    }

    override fun statusTimeZoneChange(): String = delegate.statusTimeZoneChange()

    override fun markVacuumDevicePostion(duid: String) {
        moduleSupport.onVacuumDevicePositionMarked(duid)
    }

    override fun setListeners(duid: String) {
        logLifecycle("setListeners entry duid=$duid")
        moduleSupport.onListenersRegistered(duid)
    }

    override fun getRobotLanguage(duid: String): String = delegate.getRobotLanguage(duid)

    override fun setRobotLanguage(
        duid: String,
        languageCode: String,
        promise: Promise,
    ) {
        delegate.setRobotLanguage(duid, languageCode, promise)
    }

    override fun setReactTag(tag: Double) {
        // The JS number is truncated toward zero, e.g. 12.9 becomes 12; NaN becomes 0.
        val reactTag = tag.toInt()
        logLifecycle("setReactTag tag=$reactTag")
        delegate.setReactTag(reactTag)
    }

    override fun getName(duid: String): String = delegate.getName(duid)

    override fun getPid(duid: String): String = delegate.getDid(duid)

    override fun getDid(duid: String): String {
        // Any exception from the delegate becomes the string "none" rather than reaching JS.
        return try {
            val did = delegate.getDidString(duid)
            RRLog.d(TAG, "getDid", "duid=$duid did=$did")
            did
        } catch (e: Exception) {
            RRLog.e(TAG, "getDid", "duid=$duid failed=${e.message}")
            "none"
        }
    }

    override fun getPId(duid: String): String {
        return try {
            // A null pid becomes "" through orEmpty. Only an exception yields "none".
            val pid = delegate.getPid(duid).orEmpty()
            RRLog.d(TAG, "getPId", "duid=$duid pid=$pid")
            pid
        } catch (e: Exception) {
            RRLog.e(TAG, "getPId", "duid=$duid failed=${e.message}")
            "none"
        }
    }

    override fun getSuppertTwoBlueChannels(duid: String): Boolean {
        // If the lookup throws, two-channel support is reported as false.
        return try {
            val supported = delegate.getSuppertTwoBlueChannels(duid)
            RRLog.d(
                TAG,
                "getSuppertTwoBlueChannels",
                "duid=$duid",
                "supported=$supported",
            )
            supported
        } catch (e: Exception) {
            RRLog.e(TAG, "getSuppertTwoBlueChannels", "duid=$duid failed=${e.message}")
            false
        }
    }

    override fun isActivated(duid: String): Boolean = delegate.isActivated(duid)

    override fun isOnline(duid: String): Boolean = delegate.isOnline(duid)

    override fun isLocalConnected(duid: String): Boolean = delegate.isLocalConnected(duid)

    override fun isLocalRoute(duid: String): Boolean {
        val isLocalRoute = delegate.isLocalRoute(duid)
        logLifecycle(
            "isLocalRoute duid=$duid localRoute=$isLocalRoute",
        )
        return isLocalRoute
    }

    override fun startMobileBlueScan3(
        duids: ReadableArray,
        valueFlag: Boolean,
        blePackMode: Boolean,
        promise: Promise,
    ) {
        omniBlueManager.startMobileBlueScan(
            duids.toStringSet(),
            valueFlag,
            blePackMode,
            promise,
        )
    }

    override fun stopMobileBlueScan2(
        duids: ReadableArray,
        promise: Promise,
    ) {
        omniBlueManager.stopMobileBlueScan(duids.toStringSet(), promise)
    }

    override fun sendMobileBluePropCommand2(
        method: String,
        deviceParams: ReadableMap,
        multiInstructionParams: ReadableArray,
        promise: Promise,
    ) {
        omniBlueManager.sendMobileBluePropCommand(
            method,
            deviceParams,
            multiInstructionParams.toParamsList(),
            promise,
        )
    }

    override fun startMobileBlueMode3(
        duids: ReadableArray,
        promise: Promise,
    ) {
        omniBlueManager.startMobileBlueMode(duids.toStringSet(), promise)
    }

    override fun stopMobileBlueMode2(
        duids: ReadableArray,
        promise: Promise,
    ) {
        omniBlueManager.stopMobileBlueMode(duids.toStringSet(), promise)
    }

    override fun blueBlobData(
        duid: String,
        method: String,
        params: ReadableMap,
        callback: Callback?,
    ) {
        blueBlobDataInner(duid, method, params, callback)
    }

    override fun blueCallMethodDps(
        duid: String,
        method: String,
        deviceParams: ReadableMap,
        callback: Callback?,
    ) {
        blueCallMethodDpsInner(duid, method, deviceParams, callback)
    }

    override fun blueCallMethod(
        duid: String,
        methodBase64: String,
        callback: Callback?,
    ) {
        blueCallMethodInner(duid, methodBase64, callback)
    }

    private fun blueBlobDataInner(
        duid: String,
        method: String,
        params: ReadableMap,
        callback: Callback?,
    ) {
        if (callback == null) {
            return
        }
        // The call is launched on this module's lifecycle scope; the delegate work itself runs on
        // ioDispatcher. A null callback skips the call entirely.
        lifecycle.coroutineScope.launch {
            withContext(ioDispatcher) {
                delegate.blueBlobData(duid, method, params, callback)
            }
        }
    }

    private fun blueCallMethodDpsInner(
        duid: String,
        method: String,
        params: ReadableMap,
        callback: Callback?,
    ) {
        if (callback == null) {
            return
        }
        // The log line records the method and route only; params are not written out.
        CryptoExecutor.log(TAG, "blueCallMethodDpsInner dispatch [$duid][$method] payload[map] route[BLUE]")
        lifecycle.coroutineScope.launch {
            withContext(ioDispatcher) {
                delegate.blueCallMethodDps(duid, method, params, callback)
            }
        }
    }

    @Throws(InvalidProtocolBufferException::class)
    private fun blueCallMethodInner(
        duid: String,
        methodBase64: String,
        callback: Callback?,
    ) {
        // A null callback returns before decoding, so a bad payload with no callback raises
        // nothing.
        if (callback == null) {
            return
        }
        // android.util.Base64.decode throws IllegalArgumentException on malformed input. That
        // exception, and InvalidProtocolBufferException from parseFrom, reach the JS caller
        // synchronously, before any coroutine is launched.
        val bytes = Base64.decode(methodBase64, Base64.NO_WRAP)
        val remoteMsg = RemoteProto.RemoteMsg.parseFrom(bytes)
        // The app-to-robot envelope carries the raw remote message bytes
        val msgBuilder = MessageProto.AppToRobotMsg.newBuilder()
        // The payload is the decoded input bytes, not remoteMsg re-serialized, so the robot gets
        // exactly what JS sent.
        msgBuilder.setPayload(ByteString.copyFrom(bytes))
        CryptoExecutor.log(TAG, "blueCallMethodInner dispatch [$duid][${remoteMsg.id}] route[BLUE]")
        lifecycle.coroutineScope.launch {
            withContext(ioDispatcher) {
                delegate.blueCallMethod(duid, remoteMsg, msgBuilder, callback)
            }
        }
    }

    override fun unregister(duid: String) {
        delegate.unregister(duid)
    }

    override fun clearRRIotAllTimers(
        timerDuid: String,
        promise: Promise,
    ) {
        delegate.clearRRIotAllTimers(timerDuid, promise)
    }

    override fun clearRRIotAllTimersV2(
        timerDuid: String,
        promise: Promise,
    ) {
        delegate.clearRRIotAllTimersV2(timerDuid, promise)
    }

    override fun isCacheDataMode(duid: String): Boolean = delegate.isCacheDataMode(duid)

    override fun updateTimeZone2(duid: String) {
        delegate.updateTimeZone2(duid)
    }

    override fun registerForUnitTest(promise: Promise) {
        delegate.registerForUnitTest(promise)
    }

    override fun updateTimeZone(duid: String) {
        delegate.updateTimeZone(duid)
    }

    /**
     * Only logged; no listener count is kept here.
     */
    override fun addListeners(eventName: String) {
        logLifecycle("addListeners eventName=$eventName")
    }

    override fun removeListeners(count: Double) {
        logLifecycle("removeListeners count=${count.toInt()}")
    }

    override fun mobileBlueSwitchStatus(promise: Promise) {
        delegate.mobileBlueSwitchStatus(promise)
    }

    override fun blueDeviceIsOnline(
        duid: String,
        promise: Promise,
    ) {
        delegate.blueDeviceIsOnline(duid, promise)
    }

    override fun wifiIsBuilt(duid: String): Boolean = delegate.wifiIsBuilt(duid)

    override fun isDeviceOnline(
        duid: String,
        promise: Promise,
    ) {
        delegate.isDeviceOnline(duid, promise)
    }

    override fun blueRemoteRssi(
        duid: String,
        promise: Promise,
    ) {
        delegate.blueRemoteRssi(duid, promise) { rssi -> rssi }
    }

    override fun disconnectCurrentDevice(
        zenrenoDeviceModel: ReadableMap,
        promise: Promise,
    ) {
        delegate.disconnectCurrentDevice(zenrenoDeviceModel, promise)
    }

    override fun getDataCorrectness(
        duid: String,
        promise: Promise,
    ) {
        delegate.getDataCorrectness(duid, promise)
    }

    override fun startBlueRssi(
        duid: String,
        promise: Promise,
    ) {
        delegate.startBlueRssi(duid, promise) { started -> started }
    }

    override fun blueSetRemoteRssiListener(duid: String) {
        delegate.blueSetRemoteRssiListener(duid)
    }

    override fun blueUnsetRemoteRssiListener(duid: String) {
        delegate.blueUnsetRemoteRssiListener(duid)
    }

    override fun isAppMqttBrokerConnected(): String = delegate.isAppMqttBrokerConnected()

    override fun appBlueConnect(
        duid: String,
        promise: Promise,
    ) {
        delegate.appBlueConnect(duid, promise)
    }

    override fun appBlueDisconnect(
        duid: String,
        promise: Promise,
    ) {
        delegate.appBlueDisconnect(duid, promise)
    }

    override fun appBlueDisconnect2(duid: String) {
        delegate.appBlueDisconnect2(duid)
    }

    override fun appBlueIsConnected(
        duid: String,
        promise: Promise,
    ) {
        delegate.appBlueIsConnected(duid, promise)
    }

    override fun appBlueSendSyncCallMethod(
        duid: String,
        method: String,
        parameters: ReadableMap,
        promise: Promise,
    ) {
        delegate.appBlueSendSyncCallMethod(duid, method, parameters, promise)
    }

    override fun appBlueQueryOfflineTasks(
        duid: String,
        promise: Promise,
    ) {
        delegate.appBlueQueryOfflineTasks(duid, promise)
    }

    override fun appBlueConfirmCloseOfflineTask(
        duid: String,
        taskId: String,
        promise: Promise,
    ) {
        delegate.appBlueConfirmCloseOfflineTask(duid, taskId, promise)
    }

    override fun appLanConnectResetVac(
        duid: String,
        promise: Promise,
    ) {
        delegate.appLanConnectResetVac(duid, promise)
    }

    override fun getuploadAnomalyLogs(duid: String) {
        // No-op
    }

    override fun lanIsConnected(
        duid: String,
        promise: Promise,
    ) {
        delegate.lanIsConnected(duid, promise) { connected -> connected }
    }

    override fun appLanConnect(
        duid: String,
        promise: Promise,
    ) {
        delegate.appLanConnect(duid, promise)
    }

    override fun appLanDisconnect(
        duid: String,
        promise: Promise,
    ) {
        delegate.appLanDisconnect(duid, promise)
    }

    override fun lanCallMethod(
        duid: String,
        method: String,
        deviceParams: ReadableMap,
        promise: Promise,
    ) {
        delegate.lanCallMethod(duid, method, deviceParams, promise)
    }

    override fun lanBlobData(
        duid: String,
        method: String,
        deviceParams: ReadableMap,
        promise: Promise,
    ) {
        delegate.lanBlobData(duid, method, deviceParams, promise)
    }

    override fun preLoadDPSDatas(duid: String) {
        delegate.preLoadDPSDatas(duid)
    }

    override fun blueGetA01Datas(duid: String) {
        delegate.blueGetA01Datas(duid)
    }

    override fun blueReportData(
        duid: String,
        json: String,
    ) {
        delegate.blueReportData(duid, json)
    }

    override fun queryOfflineReminders(
        duid: String,
        promise: Promise,
    ) {
        delegate.queryOfflineReminders(duid, promise)
    }

    override fun uploadBlueDevicedData(duid: String) {
        // No-op
    }

    override fun isSupportBlue(duid: String): Boolean = delegate.isSupportBlue(duid)

    override fun blueGetMyInfo(
        duid: String,
        promise: Promise,
    ) {
        delegate.blueGetMyInfo(duid, promise)
    }

    override fun blueStartSearchDevice(
        duid: String,
        promise: Promise,
    ) {
        delegate.blueStartSearchDevice(duid, promise)
    }

    override fun blueStopSearchDevice(
        duid: String,
        promise: Promise,
    ) {
        delegate.blueStopSearchDevice(duid, promise)
    }

    override fun blueIsBroadCast(
        duid: String,
        promise: Promise,
    ) {
        delegate.blueIsBroadCast(duid, promise)
    }

    override fun blueSetLanFastConnect(
        duid: String,
        mac: String,
        promise: Promise,
    ) {
        delegate.blueSetLanFastConnect(duid, mac, promise)
    }

    override fun getFirstCupVersion(duid: String): String = delegate.getFirstCupVersion(duid)

    override fun getSecondCupVersion(duid: String): String = delegate.getSecondCupVersion(duid)

    override fun resetRobotToFactorySettings(duid: String) {
        // No-op
    }

    override fun syncUserDevice(duid: String) {
        // no-op
    }

    /**
     * The order matters. The given deviceIds only seed the blue flows; the first allDevices
     * emission replaces the monitored set with every known device. Polling starts before that
     * emission, so a Bluetooth switch change in between re-subscribes against the still-empty
     * monitoredDeviceIds.
     */
    override fun startGetStateChange(deviceIds: ReadableArray) {
        refreshBlueStateChanges(deviceIds.toStringSet())
        startBlueStateChangePolling()
        allDevicesJob?.cancel()
        allDevicesJob =
            lifecycle.coroutineScope.launch {
                // With collectLatest, a new device list cancels the refresh still running for the
                // old one. mapNotNullTo into a set drops null duids and merges duplicates, e.g.
                // [a, null, a, b] becomes {a, b}.
                deviceUseCase.allDevices.collectLatest { devices ->
                    refreshMonitoredStateChanges(devices.mapNotNullTo(mutableSetOf()) { it.duid })
                }
            }
    }

    private fun refreshMonitoredStateChanges(duids: Set<String>) {
        // This is assigned before the refreshes so that polling and blue connect/disconnect
        // callbacks re-subscribe against the newest set.
        monitoredDeviceIds = duids
        refreshLanStateChanges(duids)
        refreshOnLineStateChanges(duids)
        refreshBlueStateChanges(duids)
    }

    private fun refreshLanStateChanges(duids: Set<String>) {
        // The previous collector is cancelled first, so at most one LAN flow is active. With an
        // empty set, the cache is cleared and no new job starts.
        lanStateJob?.cancel()
        if (duids.isEmpty()) {
            lanStateCache = emptyMap()
            return
        }

        lanStateJob =
            lifecycle.coroutineScope.launch {
                deviceUseCase.getDeviceLanLiveConnectionFlow(duids).collectLatest { states ->
                    val changedDuids = states.changedSince(lanStateCache)
                    lanStateCache = states
                    changedDuids.forEach { duid ->
                        emitDeviceLanConnectChange(duid, states[duid] == true)
                    }
                }
            }
    }

    private fun refreshOnLineStateChanges(duids: Set<String>) {
        // This one runs through collectLatestInto on ioDispatcher rather than a job kept in a
        // field, and it has no empty-set early return.
        onlineStateCache =
            deviceUseCase
                .getDeviceOnlineFlow(duids)
                .collectLatestInto(lifecycle, ioDispatcher) { states ->
                    val changedDuids = states.changedSince(onlineStateCache)
                    onlineStateCache = states
                    changedDuids.forEach { duid ->
                        emitDeviceOnlineChange(duid, states[duid] == true)
                    }
                }
    }

    private fun refreshBlueStateChanges(duids: Set<String>) {
        // Same rule as the LAN flow: cancel first, and an empty set clears the cache without
        // starting a job.
        blueStateJob?.cancel()
        if (duids.isEmpty()) {
            blueStateCache = emptyMap()
            return
        }

        blueStateJob =
            lifecycle.coroutineScope.launch {
                deviceUseCase.getDeviceBlueLiveConnectionFlow(duids).collectLatest { states ->
                    val changedDuids = states.changedSince(blueStateCache)
                    blueStateCache = states
                    changedDuids.forEach { duid ->
                        emitDeviceBlueConnectChange(duid, states[duid] == true)
                    }
                }
            }
    }

    private fun startBlueStateChangePolling() {
        // Any earlier polling loop is cancelled first, so repeated startGetStateChange calls never
        // run two loops.
        mobileBlueSwitchJob?.cancel()
        mobileBlueSwitchJob =
            lifecycle.coroutineScope.launch {
                // Starting at null makes the first poll always differ, so JS always gets the
                // current switch state once, even when it is false.
                var latestState: Boolean? = null
                while (isActive) {
                    val state = blueStatusCheck.isBluetoothActive()
                    val previousState = latestState
                    latestState = state
                    if (previousState != state) {
                        emitMobileBlueSwitchChange(state)
                        // Only a change to off re-subscribes the blue flows for monitored devices;
                        // a change back to on only emits the switch event.
                        if (!state) {
                            refreshBlueStateChanges(monitoredDeviceIds)
                        }
                    }
                    // The state is polled every BLUE_STATE_POLL_INTERVAL_MS (1,000 ms). delay is
                    // cancellable, so cancelling the job ends the loop within one interval at
                    // most, with no extra poll.
                    delay(BLUE_STATE_POLL_INTERVAL_MS)
                }
            }
    }

    /**
     * Jobs are cancelled and set to null, and caches and the monitored set are emptied. A later
     * startGetStateChange then compares against empty snapshots, and blue connect/disconnect
     * callbacks see no devices to re-subscribe.
     */
    override fun stopGetStateChange() {
        logLifecycle("stopGetStateChange")
        mobileBlueSwitchJob?.cancel()
        mobileBlueSwitchJob = null
        blueStateJob?.cancel()
        blueStateJob = null
        blueStateCache = emptyMap()
        lanStateJob?.cancel()
        lanStateJob = null
        lanStateCache = emptyMap()
        allDevicesJob?.cancel()
        allDevicesJob = null
        monitoredDeviceIds = emptySet()
        onlineStateCache = emptyMap()
    }
}
