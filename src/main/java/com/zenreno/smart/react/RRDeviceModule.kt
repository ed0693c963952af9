/*
 * Bridges one device's data and connection state to React Native: JS calls the @ReactMethod entry
 * points to query the LAN link, online status and shadow data or to publish dps, and updates go
 * back to JS as RCTDeviceEventEmitter events. The module is its own LifecycleOwner, driven by the
 * React host callbacks. onHostResume binds to the current RNActivity's device: online and
 * app-client streams, Bluetooth status, offline and protobuf streams, the SDK device listener, and
 * a blob callback on the activity's rpcManager. onHostPause detaches the per-device listeners and
 * drops to STARTED; onHostDestroy releases the rest and moves to DESTROYED, which cancels every
 * coroutine launched in the lifecycle scope.
 */
package com.zenreno.smart.react

import android.util.Base64
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import app.util2.AppUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.zenreno.internal.common.mqtt.bean.MessageProto.RobotToAppMsg
import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.smart.refactor.data.di.DataSources
import com.zenreno.smart.refactor.data.repo.blue.BlueClosedState
import com.zenreno.smart.refactor.data.repo.blue.BlueConnectedEvent
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.sdk.DeviceListenerAdapter
import com.zenreno.smart.sdk.IDeviceListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

@ReactModule(name = RRDeviceModule.NAME)
class RRDeviceModule(private val context: ReactApplicationContext) :
    ReactContextBaseJavaModule(context), LifecycleEventListener, LifecycleOwner {

    /**
     * The six dependencies come from the DataSources entry point for this context, each looked up
     * once when the module is built.
     */
    private val deviceRepository = DataSources.getEntryPointFrom(context).deviceRepository
    private val homeRepository = DataSources.getEntryPointFrom(context).homeRepository
    private val deviceUseCase = DataSources.getEntryPointFrom(context).deviceUseCase
    private val blueRemoterRepository = DataSources.getEntryPointFrom(context).blueRemoterRepository
    private val gattReceiver = DataSources.getEntryPointFrom(context).gattReceiver
    private val blueStatusCheck = DataSources.getEntryPointFrom(context).blueStatusCheck

    /**
     * Handles for the running flow collections, kept so that a new registration or a teardown can
     * cancel the previous collector.
     */
    private var blueOfflineJob: Job? = null
    private var blueStatusJob: Job? = null
    private var bluePbDpsJob: Job? = null
    private var onlineJob: Job? = null
    private var appClientConnectJob: Job? = null

    companion object {
        const val NAME = "RRPluginDevice"
        const val TAG = "RRDeviceModule"

        private const val EVENT_DEVICE_DPS_UPDATE_LEGACY = "RRDeviceDpsUpdateEvent"
        private const val EVENT_DEVICE_BLOB_UPDATE_LEGACY = "RRDeviceBlobPayloadUpdateEvent"
        private const val EVENT_DEVICE_ONLINE_CHANGE_LEGACY = "RRDeviceOnlineChangeEvent"
    }

    /**
     * LifecycleRegistry checks that it is called on the main thread, so every state change below
     * runs from host callbacks or is posted to the UI thread.
     */
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    /**
     * Starts empty, so the first resume with a real device id always registers the online and
     * app-client streams.
     */
    private var mDeviceId = ""
    /**
     * Identity key shared by every blob callback registration, so one owner can be removed from
     * whichever manager holds it.
     */
    private val blobCallbackOwner = Any()

    init {
        context.addLifecycleEventListener(this)
    }



    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Set by onHostPause and cleared by onHostResume; only the blob listener reads it, and it
     * drops payloads while the host is in the background.
     */
    private var mBackground = false

    override fun getName(): String {
        return NAME
    }

    /**
     * Left empty because events go out through RCTDeviceEventEmitter; it only needs to exist so a
     * JS NativeEventEmitter built on this module can call it.
     */
    @ReactMethod
    fun addListener(eventName: String?) {

    }

    @ReactMethod
    fun removeListeners(count: Int?) {

    }

    /**
     * Sends the Bluetooth state to JS as RRDeviceBlueStatusEvent with a single boolean field,
     * status.
     */
    private fun emitBlueStatus(status: Boolean) {
        reactApplicationContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit("RRDeviceBlueStatusEvent", Arguments.createMap().apply {
                putBoolean("status", status)
            })

        CryptoExecutor.submitOp4("RRDeviceModule", "emitBlueStatus $status")
    }

    private val mDeviceListener: IDeviceListener = object : DeviceListenerAdapter() {
        fun onDeviceOnlineChanged(duid: String?, isOnline: Boolean) {}
        // Sends SDK dps pushes to JS as the JSON string of the dps object; a null dps is put as a
        // null string value.
        override fun onDpsReceived(duid: String?, dps: JSONObject?, version: String?) {
            val jsObj = reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)

            Arguments.createMap().also {
                it.putString("dps", dps?.toJSONString())
                CryptoExecutor.submitOp4(TAG, "$EVENT_DEVICE_DPS_UPDATE_LEGACY ${it.getString("dps")}")
                jsObj.emit(EVENT_DEVICE_DPS_UPDATE_LEGACY, it)
            }
        }

        fun onNetworkInfoChanged(duid: String?, ip: String?) {}
        fun onLocalDeviceOnLineChanged(
            duid: String?,
            isOnline: Boolean,
            timeoutSec: Int
        ) {}

        fun onRemoteDeviceOnLineChanged(
            duid: String?,
            isOnline: Boolean,
            timeoutSec: Int
        ) {
        }
    }

    /**
     * Turns blob payloads from the rpc manager into RRDeviceBlobPayloadUpdateEvent. For example,
     * {"dps":[...],"cover":true} becomes operation OPERATION_SET with data set to the array's
     * text. A missing or false cover gives OPERATION_UPDATE, because getBooleanValue yields false
     * when the key is absent.
     */
    private val mBlobListenerB1: IResultDataCallback<String?> =
        object : IResultDataCallback<String?> {
            override fun onSuccess(data: String?) {
                if (mBackground) return
                // A payload that parses to null is dropped without an event.
                val json = JSON.parseObject(data) ?: return
                val dps = json.getJSONArray("dps")
                val cover = json.getBooleanValue("cover")
                val operation = if (cover) "OPERATION_SET" else "OPERATION_UPDATE"
                reactApplicationContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                    .emit(EVENT_DEVICE_BLOB_UPDATE_LEGACY, Arguments.createMap().apply {
                        putString("dpsType", "DPS_PAYLOAD")
                        putString("operation", operation)
                        putString("data", dps?.toString())
                    })
            }

            override fun onError(code: String?, errorMsg: String?) {
                CryptoExecutor.submitOp5(TAG, "blob listener error [$code] $errorMsg")
            }
        }

    /**
     * Runs when the React instance goes away. It removes the lifecycle listener and the device
     * listener for the last bound device id, then finishes the host-destroy cleanup on the UI
     * thread.
     */
    override fun onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy()
        context.removeLifecycleEventListener(this)
        DeviceManager.removeDeviceListener(mDeviceId, mDeviceListener)
        // A module that never saw its host resume has nothing to release, and its lifecycle can't
        // go from INITIALIZED to DESTROYED.
        UiThreadUtil.runOnUiThread {
            if (lifecycleRegistry.currentState != Lifecycle.State.INITIALIZED) onHostDestroy()
        }
    }

    /**
     * The rpc manager that currently holds the blob callback; onHostResume uses it to tell whether
     * the activity switched managers.
     */
    private var registeredBlobManager: RpcManagerBase? = null


    /**
     * Moving to DESTROYED cancels the lifecycle coroutine scope, which stops every collector,
     * including the protobuf dps job that is not cancelled by name here.
     */
    override fun onHostDestroy() {
        registeredBlobManager?.let { manager ->
            CallbackRegistry.unregisterCallback(manager, blobCallbackOwner)
        }
        registeredBlobManager = null
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        unRegisterBlueStatus()
        unRegisterBlueOffline()

        CryptoExecutor.submitOp4(TAG, "onHostDestroy")
    }

    /**
     * Cancels the protobuf stream, the SDK device listener and the blob callback. Setting STARTED
     * pauses the collectors that use flowWithLifecycle(RESUMED); they resume later without being
     * registered again. The Bluetooth status and offline jobs keep running.
     */
    override fun onHostPause() {
        CryptoExecutor.submitOp4(TAG, "onHostPause")
        mBackground = true
        (currentActivity as? RNActivity)?.let {
            unRegisterBluePbDps()
            DeviceManager.removeDeviceListener(it.device.duid, mDeviceListener)
        }

        registeredBlobManager?.let { manager ->
            CallbackRegistry.unregisterCallback(manager, blobCallbackOwner)
        }
        registeredBlobManager = null
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    /**
     * The online and app-client streams are rebuilt only when the activity's device differs from
     * mDeviceId. The Bluetooth streams, device listener and blob callback are attached on every
     * resume, and each register call cancels its previous job first. RESUMED is set last, so the
     * RESUMED-gated collectors start once everything is in place.
     */
    override fun onHostResume() {
        CryptoExecutor.submitOp4(TAG, "onHostResume")
        lifecycleRegistry.currentState = Lifecycle.State.STARTED//维持STARTED
        mBackground = false
        (currentActivity as? RNActivity)?.let { rn ->
            if (rn.device.duid != mDeviceId) {
                registerOnline(rn.device)
                observerAppClientConnectEvent(rn.device.duid.orEmpty())
                // Updated after the two registrations and before the Bluetooth registrations,
                // which read mDeviceId and so get the new id.
                mDeviceId = rn.device.duid.orEmpty()
            }
            registerBlueStatus()
            registerBlueOffline(mDeviceId)
            registerBluePbDps(mDeviceId)

            DeviceManager.addDeviceListener(rn.device.duid, mDeviceListener)
            val newManager = rn.rpcManager

            val oldManager = registeredBlobManager

            // 注册新 callback（同一个 owner）
            CallbackRegistry.registerCallback(
                newManager,
                blobCallbackOwner,
                mBlobListenerB1
            )

            // The identity check keeps the callback that was just added when the activity still
            // uses the same manager. Unregistering the shared owner from that manager would remove
            // it again.
            if (
                oldManager != null &&
                oldManager !== newManager
            ) {
                CallbackRegistry.unregisterCallback(
                    oldManager,
                    blobCallbackOwner
                )
            }

            registeredBlobManager = newManager
        }
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    /**
     * 按需建立局域网连接，并通过 callback 返回连接结果
     */
    @ReactMethod
    fun connectDeviceByLANIfNeeded(timeout : Int, callback: Callback) {
        // Without an RNActivity the callback gets 0 and no connection is tried.
        val rnAc = (currentActivity as? RNActivity)?:run{
            callback.invoke(0)
            return
        }
        val sdkDevice = DeviceManager.getDevice(rnAc.device.duid)
        val result = sdkDevice.connectLocalDeviceIfNeeded(timeout)
        // A first result of 1 is sent back at once from the calling thread. Any other value leads
        // to a second connectLocalDeviceIfNeeded call on Dispatchers.IO, and its result is sent
        // instead, so each path invokes the callback exactly once.
        if(result == 1) {
            CryptoExecutor.submitOp4(TAG, "直接返回局域网状态: $result")
            callback.invoke(result)
        }else{
            lifecycle.coroutineScope.launch(
                Dispatchers.IO
            ) {
                val backgroundResult = DeviceManager.getDevice(rnAc.device.duid).connectLocalDeviceIfNeeded(timeout)
                CryptoExecutor.submitOp4(TAG, "后台监听局域网状态: $backgroundResult")
                callback.invoke(backgroundResult)
            }
        }
    }

    /**
     * Reads the stored online flag from the local device table, keyed by the current home's
     * rrHomeId and the activity's duid. It runs on Dispatchers.IO because of the DAO call, and
     * rejects with code -1 if the home, activity or row is missing.
     */
    @ReactMethod
    fun getDeviceOnlineStatus(promise: Promise?) {
        lifecycle.coroutineScope.launch(Dispatchers.IO) {
            val currentHome = homeRepository.getCurrentHomeOrNull()?:run{
                promise?.reject("-1", "home is null")
                return@launch
            }
            val rnAc = (currentActivity as? RNActivity)?:run{
                promise?.reject("-1", "device is null")
                return@launch
            }

            val deivce = deviceRepository.deviceDao.getDevice(currentHome.rrHomeId, rnAc.device.duid.orEmpty())?:run{
                promise?.reject("-1", "device is null")
                return@launch
            }

            promise?.resolve(deivce.online)
        }
    }

    /**
     * Asks the SDK device for its shadow and hands the promise to RoomResultCallback, which
     * settles it.
     */
    @ReactMethod
    fun loadDps(promise: Promise?) {
        val rnAc = (currentActivity as? RNActivity)?:run{
            promise?.reject("error", "activity is null")
            return
        }

        val sdkDevice = DeviceManager.getDevice(rnAc.device.duid)
        sdkDevice.getDeviceShadow(RoomResultCallback(3, promise))
    }

    /**
     * Uses the same payload shape as the listener's onDpsReceived, so JS sees one event format
     * from both sources.
     */
    fun notifyDps(duid: String, dps: JSONObject) {
        val jsObj = reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)

        Arguments.createMap().also {
            it.putString("dps", dps.toJSONString())
            CryptoExecutor.submitOp4(TAG, "$EVENT_DEVICE_DPS_UPDATE_LEGACY ${it.getString("dps")}")
            jsObj.emit(EVENT_DEVICE_DPS_UPDATE_LEGACY, it)
        }
    }

    /**
     * Only BROADCAST messages reach JS. Their result message is serialized and Base64-encoded with
     * NO_WRAP, so the event carries a single-line string with no embedded newlines.
     */
    fun notifyDpsPb(pb: RobotToAppMsg) {
        val type = pb.type
        val pbEventName = "RRDeviceDpsPbUpdateEvent"
        if (type == RobotToAppMsg.Type.BROADCAST) {
            val jsObj = reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            val dps = pb.result?.let {
                Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP)
            }
            dps?.let {
                CryptoExecutor.submitOp4(TAG, "$pbEventName [type=$type] $it")
                jsObj.emit(pbEventName, it)
            }
        }

    }

    /**
     * Converts the JS map with AppUtils.toMap and publishes it for the activity's device. The
     * outcome comes back through PublishResultCallback; without an activity the callback gets
     * false and an error map at once.
     */
    @ReactMethod
    fun publishDps(dps: ReadableMap, callback: Callback) {
        val rnAc = (currentActivity as? RNActivity)
        if(rnAc == null) {
            callback.invoke(false, Arguments.createMap().apply {
                putString("error", "null")
            })
            return
        }
        val duid = rnAc.device.duid
        CryptoExecutor.submitOp4(TAG, "publishDps $duid dps: $dps")
        DeviceManager.publishDeviceData(duid, AppUtils.toMap(dps), PublishResultCallback(0, duid, callback))
    }

    private fun registerOnline(newDevice: DeviceSummary) {
        // Cancels the previous device's stream before the new one is collected, so only one
        // device's online state is forwarded.
        onlineJob?.isActive?.takeIf { it }?.also { onlineJob?.cancel() }
        onlineJob = deviceUseCase
            .getOnlineStatus(newDevice.duid)
            .flowWithLifecycle(lifecycleRegistry, Lifecycle.State.RESUMED)
            .distinctUntilChanged()
            .onEach {
                reactApplicationContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                    .emit(EVENT_DEVICE_ONLINE_CHANGE_LEGACY, Arguments.createMap().apply {
                        putBoolean("online", it)
                    })

                CryptoExecutor.submitOp4(TAG, "deviceOnlineChangeEvent $it")
            }
            .launchIn(lifecycleRegistry.coroutineScope)
    }

    /**
     * Watches the shared app-client connection map but forwards only the entry for this duid.
     * Emissions without that entry are skipped, and repeated values are collapsed.
     */
    private fun observerAppClientConnectEvent(duid: String) {
        appClientConnectJob?.also { if (it.isActive) it.cancel() }
        appClientConnectJob = deviceUseCase.appClientConnectState
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .mapNotNull { it[duid] }
            .map { it == true }
            .distinctUntilChanged()
            .onEach { isAppClientConnect ->
                onAppClientConnectChanged(duid, isAppClientConnect)
            }
            .flowOn(Dispatchers.Default)
            .launchIn(lifecycle.coroutineScope)
    }

    /**
     * 设备移动设置监听到APP长连接改变 在这里统一把事件转发给RN
     */
    internal fun onAppClientConnectChanged(duid: String, connected: Boolean) {
        val jsObj =
            reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
        Arguments.createMap().also {
            it.putString("groupMainDid", duid)
            it.putBoolean("connectStatus", connected)
            CryptoExecutor.submitOp4(TAG, "onAppClientConnectChanged event: $it")
            jsObj?.emit("RRDeviceAppClientConnectEvent", it)
        }
    }

    /**
     * 只转发当前设备的蓝牙离线事件
     */
    private fun registerBlueOffline(did: String) {
        // This stream is not gated by the lifecycle state, so it keeps forwarding while paused
        // until it is replaced, or cancelled in onHostDestroy.
        unRegisterBlueOffline()
        blueOfflineJob = blueRemoterRepository.connectEventsFlow
            .filter {
                it.did == did
            }
            .distinctUntilChanged()
            .onEach {
                reactApplicationContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                    .emit("RRDeviceBlueOfflineEvent", Arguments.createMap().apply {
                        putString("did", it.did)
                        putBoolean("offline", it.offline)
                    })

                CryptoExecutor.submitOp4(TAG, "deviceBlueOfflineEvent $it")
            }
            .launchIn(lifecycleRegistry.coroutineScope)
    }

    /**
     * Protobuf frames arrive as pairs of device id and bytes; only frames for this device are
     * parsed. A parse failure is caught per frame, so the collector keeps running.
     */
    private fun registerBluePbDps(did: String) {
        unRegisterBluePbDps()
        bluePbDpsJob = gattReceiver.pbData
            .onEach {
                if (it.first == did) {
                    try {
                        notifyDpsPb(RobotToAppMsg.parseFrom(it.second))
                    } catch (e: Exception) {
                        CryptoExecutor.submitOp5(TAG, "pb dps parse error: ${e.message}")
                    }
                }
            }.launchIn(lifecycleRegistry.coroutineScope)
    }

    /**
     * Only BlueClosedState (false) and BlueConnectedEvent (true) reach JS; any other status is
     * passed to submitOp4 and nothing is emitted.
     */
    private fun registerBlueStatus() {
        unRegisterBlueStatus()
        blueStatusJob = blueStatusCheck.statusFlow.onEach {
            CryptoExecutor.submitOp4(TAG, "蓝牙状态变化: $it")
            if (it is BlueClosedState) {
                emitBlueStatus(false)
            } else if (it is BlueConnectedEvent) {
                emitBlueStatus(true)
            }
        }.launchIn(lifecycleRegistry.coroutineScope)
    }

    /**
     * The three unRegister helpers cancel a job only if it is still active. The field keeps the
     * finished job until the next register replaces it.
     */
    private fun unRegisterBlueOffline() {
        blueOfflineJob?.also { if (it.isActive) it.cancel() }
    }

    private fun unRegisterBluePbDps() {
        bluePbDpsJob?.also { if (it.isActive) it.cancel() }
    }

    private fun unRegisterBlueStatus() {
        blueStatusJob?.also { if (it.isActive) it.cancel() }
    }

}
