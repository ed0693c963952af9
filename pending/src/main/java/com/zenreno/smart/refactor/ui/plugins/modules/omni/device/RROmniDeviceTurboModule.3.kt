package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

import android.util.Base64
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter
import com.zenreno.internal.common.mqtt.bean.RemoteProto
import com.zenreno.smart.fbreact.NativeRROmniDeviceTurboModuleSpec
import com.zenreno.smart.react.CallMethodStrategy
import com.zenreno.smart.react.CallMethodStrategyParser
import com.zenreno.smart.react.RpcManagerBase
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.blue.OmniBlueMultiDeviceManager
import java.util.LinkedHashSet

class RROmniDeviceTurboModule(reactContext: ReactApplicationContext) :
    NativeRROmniDeviceTurboModuleSpec(reactContext), LifecycleEventListener, LifecycleOwner {
    private val delegate: RROmniDeviceModule = RROmniDeviceModule(reactApplicationContext)

    /**
     * The JS event emitter is looked up on the first emit rather than at construction.
     */
    private val emitter: Lazy<RCTDeviceEventEmitter> = lazy {
        reactApplicationContext.getJSModule(RCTDeviceEventEmitter::class.java)
    }

    /**
     * The Bluetooth manager is created on first use. invalidate relies on this laziness to tell
     * whether it exists.
     */
    private val omniBlueManager = lazy { OmniBlueMultiDeviceManager(this, reactApplicationContext) }

    // 设备状态缓存：用于跟踪上一次设备在线状态
    private var onlineStateCache: Map<String, Boolean> = emptyMap()
    // 设备局域网状态缓存：用于跟踪设备上一次局域网连接状态
    private var lanStateCache: Map<String, Boolean> = emptyMap()
    // 设备蓝牙状态缓存：用于跟踪设备上一次蓝牙连接状态
    private var blueStateCache: Map<String, Boolean> =emptyMap()

    // 事件订阅中的设备集合
    private val eventSubscribedDeviceIds: LinkedHashSet<String> = linkedSetOf()

    /** 当前发起设备状态的所有设备集合 */
    lateinit var monitoredDeviceIds: Set<String>

    /**
     * 发送设备在线状态变化事件
     * @param duid 设备ID
     * @param online 在线状态
     */
    private fun emitDeviceOnlineChange(duid: String, online: Boolean) {
        // Every emit is dropped unless the duid is in eventSubscribedDeviceIds. An empty set
        // therefore silences all per-device events.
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
        // Blank ids are rejected as well, because this method is public and callers may pass
        // unchecked ids.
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
     * The map is filled completely before emit, so JS never receives a partially built payload.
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
        return deviceIds.associateWith { duid ->
            RpcManagerBase.getInstance(duid).getDeviceStatus()
        }
    }
    
    /**
     * 获取当前设备局域网连接状态映射
     * @return Map<duid, connectStatus>
     */
    private fun getDeviceLanConnectStatusMap(deviceIds: Set<String>): Map<String, Boolean> {
        return deviceIds.associateWith { duid ->
            isDeviceLocalOnline(duid)
        }
    }

    /**
     * 获取当前设备蓝牙连接状态映射
     * @return Map<duid, connectStatus>
     */
    private fun getDeviceBlueConnectStatusMap(deviceIds: Set<String>): Map<String, Boolean> {
        return deviceIds.associateWith { duid ->
            getOmniBlueManager().isConnected(duid)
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
        // Devices that were online but are missing from the new map get an offline event first.
        // The change pass below never sees them because it walks only the current keys.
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
        // monitoredDeviceIds is lateinit, so startPublishDeviceState or stopPublishDeviceState
        // must run before this. Otherwise Kotlin throws UninitializedPropertyAccessException.
        if (!monitoredDeviceIds.contains(duid)) {
            return
        }
        // A missing online entry counts as offline. LAN and Bluetooth instead fall back to a live
        // query when the cache has no entry.
        emitDeviceOnlineChange(duid, onlineStateCache[duid] == true)
        emitDeviceLanConnectChange(duid, lanStateCache[duid] ?: isDeviceLocalOnline(duid))
        emitDeviceBlueConnectChange(duid, blueStateCache[duid] ?: getOmniBlueManager().isConnected(duid))
    }

    private fun getEmitter(): RCTDeviceEventEmitter {
        return emitter.value
    }
    
    override fun addListener(eventName: String) {
        delegate.addListener(eventName)
    }
    
    override fun removeListeners(count: Double) {
        delegate.removeListeners(count)
    }
    
    override fun getDeviceOnlineStatus(duid: String, promise: Promise) {
        delegate.getDeviceOnlineStatus(duid, promise)
    }
    
    override fun getAppMqttBrokerConnectStatus(promise: Promise) {
        // The broker status is read synchronously from the delegate and resolved immediately.
        promise.resolve(delegate.getAppMqttBrokerConnectStatus())
    }

    override fun startPublishDeviceState(duids: ReadableArray) {
        val deviceIdSet = mutableSetOf<String>()
        // Null entries are skipped and duplicate ids collapse in the set. For example, ["a", null,
        // "a"] yields one monitored device.
        for (index in 0 until duids.size()) {
            duids.getString(index)?.let { deviceIdSet.add(it) }
        }
        com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor.log(
            TAG,
            "startPublishDeviceState received count[${deviceIdSet.size}]"
        )
        // This replaces the earlier monitored set rather than merging with it. Devices from a
        // previous call stop being monitored.
        monitoredDeviceIds = deviceIdSet

        // All three caches are rebuilt wholesale from live state. Entries for devices no longer
        // requested are discarded, so later change detection compares only against this set.
        onlineStateCache = getDeviceOnlineStatusMap(deviceIdSet).filterKeys { it in deviceIdSet }
        lanStateCache = getDeviceLanConnectStatusMap(deviceIdSet).filterKeys { it in deviceIdSet }
        blueStateCache = getDeviceBlueConnectStatusMap(deviceIdSet).filterKeys { it in deviceIdSet }

        // A full snapshot goes out for every requested device whether or not its state changed. An
        // absent entry is reported as false.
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

    override fun stopPublishDeviceState(promise: Promise) {
        com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor.log(TAG, "stopPublishDeviceState received active ui listeners")
        // The caches are left as they are. A later snapshot or change pass compares against the
        // last known values rather than an empty state.
        eventSubscribedDeviceIds.clear()
        monitoredDeviceIds = setOf()
        promise.resolve(null)
    }

    override fun getFirmwareInfo(duid: String, promise: Promise) {
        delegate.getFirmwareInfo(duid, promise)
    }
    
    override fun getFirmwareUpdateState(duid: String, promise: Promise) {
        delegate.getFirmwareUpdateState(duid, promise)
    }

    override fun getBlobData(duid: String, method: String, paramsKey: String, params: ReadableMap, promise: Callback) {
        delegate.getBlobData(duid, method, paramsKey, params, promise)
    }

    override fun getRRIotTimers(duid: String, promise: Promise) {
        delegate.getRRIotTimers(duid, promise)
    }

    override fun getCreateTime(duid: String, promise: Promise) {
        delegate.getCreateTime(duid, promise)
    }

    override fun getAssociatedDevices(duid: String, promise: Promise) {
        delegate.getAssociatedDevices(duid, promise)
    }

    override fun getDeviceDetailRemote(duid: String, promise: Promise) {
        delegate.getDeviceDetailRemote(duid, promise)
    }

    override fun getDeviceDetailLocal(duid: String, promise: Promise) {
        delegate.getDeviceDetailLocal(duid, promise)
    }

    override fun getDevicePictures(duid: String, promise: Promise) {
        delegate.getDevicePictures(duid, promise)
    }

    override fun fetchLatestAgreementInfo(duid: String, promise: Promise) {
        delegate.fetchLatestAgreementInfo(duid, promise)
    }

    override fun getAgreedAgreements(duid: String, promise: Promise) {
        delegate.getAgreedAgreements(duid, promise)
    }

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
        // NETWORK_FIRST and NONE use the network when either the cloud or the LAN is up, and
        // otherwise fall back to Bluetooth. LAN_BLE_FIRST goes to MQTT when neither LAN nor
        // Bluetooth is up, without checking cloud status. BLUETOOTH_FIRST falls back to automatic
        // network selection.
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
        // The locally flag mirrors getMapDataByPbInner: null lets the RPC manager choose, true
        // forces LAN and false forces MQTT.
        when (route) {
            OmniStrategyRoute.BLUE -> blueBlobDataInner(duid, method, params, promise)
            OmniStrategyRoute.NETWORK_AUTO -> requestBlobData(duid, method, params, null, promise)
            OmniStrategyRoute.LAN -> requestBlobData(duid, method, params, true, promise)
            OmniStrategyRoute.MQTT -> requestBlobData(duid, method, params, false, promise)
        }
    }

    override fun getMapDataPbWithStrategy(
        duid: String,
        methodBase64: String,
        strategy: String?,
        requestTag: String?,
        promise: Callback?
    ) {
        val parsed = CallMethodStrategyParser.parse(strategy)
        val strategyState = collectStrategyState(duid)
        // Only the length of the base64 payload is logged, never its content.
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
        // With no callback there is no way to deliver a result, so no request is built or sent.
        if (callback == null) {
            return
        }
        val bytes = Base64.decode(methodBase64, Base64.NO_WRAP)
        // The message is parsed only to log its id. The original bytes are sent unchanged, so the
        // parsed copy never affects what goes over the wire. Malformed base64 or protobuf throws
        // before anything is sent.
        val msg = RemoteProto.RemoteMsg.parseFrom(bytes)
        val rpcManager = RpcManagerBase.getInstance(duid)
        // The id comes from a counter shared by all devices. getAndIncrement gives each request a
        // distinct id even across concurrent calls.
        val msgId = RpcManagerBase.msgIdCounter.getAndIncrement()
        val route = when (locally) {
            true -> "LAN"
            false -> "MQTT"
            else -> "NETWORK_AUTO"
        }
        CryptoExecutor.log(
            TAG,
            "getMapDataByPbInner dispatch [$duid][${msg.id}] route[$route] locally[$locally] msgId[$msgId]"
        )
        rpcManager.sendRawMessage(msgId, bytes, locally, callback, null)
    }

    override fun invalidate() {
        // The lifecycle listener is removed first so no host callbacks arrive while teardown is in
        // progress.
        reactApplicationContext.removeLifecycleEventListener(this)
        CryptoExecutor.log(TAG, "invalidate start online=${onlineStateCache.size} lan=${lanStateCache.size} ble=${blueStateCache.size}")
        // The Bluetooth manager is destroyed only if it was ever created. Calling
        // getOmniBlueManager unconditionally would construct it just to destroy it.
        if (omniBlueManager.isInitialized()) {
            getOmniBlueManager().destroy()
        }
        super.invalidate()
        // isInitialized reads the lazy state without forcing creation, so this log line has no
        // side effects after super.invalidate.
        CryptoExecutor.log(TAG, "invalidate completed emitterInitialized[${emitter.isInitialized()}] omniBlueManagerInitialized[${omniBlueManager.isInitialized()}]")
    }

    private fun isDeviceLocalOnline(duid: String): Boolean{
        val remoteDevice= DeviceManager.getInstance().getRemoteDevice(duid)
        // A device counts as LAN-reachable only when it is known and has network info, and it is
        // either locally online or has an active LAN connection.
        return remoteDevice!=null && remoteDevice.getNetworkInfo()!=null && (remoteDevice.isLocalOnline || remoteDevice.isLanConnectionActive())

    }

    override fun onHostResume() {
        CryptoExecutor.log(TAG, "onHostResume")
    }

    override fun onHostPause() {
        CryptoExecutor.log(TAG, "onHostPause")
    }

    override fun onHostDestroy() {
        CryptoExecutor.log(TAG, "onHostDestroy OmniEventRxManager called")
    }

    fun getOmniBlueManager(): OmniBlueMultiDeviceManager {
        return omniBlueManager.getValue()
    }

    /**
     * The registry takes this module as its owner. getLifecycle returns the same instance on every
     * call.
     */
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    companion object{
        private const val TAG = "RROmniDeviceTurboModule"
    }

}
