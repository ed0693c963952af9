/*
 * Bridges a React Native device module to a robot's Bluetooth, LAN and MQTT channels, and streams
 * device state back to JavaScript as events. Most JS calls pass straight to delegate.
 * Strategy-based calls read one snapshot of Bluetooth, online and LAN state, pick a route, and
 * hand the request either to a Bluetooth path or to the per-device RpcManagerBase with locally set
 * to null, true or false. The module is its own LifecycleOwner: onHostResume raises the registry
 * to RESUMED and starts flows gated on that state, pause and destroy tear those flows down, and
 * invalidate finally moves the registry to DESTROYED. Device ids move through monitoredDeviceIds,
 * the listener and callback sets and three state caches, and every per-device event is dropped
 * unless JS subscribed that id through subscribeDeviceStatus.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

import android.annotation.SuppressLint
import android.util.Base64
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import com.alibaba.fastjson.JSONObject
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter
import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.zenreno.internal.common.mqtt.bean.MessageProto
import com.zenreno.internal.common.mqtt.bean.MessageProto.AppToRobotMsg
import com.zenreno.internal.common.mqtt.bean.RemoteProto
import com.zenreno.internal.common.mqtt.bean.RemoteProto.RemoteMsg
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.api.IOtaStatusReceiver
import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.fbreact.NativeRROmniDeviceTurboModuleSpec
import com.zenreno.smart.react.CallMethodStrategy
import com.zenreno.smart.react.fromValue
import com.zenreno.smart.react.CallMethodStrategyParser
import com.zenreno.smart.react.CallbackDispatcher
import com.zenreno.smart.react.CallbackRegistry
import com.zenreno.smart.react.DeviceEventListener
import com.zenreno.smart.react.OtaStatusForwarder
import com.zenreno.smart.react.RpcManagerBase
import com.zenreno.smart.refactor.data.di.DataSources
import com.zenreno.smart.refactor.data.di.RRTurboModuleEntryPoint
import com.zenreno.smart.refactor.data.repo.blue.BlueClosedState
import com.zenreno.smart.refactor.data.repo.blue.BlueConnectedEvent
import com.zenreno.smart.refactor.data.repo.blue.BluetoothStatusMonitor
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor
import com.zenreno.smart.refactor.ui.plugins.modules.omni.OmniTurboLaunchSupport
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.blue.BlueClientHolder
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.blue.OmniBlueMultiDeviceManager
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.blue.OmniBlueSessionClient
import com.zenreno.smart.refactor.usecase.DevicesUseCase
import com.zenreno.smart.sdk.DeviceManager
import app.device.DeviceServiceManager
import com.zenreno.smart.sdk.IDeviceListener
import entrypoint.EntryPointAccessor
import java.util.LinkedHashSet
import java.util.Objects
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements the generated spec and also listens to host lifecycle and acts as a LifecycleOwner.
 * As a result, work launched on lifecycle.coroutineScope is cancelled once the registry reaches
 * DESTROYED.
 */
class RROmniDeviceTurboModule(
    reactContext: ReactApplicationContext,
) : NativeRROmniDeviceTurboModuleSpec(reactContext),
    LifecycleEventListener,
    LifecycleOwner {
    /**
     * The static pairs below settle a msgId that is pending on both Bluetooth and the network:
     * whichever reply arrives first clears the pending state kept by the other side.
     */
    companion object {
        /** The UI-thread part of invalidate: moves the module's lifecycle to DESTROYED. */
        @JvmStatic
        fun runInvalidate(module: RROmniDeviceTurboModule) {
            // Unlike invalidate, this sets DESTROYED directly, without first checking
            // canMoveToDestroyed.
            module.lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        }

        /** The network reply for [msgId] came first: drops the Bluetooth side's pending request. */
        @JvmStatic
        fun syncSuccessCallback(duid: String, method: String, module: RROmniDeviceTurboModule, msgId: Int) =
            module.clearBlueMsgId(duid, "[$method]", msgId)

        /**
         * Same as the method-name overload, but the log label comes from the protobuf message id;
         * for example, a RemoteMsg with id 301 logs as pb[301].
         */
        @JvmStatic
        fun syncSuccessCallback(duid: String, msg: RemoteMsg, module: RROmniDeviceTurboModule, msgId: Int) =
            module.clearBlueMsgId(duid, "pb[${msg.id}]", msgId)

        /** The Bluetooth reply for [msgId] came first: drops the network side's pending callbacks. */
        @JvmStatic
        fun clearSyncCallback(duid: String, method: String, manager: RpcManagerBase, msgId: Int) =
            clearNetworkMsgId(duid, "[$method]", manager, msgId)

        /**
         * Protobuf overload of the network-side cleanup; only the log label differs from the
         * method-name version.
         */
        @JvmStatic
        fun clearSyncCallback(duid: String, msg: RemoteMsg, manager: RpcManagerBase, msgId: Int) =
            clearNetworkMsgId(duid, "pb[${msg.id}]", manager, msgId)

        /**
         * Removes both records the network side keeps for msgId: the callback entry, through
         * removeCallback, and the entry in syncCallbacks. The delete holds
         * manager.syncCallbacksLock so it does not interleave with other code that takes the same
         * lock around syncCallbacks.
         */
        private fun clearNetworkMsgId(duid: String, what: String, manager: RpcManagerBase, msgId: Int) {
            CryptoExecutor.log(TAG, "blue reply first [$duid]$what msgId[$msgId]")
            manager.removeCallback(msgId, true)
            synchronized(manager.syncCallbacksLock) { manager.syncCallbacks.delete(msgId) }
        }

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
         * Delay between phone Bluetooth checks in startBlueStateChangePolling, in milliseconds.
         */
        private const val BLUE_STATE_POLL_INTERVAL_MS = 1_000L
        private const val APP_MQTT_BROKER_CONNECT_CHANGE_EVENT = "RRAppMqttBrokerConnectChangeEvent"
        /**
         * Public module name, also used as the log tag by several methods below.
         */
        const val NAME = "RROmniDeviceTurboModule"
    }

    /**
     * Resolved once per module from the application's entry point; most bridge calls are forwarded
     * to it unchanged.
     */
    internal val delegate: RROmniDeviceModule =
        EntryPointAccessor.fromApplication(
            reactContext.applicationContext,
            RRTurboModuleEntryPoint::class.java,
        ).omniDevice()
    /**
     * Its flows (allDevices, observeDevices, the online, LAN and Bluetooth connection flows,
     * lanStateFlow and mqttConnected) feed every state monitor in this class.
     */
    private val deviceUseCase: DevicesUseCase = DataSources.getEntryPointFrom(reactContext).deviceUseCase()
    /**
     * Reads currentActivity through the lambda at each check, so every check sees the activity of
     * that moment rather than one captured at construction.
     */
    private val moduleSupport = OmniTurboLaunchSupport { currentActivity }
    /**
     * Looked up in the React context's JS module registry on first emit, not at construction.
     */
    private val emitter by lazy {
        reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
    }
    /**
     * Hex identity hash of this instance. It is appended to lifecycle and monitor logs so that
     * entries from two module instances can be told apart.
     */
    private val moduleInstanceId = Integer.toHexString(System.identityHashCode(this))
    /**
     * Identity token passed to CallbackRegistry with each register and unregister call, so blob
     * callbacks are tracked under this module as owner.
     */
    private val blobCallbackOwner = Any()
    /**
     * Ids that currently have mDeviceListener attached through DeviceManager.
     * updateSubscribedDevices keeps the set in step, and unregisterAllSubscribedDevices empties
     * it.
     */
    private val subscribedDeviceIds = linkedSetOf<String>()
    /**
     * Ids with mBlobListenerB1 registered under blobCallbackOwner. updateBlobCallbackDevices keeps
     * the set in step, and unregisterAllBlobCallbacks empties it.
     */
    private val blobCallbackDeviceIds = linkedSetOf<String>()
    @JvmField
    var monitoredDeviceIds: Set<String> = emptySet()

    /**
     * Each monitor keeps its Job so that a restart can cancel the earlier collection before
     * starting a new one.
     */
    private var allDevicesJob: Job? = null
    private var blueStateJob: Job? = null
    /**
     * Last known state per duid. Each update is diffed against these maps so that only changes are
     * emitted. onlineStateCache also answers isDeviceOnline for strategy routing and
     * mqttIsConnected.
     */
    private var onlineStateCache: Map<String, Boolean> = emptyMap()
    private var lanStateCache: Map<String, Boolean> = emptyMap()
    private var blueStateCache: Map<String, Boolean> = emptyMap()
    private var lanStateJob: Job? = null
    private var mobileBlueSwitchJob: Job? = null
    private var mqttConnectJob: Job? = null
    /**
     * Last value seen from the mqttConnected flow. getAppMqttBrokerConnectStatus returns it, and
     * it stays false until the first emission.
     */
    private var mqttBrokerConnected = false
    /**
     * Starts at INITIALIZED and moves only when this class sets currentState.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Ids JS asked for through subscribeDeviceStatus. Every per-device emit returns early unless
     * its duid is in this set.
     */
    private val eventSubscribedDeviceIds = linkedSetOf<String>()
    /**
     * Dispatcher for the blocking device and Bluetooth work launched from this module.
     */
    internal val ioDispatcher = DataSources.getEntryPointFrom(reactApplicationContext).ioDispatcher()
    private val blueStatusCheck: BluetoothStatusMonitor =
        DataSources.getEntryPointFrom(reactApplicationContext).blueStatusCheck()
    private val globalScope: CoroutineScope = DataSources.getEntryPointFrom(reactApplicationContext).globalScope()
    /**
     * Created on first access. The init block gives the delegate a lambda rather than the
     * instance, so creation can wait until either side first needs the manager.
     */
    internal val omniBlueManager: OmniBlueMultiDeviceManager by lazy {
        OmniBlueMultiDeviceManager(
            Objects.requireNonNull(reactApplicationContext), globalScope, ioDispatcher, blueStatusCheck
        )
    }
    /**
     * Each listener is built with this module. They are handed to DeviceManager, CallbackRegistry
     * and the OTA status manager respectively.
     */
    private val mDeviceListener: IDeviceListener = DeviceEventListener(this, 1)
    private val mBlobListenerB1: IResultDataCallback<String> = CallbackDispatcher(this, 1)
    private val mOtaReceiver: IOtaStatusReceiver = OtaStatusForwarder(this, 2)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Registers for host resume, pause and destroy first; without this registration, the monitors
     * started in onHostResume would never run.
     */
    init {
        reactContext.addLifecycleEventListener(this)
        delegate.attachBlueManager { omniBlueManager }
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

    /**
     * Runs the disconnect through moduleSupport.launchWith. The block returns a Result and
     * onResult maps its Boolean to 1 or 0 through toConnectStatus before it reaches JS.
     */
    override fun blueDisconnect(duid: String, promise: Promise?) {
        CryptoExecutor.log(TAG, "blueDisconnect $duid")
        moduleSupport.launchWith(
            promise = promise,
            block = {
                val result = omniBlueManager.disconnect(duid)
                CryptoExecutor.log(TAG, "blueDisconnect [$duid] result: $result")
                Result.success(result)
            },
            onResult = { connected -> toConnectStatus(connected) }
        )
    }


    /**
     * Same launchWith pattern as blueDisconnect, except the Boolean is passed through unchanged.
     */
    public override fun blueIsConnected(duid: String, promise: Promise?) {
        CryptoExecutor.submitOp4("RROmniDeviceTurboModule", "blueIsConnected $duid")
        moduleSupport.launchWith(promise, {
            val result = omniBlueManager.isConnected(duid)
            CryptoExecutor.submitOp4(
                "RROmniDeviceTurboModule",
                "blueIsConnected [$duid] result: $result"
            )
            Result.success(result)
        }, { it })
    }

    /**
     * Maps the Boolean outcome of autoConnect to 1 or 0 before it reaches JS.
     */
    override fun blueAutoConnect(duid: String, promise: Promise?) {
        CryptoExecutor.log(TAG, "blueAutoConnect $duid")
        moduleSupport.launchWith(
            promise = promise,
            block = {
                val result = omniBlueManager.autoConnect(duid)
                CryptoExecutor.log(TAG, "blueAutoConnect [$duid] result: $result")
                Result.success(result)
            },
            onResult = { connected -> toConnectStatus(connected) }
        )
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
        duid: String,
        loops: String?,
        time: String?,
        params: String?,
        promise: Promise?
    ) {
        CryptoExecutor.log(TAG, "addRRIotTimer $duid")
        // Returns early when withActivity reports no activity; what the promise receives in that
        // case is decided by moduleSupport.
        if (!moduleSupport.withActivity(promise)) return
        addRRIotTimerAction(duid, loops, time, params, promise)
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

    /**
     * JS numbers arrive as Double, and toInt truncates: both 12.0 and 12.7 become 12.
     */
    override fun setReactTag(tag: Double) {
        val reactTag = tag.toInt()
        logLifecycle("setReactTag tag=$reactTag")
        delegate.setReactTag(reactTag)
    }

    override fun getName(duid: String): String = delegate.getName(duid)

    /**
     * orEmpty turns a null pid into an empty string for JS.
     */
    override fun getPid(duid: String): String = delegate.getPid(duid).orEmpty()

    /**
     * Any exception from the delegate is logged and replaced by the literal "none", so nothing is
     * thrown back to JS.
     */
    override fun getDid(duid: String): String {
        return try {
            val did = delegate.getDidString(duid)
            RRLog.d(TAG, "getDid", "duid=$duid did=$did")
            did
        } catch (e: Exception) {
            RRLog.e(TAG, "getDid", "duid=$duid failed=${e.message}")
            "none"
        }
    }

    /**
     * Same pattern as getDid: a null pid becomes an empty string, and a thrown exception becomes
     * "none".
     */
    override fun getPId(duid: String): String {
        return try {
            val pid = delegate.getPid(duid).orEmpty()
            RRLog.d(TAG, "getPId", "duid=$duid pid=$pid")
            pid
        } catch (e: Exception) {
            RRLog.e(TAG, "getPId", "duid=$duid failed=${e.message}")
            "none"
        }
    }

    /**
     * Reports false when the delegate throws, so JS cannot tell a failure apart from missing
     * support.
     */
    override fun getSuppertTwoBlueChannels(duid: String): Boolean {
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

    /**
     * The public Bluetooth entry points call the private Inner methods, which the strategy routers
     * also use for their BLUE route.
     */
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

    /**
     * With a null callback nothing is sent at all. Otherwise the work runs on
     * lifecycle.coroutineScope, so it is dropped once the registry is DESTROYED, and withContext
     * moves it onto ioDispatcher.
     */
    private fun blueBlobDataInner(
        duid: String,
        method: String,
        params: ReadableMap,
        callback: Callback?,
    ) {
        if (callback == null) {
            return
        }
        lifecycle.coroutineScope.launch {
            withContext(ioDispatcher) {
                delegate.blueBlobData(duid, method, params, callback)
            }
        }
    }

    /**
     * Map-params overload, used by blueCallMethodDps and routeCallMethodMap. An array overload
     * with the same null guard sits at the end of the class.
     */
    private fun blueCallMethodDpsInner(
        duid: String,
        method: String,
        params: ReadableMap?,
        callback: Callback?,
    ) {
        if (callback == null) {
            return
        }
        CryptoExecutor.log(TAG, "blueCallMethodDpsInner dispatch [$duid][$method] payload[map] route[BLUE]")
        lifecycle.coroutineScope.launch {
            withContext(ioDispatcher) {
                delegate.blueCallMethodDps(duid, method, params, callback)
            }
        }
    }

    /**
     * Decoding and parsing happen on the calling thread. Malformed base64
     * (IllegalArgumentException from Android's Base64) or a bad protobuf
     * (InvalidProtocolBufferException) therefore fails the call before any coroutine starts, and
     * the callback is not invoked by this method.
     */
    @Throws(InvalidProtocolBufferException::class)
    private fun blueCallMethodInner(
        duid: String,
        methodBase64: String,
        callback: Callback?,
    ) {
        if (callback == null) {
            return
        }
        val bytes = Base64.decode(methodBase64, Base64.NO_WRAP)
        val remoteMsg = RemoteProto.RemoteMsg.parseFrom(bytes)
        // The app-to-robot envelope carries the raw remote message bytes
        val msgBuilder = MessageProto.AppToRobotMsg.newBuilder()
        msgBuilder.setMethod(ByteString.copyFrom(bytes))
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
     * Only logs; no listener bookkeeping is done here.
     */
    override fun addListeners(eventName: String) {
        logLifecycle("addListeners eventName=$eventName")
    }

    /**
     * Only logs the count, truncated to Int.
     */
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

    /**
     * When duid has no session, the block throws instead of returning a Result, so the error is
     * left to launchWith's handling.
     */
    override fun blueRemoteRssi(duid: String, promise: Promise?) {
        CryptoExecutor.submitOp4("RROmniDeviceTurboModule", "blueRemoteRssi $duid")
        moduleSupport.launchWith(promise, {
            val session = omniBlueManager.getSession(duid)
            if (session == null) {
                throw IllegalStateException("Bluetooth session not initialized for $duid")
            }
            Result.success(session.client.getRssi())
        }, { it })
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

    /**
     * Resolves with the string form of the local check, so JS receives "true" or "false" rather
     * than a Boolean.
     */
    override fun lanIsConnected(duid: String, promise: Promise?) {
        CryptoExecutor.log(NAME, "lanIsConnected $duid")
        moduleSupport.launchWith(promise, { Result.success(isDeviceLocalOnline(duid)) }, { it.toString() })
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
     * Starts watching Bluetooth state for the given ids at once and starts the phone Bluetooth
     * poll. Only then does it collect the full device list. Each new list replaces
     * monitoredDeviceIds and restarts the LAN, online and Bluetooth watchers for the whole roster,
     * so the ids passed in matter only until allDevices first emits.
     */
    override fun startGetStateChange(deviceIds: ReadableArray) {
        refreshBlueStateChanges(deviceIds.toStringSet())
        startBlueStateChangePolling()
        // Cancelling first keeps a second call from leaving two collectors writing to the same
        // caches.
        allDevicesJob?.cancel()
        allDevicesJob =
            lifecycle.coroutineScope.launch {
                // collectLatest cancels an unfinished refresh when a newer list arrives, and
                // mapNotNullTo skips devices whose duid is null.
                deviceUseCase.allDevices.collectLatest { devices ->
                    refreshMonitoredStateChanges(devices.mapNotNullTo(mutableSetOf()) { it.duid })
                }
            }
    }

    /**
     * Stores the roster first, then restarts the LAN, online and Bluetooth watchers for exactly
     * those ids.
     */
    private fun refreshMonitoredStateChanges(duids: Set<String>) {
        monitoredDeviceIds = duids
        refreshLanStateChanges(duids)
        refreshOnLineStateChanges(duids)
        refreshBlueStateChanges(duids)
    }

    /**
     * Always cancels the running LAN watcher first. An empty set clears the cache and leaves no
     * watcher running. Otherwise a new watcher diffs each emitted map against lanStateCache,
     * stores the map, and emits once per duid returned by changedSince. A duid missing from the
     * new map is sent as disconnected, because states[duid] == true is false for an absent key.
     */
    private fun refreshLanStateChanges(duids: Set<String>) {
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

    /**
     * Collection is set up by collectLatestInto on this lifecycle with ioDispatcher. Inside, each
     * emitted map is diffed against onlineStateCache and stored, and one online event goes out per
     * changed duid.
     */
    private fun refreshOnLineStateChanges(duids: Set<String>) {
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

    /**
     * Same pattern as refreshLanStateChanges, applied to Bluetooth links: cancel, clear on an
     * empty set, otherwise diff each emission against blueStateCache and emit once per changed
     * duid.
     */
    private fun refreshBlueStateChanges(duids: Set<String>) {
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

    /**
     * Polls the phone's Bluetooth once per BLUE_STATE_POLL_INTERVAL_MS. latestState starts as
     * null, so the first pass always emits the current switch state. After that, an event goes out
     * only on a flip, and a flip to off also restarts the device Bluetooth watcher for
     * monitoredDeviceIds. For example, readings of true, true, false give events at about 0 ms and
     * about 2000 ms.
     */
    private fun startBlueStateChangePolling() {
        mobileBlueSwitchJob?.cancel()
        mobileBlueSwitchJob =
            lifecycle.coroutineScope.launch {
                var latestState: Boolean? = null
                // isActive ends the loop when the job or the lifecycle scope is cancelled; delay
                // is also a cancellation point.
                while (isActive) {
                    val state = blueStatusCheck.isBluetoothActive()
                    val previousState = latestState
                    latestState = state
                    if (previousState != state) {
                        emitMobileBlueSwitchChange(state)
                        if (!state) {
                            refreshBlueStateChanges(monitoredDeviceIds)
                        }
                    }
                    delay(BLUE_STATE_POLL_INTERVAL_MS)
                }
            }
    }

    /**
     * Cancels each watcher, nulls its Job and clears its cache, so a later start begins from empty
     * caches and an empty roster.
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
    /**
     * Only an existing session and client get the call; if either is missing, the safe-call chain
     * ends and nothing happens.
     */
    private fun clearBlueMsgId(duid: String, what: String, msgId: Int) {
        CryptoExecutor.log(TAG, "network reply first [$duid]$what msgId[$msgId]")
        // OmniBlueSessionClient.connect(id) clears the session's pending map request for that id.
        lifecycle.coroutineScope.launch(ioDispatcher) {
            omniBlueManager.getSession(duid)?.client?.connect(msgId)
        }
    }

    /**
     * Bluetooth route of getMapDataPbWithStrategy. Decoding and parsing happen before the launch,
     * as in blueCallMethodInner, but the send goes to omniBlueManager.sendRobotData rather than to
     * the delegate.
     */
    @Throws(InvalidProtocolBufferException::class)
    private fun blueRobotDataInner(duid: String, methodBase64: String, callback: Callback?) {
        if (callback == null) return
        val bytes = Base64.decode(methodBase64, Base64.NO_WRAP)
        val msg = RemoteMsg.parseFrom(bytes)
        val msgBuilder = AppToRobotMsg.newBuilder()
        msgBuilder.setMethod(ByteString.copyFrom(bytes))
        lifecycle.coroutineScope.launch {
            withContext(ioDispatcher) {
                omniBlueManager.sendRobotData(duid, msg, msgBuilder, callback)
            }
        }
    }

    /**
     * Routes an array-params call by strategy. State is sampled once at entry, so the route does
     * not change if links drop during the call. NETWORK_FIRST and NONE choose Bluetooth only when
     * the device is neither online nor local; for example, online=false and lan=false gives BLUE.
     * LAN_BLE_FIRST tries LAN, then Bluetooth, then MQTT, so lan=false with blue=true gives BLUE.
     * Online is read from onlineStateCache, so a device reads as offline until an online monitor
     * has filled the cache.
     */
    internal fun routeCallMethodArray(
        strategyValue: String,
        duid: String,
        method: String,
        paramsText: String?,
        params: ReadableArray?,
        callback: Callback?
    ) {
        // fromValue turns the raw string into a CallMethodStrategy. The when below has no else
        // branch, so it must name every enum value.
        val strategy = CallMethodStrategy.fromValue(strategyValue)
        val state = collectStrategyState(duid)
        logStrategyRequest("callMethodArrayWithStrategy", duid, method, strategyValue, strategy, state, extra1 = paramsText)
        val blueConnected = state.blueConnected
        val localOnline = state.localOnline
        val route = when (strategy) {
            CallMethodStrategy.BLUETOOTH_ONLY -> OmniStrategyRoute.BLUE
            CallMethodStrategy.BLUETOOTH_FIRST ->
                if (blueConnected) OmniStrategyRoute.BLUE else OmniStrategyRoute.NETWORK_AUTO
            CallMethodStrategy.NETWORK_ONLY -> OmniStrategyRoute.NETWORK_AUTO
            CallMethodStrategy.LAN_ONLY -> OmniStrategyRoute.LAN
            CallMethodStrategy.MQTT_ONLY -> OmniStrategyRoute.MQTT
            CallMethodStrategy.NETWORK_FIRST, CallMethodStrategy.NONE ->
                if (!state.deviceOnline && !localOnline) OmniStrategyRoute.BLUE else OmniStrategyRoute.NETWORK_AUTO
            CallMethodStrategy.LAN_BLE_FIRST -> when {
                localOnline -> OmniStrategyRoute.LAN
                blueConnected -> OmniStrategyRoute.BLUE
                else -> OmniStrategyRoute.MQTT
            }
        }
        logStrategyRoute("callMethodArrayWithStrategy", duid, method, strategy, route.name)
        when (route) {
            OmniStrategyRoute.BLUE -> blueCallMethodDpsInner(duid, method, params, callback)
            // The third argument selects the channel: null lets RpcManagerBase choose, true forces
            // LAN and false forces MQTT, matching the route names.
            OmniStrategyRoute.NETWORK_AUTO -> RpcManagerBase.getInstance(duid).publishArray(method, params, null, callback)
            OmniStrategyRoute.LAN -> RpcManagerBase.getInstance(duid).publishArray(method, params, true, callback)
            OmniStrategyRoute.MQTT -> RpcManagerBase.getInstance(duid).publishArray(method, params, false, callback)
        }
    }

    /**
     * Map-params version of routeCallMethodArray with the same decision table; only the Bluetooth
     * overload and the publish method differ.
     */
    internal fun routeCallMethodMap(
        strategyValue: String,
        duid: String,
        method: String,
        paramsText: String?,
        params: ReadableMap?,
        callback: Callback?
    ) {
        val strategy = CallMethodStrategy.fromValue(strategyValue)
        val state = collectStrategyState(duid)
        logStrategyRequest("callMethodMapWithStrategy", duid, method, strategyValue, strategy, state, extra1 = paramsText)
        val blueConnected = state.blueConnected
        val localOnline = state.localOnline
        val route = when (strategy) {
            CallMethodStrategy.BLUETOOTH_ONLY -> OmniStrategyRoute.BLUE
            CallMethodStrategy.BLUETOOTH_FIRST ->
                if (blueConnected) OmniStrategyRoute.BLUE else OmniStrategyRoute.NETWORK_AUTO
            CallMethodStrategy.NETWORK_ONLY -> OmniStrategyRoute.NETWORK_AUTO
            CallMethodStrategy.LAN_ONLY -> OmniStrategyRoute.LAN
            CallMethodStrategy.MQTT_ONLY -> OmniStrategyRoute.MQTT
            CallMethodStrategy.NETWORK_FIRST, CallMethodStrategy.NONE ->
                if (!state.deviceOnline && !localOnline) OmniStrategyRoute.BLUE else OmniStrategyRoute.NETWORK_AUTO
            CallMethodStrategy.LAN_BLE_FIRST -> when {
                localOnline -> OmniStrategyRoute.LAN
                blueConnected -> OmniStrategyRoute.BLUE
                else -> OmniStrategyRoute.MQTT
            }
        }
        logStrategyRoute("callMethodMapWithStrategy", duid, method, strategy, route.name)
        when (route) {
            OmniStrategyRoute.BLUE -> blueCallMethodDpsInner(duid, method, params, callback)
            OmniStrategyRoute.NETWORK_AUTO -> RpcManagerBase.getInstance(duid).publishReadableMap(method, params, null, callback)
            OmniStrategyRoute.LAN -> RpcManagerBase.getInstance(duid).publishReadableMap(method, params, true, callback)
            OmniStrategyRoute.MQTT -> RpcManagerBase.getInstance(duid).publishReadableMap(method, params, false, callback)
        }
    }

    @Throws(InvalidProtocolBufferException::class)
    private fun runCallMethodPb(
        duid: String,
        api: String,
        methodBase64: String,
        callback: Callback?
    ) {
        delegate.callMethodPb(duid, api, methodBase64, callback)
    }

    /**
     * Network side of routeCallMethodPb. It parses the payload only to read msg.id, which is
     * passed to publishPb along with an AppToRobotMsg wrapping the raw bytes. A malformed payload
     * throws before anything is published.
     */
    @Throws(InvalidProtocolBufferException::class)
    private fun callMethodPbInner(
        duid: String,
        methodBase64: String,
        locally: Boolean?,
        callback: Callback?
    ) {
        val bytes = Base64.decode(methodBase64, Base64.NO_WRAP)
        val msg = RemoteMsg.parseFrom(bytes)
        val msgBuilder = AppToRobotMsg.newBuilder()
        msgBuilder.setMethod(ByteString.copyFrom(bytes))
        // Used only as a log label: true gives LAN, false gives MQTT, null gives NETWORK_AUTO.
        val route = if (locally == true) "LAN" else if (locally == false) "MQTT" else "NETWORK_AUTO"
        CryptoExecutor.log(
            TAG,
            "callMethodPbInner dispatch [$duid][${msg.id}] route[$route] locally[$locally]"
        )
        RpcManagerBase.getInstance(duid).publishPb(msg.id, msgBuilder, locally, callback)
    }

    /**
     * Protobuf version of the routers, with the same strategy table. BLUE goes to
     * blueCallMethodInner, and the network routes go to callMethodPbInner with locally set to
     * null, true or false. Decode or parse errors surface as exceptions from whichever branch
     * runs.
     */
    @Throws(InvalidProtocolBufferException::class)
    internal fun routeCallMethodPb(
        strategyValue: String,
        duid: String,
        methodBase64: String,
        extraText: String?,
        callback: Callback?
    ) {
        val strategy = CallMethodStrategy.fromValue(strategyValue)
        val state = collectStrategyState(duid)
        // The payload itself is not logged, only its length
        val request = "base64:${methodBase64.length}"
        // extraText is logged as the protocol field (extra2), not as extra1.
        logStrategyRequest("callMethodPbWithStrategy", duid, request, strategyValue, strategy, state, extra2 = extraText)
        val blueConnected = state.blueConnected
        val localOnline = state.localOnline
        val route = when (strategy) {
            CallMethodStrategy.BLUETOOTH_ONLY -> OmniStrategyRoute.BLUE
            CallMethodStrategy.BLUETOOTH_FIRST ->
                if (blueConnected) OmniStrategyRoute.BLUE else OmniStrategyRoute.NETWORK_AUTO
            CallMethodStrategy.NETWORK_ONLY -> OmniStrategyRoute.NETWORK_AUTO
            CallMethodStrategy.LAN_ONLY -> OmniStrategyRoute.LAN
            CallMethodStrategy.MQTT_ONLY -> OmniStrategyRoute.MQTT
            CallMethodStrategy.NETWORK_FIRST, CallMethodStrategy.NONE ->
                if (!state.deviceOnline && !localOnline) OmniStrategyRoute.BLUE else OmniStrategyRoute.NETWORK_AUTO
            CallMethodStrategy.LAN_BLE_FIRST -> when {
                localOnline -> OmniStrategyRoute.LAN
                blueConnected -> OmniStrategyRoute.BLUE
                else -> OmniStrategyRoute.MQTT
            }
        }
        logStrategyRoute("callMethodPbWithStrategy", duid, request, strategy, route.name)
        when (route) {
            OmniStrategyRoute.BLUE -> blueCallMethodInner(duid, methodBase64, callback)
            OmniStrategyRoute.NETWORK_AUTO -> callMethodPbInner(duid, methodBase64, null, callback)
            OmniStrategyRoute.LAN -> callMethodPbInner(duid, methodBase64, true, callback)
            OmniStrategyRoute.MQTT -> callMethodPbInner(duid, methodBase64, false, callback)
        }
    }

    private fun runCallMethodWithArray(
        duid: String,
        api: String,
        method: String,
        params: ReadableArray?,
        callback: Callback?
    ) {
        delegate.callMethodWithArray(duid, api, method, params, callback)
    }

    private fun runCallMethodWithMap(
        duid: String,
        api: String,
        method: String,
        params: ReadableMap?,
        callback: Callback?
    ) {
        delegate.callMethodWithMap(duid, api, method, params, callback)
    }

    /**
     * True only while the registry is between CREATED and RESUMED. invalidate uses it to skip the
     * move when the registry is already DESTROYED or was never moved past INITIALIZED.
     */
    private fun canMoveToDestroyed(): Boolean {
        val state = lifecycleRegistry.currentState
        return state != Lifecycle.State.DESTROYED && state != Lifecycle.State.INITIALIZED
    }

    /**
     * Cancels only the three roster jobs; callers cancel the MQTT and phone Bluetooth jobs
     * separately. Each Job is cancelled only if it is active, and the fields keep their Job
     * references afterwards.
     */
    private fun cancelAllDevicesMonitorJobs() {
        if (allDevicesJob?.isActive == true) {
            allDevicesJob?.cancel(null)
        }
        if (lanStateJob?.isActive == true) {
            lanStateJob?.cancel(null)
        }
        if (blueStateJob?.isActive == true) {
            blueStateJob?.cancel(null)
        }
    }

    /**
     * Snapshot used by every strategy router: the live Bluetooth link from the manager, the online
     * flag from onlineStateCache, and local reachability from the device bean.
     */
    private fun collectStrategyState(duid: String): OmniStrategyState {
        return OmniStrategyState(omniBlueManager.isConnected(duid), isDeviceOnline(duid), isDeviceLocalOnline(duid))
    }

    private fun runDeleteDevice(duid: String, promise: Promise) {
        delegate.deleteDevice(duid, promise)
    }

    private fun dispatchOmniStrategyRoute(
        api: String,
        duid: String,
        request: String,
        strategy: CallMethodStrategy,
        route: OmniStrategyRoute,
        onBlue: () -> Unit,
        onNetworkAuto: () -> Unit,
        onLan: () -> Unit,
        onMqtt: () -> Unit
    ) {
        logStrategyRoute(api, duid, request, strategy, route.name)
        when (route) {
            OmniStrategyRoute.BLUE -> onBlue()
            OmniStrategyRoute.NETWORK_AUTO -> onNetworkAuto()
            OmniStrategyRoute.LAN -> onLan()
            OmniStrategyRoute.MQTT -> onMqtt()
        }
    }

    /**
     * Sends 1 or 0 under "status". It is driven by registerMqttConnectionMonitor and, unlike
     * per-device events, is not filtered by subscriptions.
     */
    private fun emitAppMqttBrokerConnectChange(connected: Boolean) {
        emitOmniEvent(APP_MQTT_BROKER_CONNECT_CHANGE_EVENT) { map ->
            map.putInt("status", toConnectStatus(connected))
        }
        CryptoExecutor.log(TAG, "appMqttBrokerConnectChangeEvent $connected")
    }

    /**
     * Emits a disconnect for every cached connected device missing from [latestBlueMap],
     * then an event for every device whose state differs from the cache, and stores the new map.
     */
    private fun emitBlueStateChanges(latestBlueMap: Map<String, Boolean>) {
        val cache = blueStateCache
        val latestKeys = latestBlueMap.keys
        val removed = cache.filter { (duid, connected) -> connected && duid !in latestKeys }
        for (duid in removed.keys) {
            emitDeviceBlueConnectChange(duid, false)
        }
        val previous = blueStateCache
        val changed = latestBlueMap.filter { (duid, connected) -> previous[duid] != connected }
        for ((duid, connected) in changed) {
            emitDeviceBlueConnectChange(duid, connected)
        }
        blueStateCache = latestBlueMap
    }
    /**
     * 发送设备在线状态变化事件
     * @param duid 设备ID
     * @param online 在线状态
     */
    private fun emitDeviceOnlineChange(duid: String, online: Boolean) {
        // Events for ids JS has not subscribed to are dropped here, even while the monitors keep
        // tracking those ids.
        if (!eventSubscribedDeviceIds.contains(duid)) {
            return
        }
        emitOmniEvent("RROmniDeviceOnlineChangeEvent") { map ->
            map.putString("duid", duid)
            map.putBoolean("online", online)
        }
        CryptoExecutor.log(TAG, "deviceOnlineChangeEvent $online")
    }

    /**
     * 发送设备局域网连接状态变化事件
     * @param duid 设备ID
     * @param connect 是否连接
     */
    private fun emitDeviceLanConnectChange(duid: String, connect: Boolean) {
        if (!eventSubscribedDeviceIds.contains(duid)) {
            return
        }
        emitOmniEvent("RROmniLanConnectChangeEvent") { map ->
            map.putString("duid", duid)
            // status is 1 for connected and 0 otherwise, via toConnectStatus.
            map.putInt("status", toConnectStatus(connect))
        }
        CryptoExecutor.log(TAG, "deviceLanConnectChangeEvent $duid $connect")
    }

    /**
     * 发送设备 MQTT DPS 更新事件
     * @param duid 设备ID
     * @param payload DPS payload
     */
    private fun emitDeviceDpsUpdate(duid: String, payload: String) {
        if (!eventSubscribedDeviceIds.contains(duid)) {
            return
        }
        emitOmniEvent("RROmniDeviceDpsUpdateEvent") { map ->
            map.putString("duid", duid)
            map.putString("dps", payload)
        }
        CryptoExecutor.log(TAG, "deviceDpsUpdateEvent $duid $payload")
    }

    /**
     * 发送设备 Blob 更新事件
     * @param duid 设备ID
     * @param payload Blob payload
     */
    fun emitDeviceBlobUpdate(duid: String, payload: String) {
        // Blank duids return before the subscription lookup. Unlike the other emitters, this one
        // does not log.
        if (duid.isBlank() || !eventSubscribedDeviceIds.contains(duid)) {
            return
        }
        emitOmniEvent("RROmniDeviceBlobPayloadUpdateEvent") { map ->
            map.putString("duid", duid)
            map.putString("blob", payload)
        }
    }

    /**
     * 发送设备蓝牙连接状态变化事件
     * @param duid 设备ID
     * @param connect 是否连接
     */
    private fun emitDeviceBlueConnectChange(duid: String, connect: Boolean) {
        if (!eventSubscribedDeviceIds.contains(duid)) {
            return
        }
        emitOmniEvent("RROmniBlueConnectChangeEvent") { map ->
            map.putString("duid", duid)
            map.putInt("status", toConnectStatus(connect))
        }
        CryptoExecutor.log(TAG, "deviceBlueConnectChangeEvent $duid $connect")
    }

    /**
     * 发送移动端蓝牙开关变化事件
     * @param enabled 蓝牙是否开启
     */
    private fun emitMobileBlueSwitchChange(enabled: Boolean) {
        emitOmniEvent("RROmniMobileBlueSwitchChangeEvent") { map ->
            map.putInt("switch", toSwitchStatus(enabled))
        }
        CryptoExecutor.log(TAG, "mobileBlueSwitchChangeEvent $enabled")
    }

    /**
     * Shared builder for event maps: fill writes the fields, then the lazily resolved emitter
     * sends the map. notifyOtaStatus builds its own nested map instead of using this.
     */
    private fun emitOmniEvent(eventName: String, fill: (com.facebook.react.bridge.WritableMap) -> Unit) {
        val params = Arguments.createMap()
        fill(params)
        getEmitter().emit(eventName, params)
    }
    
    /**
     * 获取当前设备在线状态映射
     * @return Map<duid, onlineStatus>
     */
    private fun getDeviceOnlineStatusMap(deviceIds: Set<String>): Map<String, Boolean> {
        // Asks each device's RpcManagerBase for its current status; the only caller is the one-off
        // snapshot in startPublishDeviceState.
        return deviceIds.associateWith { duid ->
            RpcManagerBase.getInstance(duid).getDeviceStatus()
        }
    }
    
    /**
     * 获取当前设备局域网连接状态映射
     * @return Map<duid, connectStatus>
     */
    private fun getDeviceLanConnectStatusMap(deviceIds: Set<String>): Map<String, Boolean> {
        // Live local check per id, used to seed lanStateCache in startPublishDeviceState.
        return deviceIds.associateWith { duid ->
            isDeviceLocalOnline(duid)
        }
    }

    /**
     * 获取当前设备蓝牙连接状态映射
     * @return Map<duid, connectStatus>
     */
    private fun getDeviceBlueConnectStatusMap(deviceIds: Set<String>): Map<String, Boolean> {
        // Live Bluetooth link check per id, used to seed blueStateCache in
        // startPublishDeviceState.
        return deviceIds.associateWith { duid ->
            omniBlueManager.isConnected(duid)
        }
    }
    
    /**
     * 检测并发送在线状态变化事件
     * @param currentOnlineMap 当前在线状态映射
     */
    private fun emitOnlineStateChanges(currentOnlineMap: Map<String, Boolean>) {
        // 检测之前在线、但已不在当前映射中的设备
        val removedOnlineDevices = onlineStateCache.filter { (duid, isOnline) ->
            isOnline && !currentOnlineMap.keys.contains(duid)
        }
        // Example: with cache {A=true, B=false} and new map {B=true, C=false}, A is sent offline,
        // then B online and C offline, and the cache becomes the new map.
        removedOnlineDevices.forEach { (duid, _) ->
            emitDeviceOnlineChange(duid,false)
        }
        
        // 检测状态变化的设备
        val changedDevices = currentOnlineMap.filter { (duid, isOnline) ->
            onlineStateCache[duid] != isOnline
        }
        
        // 发送状态变化事件
        changedDevices.forEach { (duid, isOnline) ->
            emitDeviceOnlineChange(duid, isOnline)
        }
        
        // 更新缓存
        onlineStateCache = currentOnlineMap
    }
    /**
     * 检测并发送局域网连接状态变化事件
     * @param currentLanMap 当前局域网连接状态映射
     */
    private fun emitLanStateChanges(currentLanMap: Map<String, Boolean>) {
        // 检测之前已连接局域网、但已不在当前映射中的设备
        val removedOnlineDevices = lanStateCache.filter { (duid, isOnline) ->
            isOnline && !currentLanMap.keys.contains(duid)
        }
        removedOnlineDevices.forEach { (duid, _) ->
            emitDeviceLanConnectChange(duid,false)
        }
        
        // 检测状态变化的设备
        val changedDevices = currentLanMap.filter { (duid, isOnline) ->
            lanStateCache[duid] != isOnline
        }
        
        // 发送状态变化事件
        changedDevices.forEach { (duid, isOnline) ->
            emitDeviceLanConnectChange(duid, isOnline)
        }
        
        // 更新缓存
        lanStateCache = currentLanMap
    }
    /**
     * 发送当前设备状态快照
     */
    private fun emitCurrentDeviceStateSnapshot(duid: String){
        // Sends the three states for one duid right after JS subscribes; ids outside
        // monitoredDeviceIds get nothing. Online falls back to false when the duid is not cached.
        // LAN and Bluetooth fall back to a live query, so an uncached duid with an active LAN link
        // reports LAN status 1.
        if (!monitoredDeviceIds.contains(duid)) {
            return
        }
        emitDeviceOnlineChange(duid, onlineStateCache[duid] == true)
        emitDeviceLanConnectChange(duid, lanStateCache[duid] ?: isDeviceLocalOnline(duid))
        emitDeviceBlueConnectChange(duid, blueStateCache[duid] ?: omniBlueManager.isConnected(duid))
    }

    /**
     * Exposed to Java as requireEmitter; calling it forces the lazy emitter lookup.
     */
    @JvmName("requireEmitter")
    private fun getEmitter(): RCTDeviceEventEmitter {
        return emitter
    }
    
    override fun addListener(eventName: String) {
        delegate.addListener(eventName)
    }
    
    public override fun getDeviceOnlineStatus(duid: String, promise: Promise?) {
        CryptoExecutor.submitOp4("RROmniDeviceTurboModule", "getDeviceOnlineStatus $duid")
        // checkActivity gates the call; the Impl function receives this module, the duid and the
        // promise.
        if (!moduleSupport.checkActivity(promise)) return
        getDeviceOnlineStatusImpl(this, duid, promise)
    }

    override fun getAppMqttBrokerConnectStatus(promise: Promise?) {
        CryptoExecutor.submitOp4("RROmniDeviceTurboModule", "getAppMqttBrokerConnectStatus")
        // Reads the cached flag, so before the first mqttConnected emission this resolves false.
        moduleSupport.launchWith(promise, { Result.success(mqttBrokerConnected) }, { it })
    }

    /**
     * Seeds all three caches from live queries and emits a full snapshot for each id. The emits
     * still pass the subscription filter, so only subscribed ids reach JS. Null entries in the
     * array are skipped.
     */
    override fun startPublishDeviceState(duids: ReadableArray) {
        val deviceIdSet = mutableSetOf<String>()
        for (index in 0 until duids.size()) {
            duids.getString(index)?.let { deviceIdSet.add(it) }
        }
        com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor.log(
            TAG,
            "startPublishDeviceState received count[${deviceIdSet.size}]"
        )
        monitoredDeviceIds = deviceIdSet

        // filterKeys limits each cache to the requested ids.
        onlineStateCache = getDeviceOnlineStatusMap(deviceIdSet).filterKeys { it in deviceIdSet }
        lanStateCache = getDeviceLanConnectStatusMap(deviceIdSet).filterKeys { it in deviceIdSet }
        blueStateCache = getDeviceBlueConnectStatusMap(deviceIdSet).filterKeys { it in deviceIdSet }

        deviceIdSet.forEach { duid ->
            emitDeviceOnlineChange(duid, onlineStateCache[duid] ?: false)
            emitDeviceLanConnectChange(duid, lanStateCache[duid] ?: false)
            emitDeviceBlueConnectChange(duid, blueStateCache[duid] ?: false)
        }
        com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor.log(
            TAG,
            "startPublishDeviceState snapshot completed monitored[${deviceIdSet.size}] online[${onlineStateCache.values.count { it }}] lan[${lanStateCache.values.count { it }}] ble[${blueStateCache.values.count { it }}]"
        )
    }

    /**
     * Clears the JS subscriptions and the roster, then resolves null. Running watchers and caches
     * are left as they are, but their per-device events are now dropped by the subscription
     * filter.
     */
    override fun stopPublishDeviceState(promise: Promise) {
        com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor.log(TAG, "stopPublishDeviceState received active ui listeners")
        eventSubscribedDeviceIds.clear()
        monitoredDeviceIds = setOf()
        promise.resolve(null)
    }

    // ==================== RROmniDeviceTurboModule ====================

    override fun getFirmwareInfo(duid: String, promise: Promise?) {
        CryptoExecutor.log(NAME, "getFirmwareInfo $duid")
        if (!moduleSupport.checkActivity(promise)) return
        runGetFirmwareInfo(this@RROmniDeviceTurboModule, duid, promise)
    }

    override fun getFirmwareUpdateState(duid: String, promise: Promise?) {
        CryptoExecutor.log(NAME, "getFirmwareUpdateState $duid")
        if (!moduleSupport.checkActivity(promise)) return
        runGetFirmwareUpdateState(this@RROmniDeviceTurboModule, duid, promise)
    }

    public override fun getBlobData(
        pluginName: String?,
        deviceId: String?,
        method: String?,
        params: ReadableMap?,
        callback: Callback?
    ) {
        CryptoExecutor.submitOp4(
            "RROmniDeviceTurboModule",
            "getBlobData [$pluginName][$deviceId][$method]"
        )
        // Without an activity, the callback is invoked with false and an error map whose value is
        // the string "null", and no request is sent.
        if (moduleSupport.activityProvider() == null) {
            val map = Arguments.createMap()
            map.putString("error", "null")
            callback?.invoke(false, map)
            return
        }
        getBlobDataImpl(this, pluginName, deviceId, method, params, callback)
    }

    override fun getRRIotTimers(duid: String, promise: Promise?) {
        CryptoExecutor.log(NAME, "getRRIotTimers $duid")
        if (!moduleSupport.checkActivity(promise)) return
        runGetRRIotTimers(this@RROmniDeviceTurboModule, duid, promise)
    }

    public override fun getCreateTime(deviceId: String, promise: Promise?) {
        CryptoExecutor.submitOp4("RROmniDeviceTurboModule", "getCreateTime $deviceId")
        if (!moduleSupport.checkActivity(promise)) return
        getCreateTimeImpl(this, deviceId, promise)
    }

    public override fun getAssociatedDevices(duid: String, promise: Promise?) {
        CryptoExecutor.submitOp4("RROmniDeviceTurboModule", "getAssociatedDevices $duid")
        if (!moduleSupport.checkActivity(promise)) return
        getAssociatedDevicesImpl(this, duid, promise)
    }
    
    public override fun getDeviceDetailRemote(deviceId: String, promise: Promise?) {
        CryptoExecutor.submitOp4("RROmniDeviceTurboModule", "getDeviceDetailRemote $deviceId")
        if (!moduleSupport.checkActivity(promise)) return
        getDeviceDetailRemoteImpl(this, deviceId, promise)
    }

    public override fun getDeviceDetailLocal(deviceId: String, promise: Promise?) {
        CryptoExecutor.submitOp4("RROmniDeviceTurboModule", "getDeviceDetailLocal $deviceId")
        if (!moduleSupport.checkActivity(promise)) return
        getDeviceDetailLocalImpl(this, deviceId, promise)
    }

    public override fun getDevicePictures(duid: String, promise: Promise?) {
        CryptoExecutor.submitOp4("RROmniDeviceTurboModule", "getDevicePictures $duid")
        if (!moduleSupport.checkActivity(promise)) return
        getDevicePicturesImpl(this, duid, promise)
    }

    public override fun fetchLatestAgreementInfo(duid: String, promise: Promise?) {
        CryptoExecutor.submitOp4("RROmniDeviceTurboModule", "fetchLatestAgreementInfo $duid")
        if (!moduleSupport.checkActivity(promise)) return
        fetchLatestAgreementInfoImpl(this, duid, promise)
    }

    public override fun getAgreedAgreements(duid: String, promise: Promise?) {
        CryptoExecutor.submitOp4("RROmniDeviceTurboModule", "getAgreedAgreements $duid")
        if (!moduleSupport.checkActivity(promise)) return
        getAgreedAgreementsImpl(this, duid, promise)
    }

    /**
     * Blob request routed by strategy. The strategy is parsed with CallMethodStrategyParser.parse
     * instead of fromValue. NETWORK_FIRST and NONE are written as "online or local goes to the
     * network, otherwise Bluetooth", which picks the same route as the call routers.
     */
    override fun getBlobDataWithStrategy(
        duid: String,
        method: String,
        paramsKey: String,
        strategy: String,
        params: ReadableMap,
        promise: Callback?
    ) {
        val parsed = CallMethodStrategyParser.parse(strategy)
        val strategyState = collectStrategyState(duid)
        logStrategyRequest("getBlobDataWithStrategy", duid, method, strategy, parsed, strategyState, paramsKey)
        val route = when (parsed) {
            CallMethodStrategy.BLUETOOTH_ONLY -> OmniStrategyRoute.BLUE
            CallMethodStrategy.BLUETOOTH_FIRST -> if (strategyState.blueConnected) OmniStrategyRoute.BLUE else OmniStrategyRoute.NETWORK_AUTO
            CallMethodStrategy.NETWORK_ONLY -> OmniStrategyRoute.NETWORK_AUTO
            CallMethodStrategy.NETWORK_FIRST,
            CallMethodStrategy.NONE -> if (strategyState.deviceOnline || strategyState.localOnline) {
                OmniStrategyRoute.NETWORK_AUTO
            } else {
                OmniStrategyRoute.BLUE
            }
            CallMethodStrategy.LAN_ONLY -> OmniStrategyRoute.LAN
            CallMethodStrategy.MQTT_ONLY -> OmniStrategyRoute.MQTT
            CallMethodStrategy.LAN_BLE_FIRST -> when {
                strategyState.localOnline -> OmniStrategyRoute.LAN
                strategyState.blueConnected -> OmniStrategyRoute.BLUE
                else -> OmniStrategyRoute.MQTT
            }
        }
        logStrategyRoute("getBlobDataWithStrategy", duid, method, parsed, route.name)
        when (route) {
            // The Bluetooth route goes through the delegate. The network routes send a sync
            // request through requestBlobData with locally set to null, true or false.
            OmniStrategyRoute.BLUE -> blueBlobDataInner(duid, method, params, promise)
            OmniStrategyRoute.NETWORK_AUTO -> requestBlobData(duid, method, params, null, promise)
            OmniStrategyRoute.LAN -> requestBlobData(duid, method, params, true, promise)
            OmniStrategyRoute.MQTT -> requestBlobData(duid, method, params, false, promise)
        }
    }

    /**
     * Map data in protobuf form, routed like getBlobDataWithStrategy: Bluetooth through
     * blueRobotDataInner, the network through getMapDataByPbInner. The payload appears in logs
     * only as its base64 length.
     */
    override fun getMapDataPbWithStrategy(
        duid: String,
        methodBase64: String,
        strategy: String?,
        requestTag: String?,
        promise: Callback?
    ) {
        val parsed = CallMethodStrategyParser.parse(strategy)
        val strategyState = collectStrategyState(duid)
        logStrategyRequest("getMapDataPbWithStrategy", duid, "base64:${methodBase64.length}", strategy, parsed, strategyState, null, requestTag)
        val route = when (parsed) {
            CallMethodStrategy.BLUETOOTH_ONLY -> OmniStrategyRoute.BLUE
            CallMethodStrategy.BLUETOOTH_FIRST -> if (strategyState.blueConnected) OmniStrategyRoute.BLUE else OmniStrategyRoute.NETWORK_AUTO
            CallMethodStrategy.NETWORK_ONLY -> OmniStrategyRoute.NETWORK_AUTO
            CallMethodStrategy.NETWORK_FIRST,
            CallMethodStrategy.NONE -> if (strategyState.deviceOnline || strategyState.localOnline) {
                OmniStrategyRoute.NETWORK_AUTO
            } else {
                OmniStrategyRoute.BLUE
            }
            CallMethodStrategy.LAN_ONLY -> OmniStrategyRoute.LAN
            CallMethodStrategy.MQTT_ONLY -> OmniStrategyRoute.MQTT
            CallMethodStrategy.LAN_BLE_FIRST -> when {
                strategyState.localOnline -> OmniStrategyRoute.LAN
                strategyState.blueConnected -> OmniStrategyRoute.BLUE
                else -> OmniStrategyRoute.MQTT
            }
        }
        logStrategyRoute("getMapDataPbWithStrategy", duid, "base64:${methodBase64.length}", parsed, route.name)
        when (route) {
            OmniStrategyRoute.BLUE -> blueRobotDataInner(duid, methodBase64, promise)
            OmniStrategyRoute.NETWORK_AUTO -> getMapDataByPbInner(duid, methodBase64, null, promise)
            OmniStrategyRoute.LAN -> getMapDataByPbInner(duid, methodBase64, true, promise)
            OmniStrategyRoute.MQTT -> getMapDataByPbInner(duid, methodBase64, false, promise)
        }
    }

    /**
     * 通过网络通道发送 PB 格式的地图数据请求
     * @param locally true 走局域网，false 走 MQTT，null 自动选择
     */
    private fun getMapDataByPbInner(duid: String, methodBase64: String, locally: Boolean?, callback: Callback?) {
        // A null callback returns before decoding, so a bad payload with no callback throws
        // nothing.
        if (callback == null) {
            return
        }
        val bytes = Base64.decode(methodBase64, Base64.NO_WRAP)
        val msg = RemoteProto.RemoteMsg.parseFrom(bytes)
        val rpcManager = RpcManagerBase.getInstance(duid)
        // Takes the next id from the counter shared through RpcManagerBase.requestId, not a
        // counter kept per device.
        val msgId = RpcManagerBase.requestId.getAndIncrement()
        val route = when (locally) {
            true -> "LAN"
            false -> "MQTT"
            else -> "NETWORK_AUTO"
        }
        CryptoExecutor.log(
            TAG,
            "getMapDataByPbInner dispatch [$duid][${msg.id}] route[$route] locally[$locally] msgId[$msgId]"
        )
        // The raw decoded bytes are published; msg is parsed only so its id can be logged.
        rpcManager.publishBlobPb(msgId, bytes, locally, callback, null)
    }

    /**
     * Tears down in this order: the superclass, the OTA receiver, the roster jobs, device
     * listeners and blob callbacks, the caches, the remaining jobs, the host listener and
     * moduleSupport's scope. IO cleanup runs on globalScope, which outlives this module's own
     * scopes. The registry then moves to DESTROYED on the UI thread, which also cancels
     * lifecycle.coroutineScope.
     */
    override fun invalidate() {
        logLifecycle("invalidate called before")
        super.invalidate()
        RRHomeSdk.getOtaStatusManager().unregisterReceiver(mOtaReceiver)
        cancelAllDevicesMonitorJobs()
        unregisterAllSubscribedDevices()
        unregisterAllBlobCallbacks()
        monitoredDeviceIds = emptySet()
        onlineStateCache = emptyMap()
        lanStateCache = emptyMap()
        blueStateCache = emptyMap()
        mqttConnectJob?.takeIf { it.isActive }?.cancel()
        mobileBlueSwitchJob?.takeIf { it.isActive }?.cancel()

        reactApplicationContext.removeLifecycleEventListener(this)
        moduleSupport.scope.cancel()
        globalScope.launch {
            withContext(ioDispatcher) {
                invalidateOnIo()
            }
        }

        // Skipped when the registry is still INITIALIZED or already DESTROYED; see
        // canMoveToDestroyed.
        if (canMoveToDestroyed()) {
            UiThreadUtil.runOnUiThread {
                lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
            }
        }
        logLifecycle("invalidate called after")
    }

    /**
     * A device counts as local only when its bean and network info both exist and either the
     * local-online flag or an active LAN connection is set. A missing bean counts as not local.
     */
    private fun isDeviceLocalOnline(duid: String): Boolean{
        val remoteDevice= DeviceServiceManager.getDeviceBean(duid)
        return remoteDevice!=null && remoteDevice.getNetworkInfo()!=null && (remoteDevice.isLocalOnline || remoteDevice.isLanConnectionActive())

    }

    /**
     * Sets STARTED before the monitors are registered and RESUMED after. Flows gated by
     * flowWithLifecycle on RESUMED therefore begin collecting only after every job has been
     * launched.
     */
    override fun onHostResume() {
        logLifecycle("onHostResume called before")
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        RRHomeSdk.getOtaStatusManager().registerReceiver(mOtaReceiver)
        registerAllDevicesMonitor()
        registerMqttConnectionMonitor()
        registerMobileBlueSwitchMonitor()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        logLifecycle("onHostResume called after")
    }

    /**
     * Repeats invalidate's cleanup, but only lowers the registry to STARTED. This also stops every
     * flowWithLifecycle collection gated on RESUMED, and onHostResume rebuilds the monitors.
     */
    override fun onHostPause() {
        logLifecycle("onHostPause called before")
        RRHomeSdk.getOtaStatusManager().unregisterReceiver(mOtaReceiver)
        cancelAllDevicesMonitorJobs()
        mqttConnectJob?.takeIf { it.isActive }?.cancel()
        mobileBlueSwitchJob?.takeIf { it.isActive }?.cancel()
        unregisterAllSubscribedDevices()
        unregisterAllBlobCallbacks()
        monitoredDeviceIds = emptySet()
        onlineStateCache = emptyMap()
        lanStateCache = emptyMap()
        blueStateCache = emptyMap()
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        logLifecycle("onHostPause called after")
    }

    /**
     * Same cleanup as onHostPause, plus IO-side teardown launched on globalScope. The registry
     * goes only to STARTED here; invalidate is what sets DESTROYED.
     */
    override fun onHostDestroy() {
        logLifecycle("onHostDestroy called before")
        RRHomeSdk.getOtaStatusManager().unregisterReceiver(mOtaReceiver)
        cancelAllDevicesMonitorJobs()
        mqttConnectJob?.takeIf { it.isActive }?.cancel()
        mobileBlueSwitchJob?.takeIf { it.isActive }?.cancel()
        unregisterAllSubscribedDevices()
        unregisterAllBlobCallbacks()
        monitoredDeviceIds = emptySet()
        onlineStateCache = emptyMap()
        lanStateCache = emptyMap()
        blueStateCache = emptyMap()
        globalScope.launch {
            withContext(ioDispatcher) {
                onHostDestroyOnIo()
            }
        }
        // An IllegalStateException from the registry is logged instead of being thrown out of the
        // host callback.
        safeLifecycleOperation("onHostDestroy") {
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
        logLifecycle("onHostDestroy called after")
    }


    private var hostLifecycleAttached = false

    private var moduleDestroyed = false

    /**
     * Reads the cache only, so a duid the online watcher has not reported counts as offline. The
     * strategy routers and mqttIsConnected use this method.
     */
    private fun isDeviceOnline(duid: String): Boolean = onlineStateCache[duid] == true

    private fun logLifecycle(message: String) {
        CryptoExecutor.log(
            "RROmniDeviceTurboModule",
            "$message instance=$moduleInstanceId lifecycle=${lifecycleRegistry.currentState}"
        )
    }

    private fun logMonitor(message: String) {
        CryptoExecutor.log("RROmniDeviceTurboModule", "$message instance=$moduleInstanceId")
    }

    /**
     * Shared log line for the routers: the raw and parsed strategy plus the sampled states. extra1
     * and extra2 print as null when absent.
     */
    private fun logStrategyRequest(
        api: String,
        duid: String,
        request: String,
        rawStrategy: String?,
        resolvedStrategy: CallMethodStrategy,
        state: OmniStrategyState,
        extra1: String? = null,
        extra2: String? = null
    ) {
        CryptoExecutor.log(
            "RROmniDeviceTurboModule",
            "$api request [$duid][$request] strategy[$rawStrategy/$resolvedStrategy] states[blue=${state.blueConnected},online=${state.deviceOnline},lan=${state.localOnline}] extra[$extra1] protocol[$extra2]"
        )
    }

    private fun logStrategyRoute(
        api: String,
        duid: String,
        request: String,
        strategy: CallMethodStrategy,
        route: String
    ) {
        CryptoExecutor.log(
            "RROmniDeviceTurboModule",
            "$api route [$duid][$request] strategy[$strategy] -> [$route]"
        )
    }

    /**
     * Exposed to Java as notifyDevice; emits the rename only for subscribed ids.
     */
    @JvmName("notifyDevice")
    internal fun notifyDevice(duid: String, name: String) {
        if (!eventSubscribedDeviceIds.contains(duid)) {
            return
        }
        emitOmniEvent("RROmniDeviceNameChangedEvent") {
            it.putString("duid", duid)
            it.putString("newName", name)
        }
    }

    /**
     * Serializes the fastjson object to a string; subscription filtering happens in
     * emitDeviceDpsUpdate.
     */
    fun notifyDps(duid: String, dps: JSONObject) {
        emitDeviceDpsUpdate(duid, dps.toJSONString())
    }

    /**
     * The event wraps its fields in a nested "params" map. status is upper-cased, errMsg is sent
     * under both errMsg and errorCode, and a non-numeric progress becomes 0; for example, "45"
     * gives 45 and "" gives 0.
     */
    fun notifyOtaStatus(duid: String, status: String, errMsg: String?, progress: String) {
        if (!eventSubscribedDeviceIds.contains(duid)) {
            return
        }
        val progressValue = progress.toIntOrNull() ?: 0
        val event = Arguments.createMap()
        val params = Arguments.createMap()
        params.putString("duid", duid)
        params.putString("status", status.uppercase())
        params.putString("errMsg", errMsg)
        params.putString("errorCode", errMsg)
        params.putInt("progress", progressValue)
        event.putMap("params", params)
        getEmitter().emit("RROmniDeviceOTAStatusUpdateEvent", event)
    }

    /**
     * Rebuilds the roster monitors. The first job turns observeDevices into
     * DeviceRosterStateBundle values through DeviceOnlineFlowCollector and drops repeats. For each
     * new bundle it stores the ids, syncs device listeners and blob callbacks, diffs online state,
     * and restarts the LAN and Bluetooth watchers. The second job reruns the LAN refresh on each
     * distinct lanStateFlow value, and the third restarts the Bluetooth watcher on each
     * connectionVersion emission.
     */
    private fun registerAllDevicesMonitor() {
        // 这些 flow 都只负责把设备状态变化转发到 RN，不直接持有设备控制逻辑。
        logMonitor("registerAllDevicesMonitor monitored=${monitoredDeviceIds.size} subscribed=${subscribedDeviceIds.size} eventSubscribed=${eventSubscribedDeviceIds.size}")
        // Cancels earlier roster jobs so a repeated resume does not add duplicate collectors.
        cancelAllDevicesMonitorJobs()
        allDevicesJob = flow<DeviceRosterStateBundle> {
            // flowWithLifecycle restarts this upstream each time the registry re-enters RESUMED
            // and cancels it when the registry leaves RESUMED.
            deviceUseCase.observeDevices().flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect(DeviceOnlineFlowCollector(this))
        }
            .distinctUntilChanged()
            .onEach { bundle ->
                val ids = bundle.deviceIds
                val online = bundle.onlineMap
                logMonitor("allDevicesJob onEach devices=${ids.size} online=${online.size}")
                // The ids are stored first so that the refreshes below and later snapshots use the
                // new roster.
                monitoredDeviceIds = ids
                updateSubscribedDevices(ids)
                updateBlobCallbackDevices(ids)
                emitOnlineStateChanges(online)
                refreshLanStateChanges(ids)
                refreshBlueStateChanges(ids)
            }
            .launchIn(lifecycle.coroutineScope)

        lanStateJob = deviceUseCase.lanStateFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .distinctUntilChanged()
            .onEach {
                refreshLanStateChanges(monitoredDeviceIds)
            }
            .launchIn(lifecycle.coroutineScope)
        blueStateJob = flow<Unit> {
            // Only the fact that connectionVersion emitted matters; the value itself is dropped.
            omniBlueManager.connectionVersion.collect { emit(Unit) }
        }
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach { refreshBlueStateChanges(monitoredDeviceIds) }
            .launchIn(lifecycle.coroutineScope)
    }

    /**
     * 观察手机蓝牙开关状态。
     *
     * 规则：
     * 1. 监听 blueStatusCheck.statusFlow，只在 Lifecycle.State.RESUMED 时收集；
     * 2. 手机系统蓝牙关闭，发送关闭状态；
     * 3. 手机系统蓝牙开启，发送开启状态；
     * 4. 两种情况都用 monitoredDeviceIds 刷新设备蓝牙连接状态；
     * 5. 不去重，每次 statusFlow emit 关闭/打开都发送事件。
     */
    private fun registerMobileBlueSwitchMonitor() {
        // Cancels a running job before starting another, so this method never leaves two switch
        // collectors running.
        if (mobileBlueSwitchJob?.isActive == true) {
            mobileBlueSwitchJob?.cancel()
        }
        mobileBlueSwitchJob =
            blueStatusCheck.statusFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .onEach { status ->
                when (status) {
                    is BlueClosedState -> {
                        // 手机蓝牙关闭：发送关闭状态并刷新设备蓝牙连接状态
                        emitMobileBlueSwitchChange(false)
                        refreshBlueStateChanges(monitoredDeviceIds)
                    }

                    is BlueConnectedEvent -> {
                        // 手机蓝牙打开：发送开启状态并刷新设备蓝牙连接状态
                        emitMobileBlueSwitchChange(true)
                        refreshBlueStateChanges(monitoredDeviceIds)
                    }

                    else -> {}
                }
                }
                .launchIn(lifecycle.coroutineScope)
    }

    /**
     * 监听 App MQTT 连接状态。
     *
     * 规则：
     * 1. 只观察 lifecycle, Lifecycle.State.RESUMED；
     * 2. 只有状态和上一次相同且不是第一次 emit 时才忽略；
     * 3. 状态和上一次不同，立即发送。
     */
    private fun registerMqttConnectionMonitor() {
        if (mqttConnectJob?.isActive == true) {
            mqttConnectJob?.cancel()
        }

        mqttConnectJob =
            deviceUseCase.mqttConnected
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .distinctUntilChanged()
                .onEach { connectedRaw ->
                    logMonitor("mqttConnectJob onEach connected=$connectedRaw")

                    // The flag is cached before the event goes out, so a status query made right
                    // after the event sees the same value.
                    mqttBrokerConnected = connectedRaw

                    emitAppMqttBrokerConnectChange(
                        connected = connectedRaw
                    )
                }
                .launchIn(lifecycle.coroutineScope)
    }

    private fun startBlueRssiAction(connected: Boolean) = connected

    private fun removeRRIotTimerAction(
        duid: String,
        timerId: String,
        promise: Promise?
    ) = delegate.removeRRIotTimer(duid, timerId, promise)

    private fun updateRRIotTimerAction(
        duid: String,
        timerId: String,
        loops: String,
        time: String,
        params: String,
        promise: Promise?
    ) = delegate.updateRRIotTimer(duid, timerId, loops, time, params, promise)

    private fun updateRRIotTimerStatusAction(
        duid: String,
        timerId: String,
        status: Double,
        promise: Promise?
    ) = delegate.updateRRIotTimerStatus(duid, timerId, status, promise)

    private fun revokeUserAgreementAction(
        duid: String,
        userUid: String,
        promise: Promise?
    ) = delegate.revokeUserAgreement(duid, userUid, promise)

    private fun revokeAllUserAgreementsDeleteDeviceAction(
        duid: String,
        promise: Promise?
    ) = delegate.revokeAllUserAgreementsDeleteDevice(duid, promise)

    private fun updateDeviceNameAction(
        duid: String,
        name: String?,
        promise: Promise?
    ) {
        // 只有名称非空时才包装 promise，在成功后通知设备名称变更
        val resultPromise = if (promise != null && !name.isNullOrEmpty()) {
            DeviceNotifyingPromise(promise, duid, this, name)
        } else {
            promise
        }
        delegate.updateDeviceName(duid, name, resultPromise)
    }

    /**
     * Network blob request behind getBlobDataWithStrategy. It takes a fresh id from the shared
     * counter and passes it, with the method, params, channel and callback, to publishMapWithSync.
     */
    private fun requestBlobData(
        duid: String,
        method: String,
        params: ReadableMap?,
        locally: Boolean?,
        callback: Callback?
    ) {
        val manager = RpcManagerBase.getInstance(duid)
        val msgId = RpcManagerBase.requestId.getAndIncrement()
        // locally: true 走局域网，false 走 MQTT，null 由网络自动选择
        val route = when (locally) {
            true -> "LAN"
            false -> "MQTT"
            else -> "NETWORK_AUTO"
        }
        CryptoExecutor.log(
            TAG,
            "requestBlobData dispatch [$duid][$method] route[$route] locally[$locally] msgId[$msgId]"
        )
        manager.publishMapWithSync(msgId, method, params, locally, callback, null)
    }

    /**
     * Returns 1 for true and 0 for false; the JS "status" fields carry this integer form.
     */
    private fun toConnectStatus(connected: Boolean): Int = if (connected) 1 else 0

    private fun toSwitchStatus(enabled: Boolean): Int = if (enabled) 1 else 0

    /**
     * Unregisters under blobCallbackOwner for every tracked id, then empties the set so the next
     * update registers every id again.
     */
    private fun unregisterAllBlobCallbacks() {
        for (deviceId in blobCallbackDeviceIds) {
            CallbackRegistry.unregisterCallback(RpcManagerBase.getInstance(deviceId), blobCallbackOwner)
        }
        blobCallbackDeviceIds.clear()
    }

    /**
     * Detaches mDeviceListener from every tracked id, then empties the set so the next update
     * attaches every id again.
     */
    private fun unregisterAllSubscribedDevices() {
        for (deviceId in subscribedDeviceIds) {
            DeviceManager.removeDeviceListener(deviceId, mDeviceListener)
        }
        subscribedDeviceIds.clear()
    }

    /**
     * Applies only the difference. With current {A,B} and new {B,C}, C is registered, A is
     * unregistered and B is left alone, and the set then becomes {B,C}.
     */
    private fun updateBlobCallbackDevices(newDeviceIds: Set<String>) {
        // 只为新增设备注册回调，只为移除的设备注销回调
        val current = blobCallbackDeviceIds.toSet()
        val delta = DeviceSubscriptionDelta(newDeviceIds - current, current - newDeviceIds)
        for (deviceId in delta.toSubscribe) {
            CallbackRegistry.registerCallback(
                RpcManagerBase.getInstance(deviceId),
                blobCallbackOwner,
                mBlobListenerB1
            )
        }
        for (deviceId in delta.toUnsubscribe) {
            CallbackRegistry.unregisterCallback(RpcManagerBase.getInstance(deviceId), blobCallbackOwner)
        }
        blobCallbackDeviceIds.clear()
        blobCallbackDeviceIds.addAll(newDeviceIds)
    }

    /**
     * Same difference logic for DeviceManager listeners; the log records sizes before the set is
     * replaced.
     */
    private fun updateSubscribedDevices(newDeviceIds: Set<String>) {
        // 只订阅新增设备，只退订移除的设备
        val current = subscribedDeviceIds.toSet()
        val delta = DeviceSubscriptionDelta(newDeviceIds - current, current - newDeviceIds)
        logMonitor(
            "updateSubscribedDevices current=${subscribedDeviceIds.size} new=${newDeviceIds.size}" +
                " subscribe=${delta.toSubscribe.size} unsubscribe=${delta.toUnsubscribe.size}"
        )
        for (deviceId in delta.toSubscribe) {
            DeviceManager.addDeviceListener(deviceId, mDeviceListener)
        }
        for (deviceId in delta.toUnsubscribe) {
            DeviceManager.removeDeviceListener(deviceId, mDeviceListener)
        }
        subscribedDeviceIds.clear()
        subscribedDeviceIds.addAll(newDeviceIds)
    }

    public override fun callMethodArrayWithStrategy(
        strategy: String,
        pluginName: String,
        duid: String,
        method: String,
        params: ReadableArray,
        callback: Callback?
    ) {
        // Without a host activity the call fails right away
        if (moduleSupport.activityProvider() == null) {
            val map = Arguments.createMap()
            map.putString("error", "null")
            callback?.invoke(false, map)
            return
        }
        // The strategy string is passed unparsed to the Impl function, together with this module.
        callMethodArrayWithStrategyImpl(strategy, this, duid, method, pluginName, params, callback)
    }

    /**
     * Gives the same no-activity reply as callMethodArrayWithStrategy, then hands the map version
     * to its Impl function.
     */
    public override fun callMethodMapWithStrategy(
        strategy: String,
        pluginName: String,
        duid: String,
        method: String,
        params: ReadableMap,
        callback: Callback?
    ) {
        if (moduleSupport.activityProvider() == null) {
            val map = Arguments.createMap()
            map.putString("error", "null")
            callback?.invoke(false, map)
            return
        }
        callMethodMapWithStrategyImpl(strategy, this, duid, method, pluginName, params, callback)
    }

    /**
     * Protobuf call without a strategy. It gets the error-map reply when no activity is present;
     * otherwise callMethodPbImpl handles it.
     */
    @Throws(InvalidProtocolBufferException::class)
    public override fun callMethodPb(
        pluginName: String,
        deviceId: String,
        base64: String,
        callback: Callback?
    ) {
        CryptoExecutor.submitOp4("RROmniDeviceTurboModule", "callMethodPb [$pluginName][$deviceId][" + base64 + "]")
        if (moduleSupport.activityProvider() == null) {
            val map = Arguments.createMap()
            map.putString("error", "null")
            callback?.invoke(false, map)
            return
        }
        callMethodPbImpl(this, pluginName, deviceId, base64, callback)
    }

    @Throws(InvalidProtocolBufferException::class)
    public override fun callMethodPbWithStrategy(
        duid: String,
        strategy: String,
        methodBase64: String,
        protocol: String,
        callback: Callback?
    ) {
        if (moduleSupport.activityProvider() == null) {
            val map = Arguments.createMap()
            map.putString("error", "null")
            callback?.invoke(false, map)
            return
        }
        callMethodPbWithStrategyImpl(strategy, this, duid, methodBase64, protocol, callback)
    }

    public override fun callMethodWithArray(
        pluginName: String,
        deviceId: String,
        method: String,
        params: ReadableArray?,
        callback: Callback?
    ) {
        CryptoExecutor.submitOp4(
            "RROmniDeviceTurboModule",
            "callMethodWithArray [$pluginName][$deviceId][$method]"
        )
        if (moduleSupport.activityProvider() == null) {
            val map = Arguments.createMap()
            map.putString("error", "null")
            callback?.invoke(false, map)
            return
        }
        callMethodWithArrayImpl(this, pluginName, deviceId, method, params, callback)
    }

    public override fun callMethodWithMap(
        pluginName: String,
        deviceId: String,
        method: String,
        params: ReadableMap?,
        callback: Callback?
    ) {
        CryptoExecutor.submitOp4(
            "RROmniDeviceTurboModule",
            "callMethodWithMap [$pluginName][$deviceId][$method]"
        )
        if (moduleSupport.activityProvider() == null) {
            val map = Arguments.createMap()
            map.putString("error", "null")
            callback?.invoke(false, map)
            return
        }
        callMethodWithMapImpl(this, pluginName, deviceId, method, params, callback)
    }

    public override fun deleteDevice(duid: String, promise: Promise?) {
        CryptoExecutor.submitOp4("RROmniDeviceTurboModule", "deleteDevice $duid")
        if (!moduleSupport.checkActivity(promise)) return
        deleteDeviceImpl(this, duid, promise)
    }

    /**
     * Because the function is inline, action runs in the caller's frame. Only
     * IllegalStateException is caught; any other exception still propagates.
     */
    private inline fun safeLifecycleOperation(operation: String, action: () -> Unit) {
        try {
            action()
        } catch (e: IllegalStateException) {
            GeneralUtils.logError("$operation lifecycle error: ", e.message, NAME)
        }
    }

    // ==================== MQTT连接管理 ====================

    override fun mqttIsConnected(duid: String, promise: Promise?) {
        CryptoExecutor.log(NAME, "mqttIsConnected $duid")
        // Answers from the online cache and resolves the string "true" or "false".
        moduleSupport.launchWith(promise, { Result.success(isDeviceOnline(duid)) }, { it.toString() })
    }

    // ==================== RROmniDeviceTurboModule ==============

    override fun ncNewadd(first: String?, second: String?, promise: Promise?) {
        CryptoExecutor.log(NAME, "ncNewadd [$first][$second]")
        if (!moduleSupport.checkActivity(promise)) return
        runNcNewadd(this@RROmniDeviceTurboModule, first, second, promise)
    }

    override fun ncPrepare(
        hid: Double,
        lon: Double,
        lat: Double,
        tzid: String?,
        promise: Promise?
    ) {
        CryptoExecutor.log(NAME, "ncPrepare [$hid][$lon][$lat][$tzid]")
        if (!moduleSupport.checkActivity(promise)) return
        // The argument order differs from the JS signature: tzid is passed before lon and lat.
        runNcPrepare(this@RROmniDeviceTurboModule, hid, tzid, lon, lat, promise)
    }

    override fun loadDps(duid: String, promise: Promise?) {
        CryptoExecutor.log(NAME, "loadDps $duid")
        if (!moduleSupport.checkActivity(promise)) return
        runLoadDps(this@RROmniDeviceTurboModule, duid, promise)
    }

    override fun openDeviceFirmwareUpgradePage(duid: String) {
        CryptoExecutor.log("RROmniDeviceTurboModule", "openDeviceFirmwareUpgradePage $duid")
        // The page opens only when moduleSupport has a current activity, and that activity is
        // handed to the delegate.
        moduleSupport.withCurrentActivity { delegate.openDeviceFirmwareUpgradePage(duid, it) }
    }

    override fun openDeviceSharePage(duid: String) {
        CryptoExecutor.log("RROmniDeviceTurboModule", "openDeviceSharePage $duid")
        moduleSupport.withCurrentActivity { delegate.openDeviceSharePage(duid, it) }
    }

    override fun openSetDevicePicturePage(duid: String) {
        CryptoExecutor.log("RROmniDeviceTurboModule", "openSetDevicePicturePage $duid")
        moduleSupport.withCurrentActivity { delegate.openSetDevicePicturePage(duid, it) }
    }

    /**
     * One-line guarded forwarders: each logs, checks the activity, then calls the matching Lambda
     * helper with this module.
     */
    override fun publishDps(duid: String, dps: ReadableMap?, promise: Promise?) { CryptoExecutor.log("RROmniDeviceTurboModule", "publishDps $duid"); if (moduleSupport.checkActivity(promise)) { publishDpsLambda(this, duid, dps, promise) } }

    override fun removeRRIotTimer(duid: String, timerId: String?, promise: Promise?) { CryptoExecutor.log("RROmniDeviceTurboModule", "removeRRIotTimer $duid"); if (moduleSupport.checkActivity(promise)) { removeRRIotTimerLambda(this, duid, timerId, promise) } }

    override fun revokeAllUserAgreementsDeleteDevice(duid: String, promise: Promise?) { CryptoExecutor.log("RROmniDeviceTurboModule", "revokeAllUserAgreementsDeleteDevice $duid"); if (moduleSupport.checkActivity(promise)) { revokeAllUserAgreementsDeleteDeviceLambda(this, duid, promise) } }

    override fun revokeUserAgreement(duid: String, agreementType: String?, promise: Promise?) { CryptoExecutor.log("RROmniDeviceTurboModule", "revokeUserAgreement $duid"); if (moduleSupport.checkActivity(promise)) { revokeUserAgreementLambda(this, duid, agreementType, promise) } }

    @SuppressLint("MissingPermission")
    override fun startBlueRssi(duid: String, interval: Double, promise: Promise?) {
        CryptoExecutor.log("RROmniDeviceTurboModule", "startBlueRssi [$duid] interval: $interval")
        moduleSupport.launchWith(promise, block = {
            val manager: OmniBlueMultiDeviceManager = omniBlueManager
            val rssiInterval = interval.toInt()
            var started = false
            if (rssiInterval > 0) {
                val holder: BlueClientHolder? = manager.getSession(duid)
                if (holder != null) {
                    val client: OmniBlueSessionClient? = holder.client
                    if (client != null && client.isReady(rssiInterval)) {
                        started = true
                    }
                }
            }
            Result.success(started)
        }) { started -> started }
    }

    /**
     * Blank ids are ignored. Adding the id lets its events through the subscription filter, and
     * the snapshot sends its current state at once instead of waiting for the next change.
     */
    override fun subscribeDeviceStatus(duid: String) {
        logMonitor("subscribeDeviceStatus $duid monitored=${monitoredDeviceIds.size} subscribed=${subscribedDeviceIds.size} eventSubscribed=${eventSubscribedDeviceIds.size}")
        if (!duid.isBlank()) {
            eventSubscribedDeviceIds.add(duid)
            emitCurrentDeviceStateSnapshot(duid)
        }
    }

    override fun syncDeviceListData(promise: Promise?) { CryptoExecutor.log("RROmniDeviceTurboModule", "syncDeviceListData"); delegate.syncDeviceListData(promise) }
    /**
     * Removing the id stops its events reaching JS; monitoring and listeners for that id keep
     * running.
     */
    override fun unsubscribeDeviceStatus(duid: String) {
        logMonitor("unsubscribeDeviceStatus $duid monitored=${monitoredDeviceIds.size} subscribed=${subscribedDeviceIds.size} eventSubscribed=${eventSubscribedDeviceIds.size}")
        if (!duid.isBlank()) {
            eventSubscribedDeviceIds.remove(duid)
        }
    }
    override fun updateDeviceName(duid: String, newName: String?, promise: Promise?) { CryptoExecutor.log("RROmniDeviceTurboModule", "updateDeviceName $duid $newName"); if (moduleSupport.checkActivity(promise)) { updateDeviceNameLambda(promise, newName, this, duid) } }
    override fun updateRRIotTimer(duid: String, timerId: String?, loops: String?, time: String?, params: String?, promise: Promise?) { CryptoExecutor.log("RROmniDeviceTurboModule", "updateRRIotTimer $duid"); if (moduleSupport.checkActivity(promise)) { updateRRIotTimerLambda(this, duid, timerId, loops, time, params, promise) } }
    override fun updateRRIotTimerStatus(duid: String, timerId: String?, status: Double, promise: Promise?) { CryptoExecutor.log("RROmniDeviceTurboModule", "updateRRIotTimerStatus $duid"); if (moduleSupport.checkActivity(promise)) { updateRRIotTimerStatusLambda(this, duid, timerId, status, promise) } }
    /**
     * Array overload for routeCallMethodArray's Bluetooth route. Unlike the map overload, the IO
     * work is done by blueCallMethodDpsInnerIo rather than by the delegate.
     */
    private fun blueCallMethodDpsInner(
        duid: String,
        method: String,
        params: ReadableArray?,
        callback: Callback?
    ) {
        callback ?: return
        CryptoExecutor.log("RROmniDeviceTurboModule", "blueCallMethodDpsInner dispatch [$duid][$method] payload[array] route[BLUE]")
        lifecycle.coroutineScope.launch {
            withContext(ioDispatcher) {
                blueCallMethodDpsInnerIo(this@RROmniDeviceTurboModule, duid, method, params, callback)
            }
        }
    }
}
