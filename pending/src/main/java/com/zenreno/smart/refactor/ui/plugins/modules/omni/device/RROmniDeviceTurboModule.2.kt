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
import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.zenreno.internal.common.mqtt.bean.MessageProto.AppToRobotMsg
import com.zenreno.internal.common.mqtt.bean.RemoteProto.RemoteMsg
import com.zenreno.smart.fbreact.NativeRROmniDeviceTurboModuleSpec
import com.zenreno.smart.react.CallMethodStrategy
import com.zenreno.smart.react.RpcManagerBase
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The module is its own LifecycleOwner, so coroutines launched from it follow lifecycleRegistry
 * rather than an Android component.
 */
class RROmniDeviceTurboModule(
    reactContext: ReactApplicationContext
) : NativeRROmniDeviceTurboModuleSpec(reactContext), LifecycleEventListener, LifecycleOwner {

    companion object {
        private const val APP_MQTT_BROKER_CONNECT_CHANGE_EVENT = "RRAppMqttBrokerConnectChangeEvent"
        private const val TAG = "RROmniDeviceTurboModule"
    }

    private lateinit var allDevicesJob: Job

    private lateinit var blueStateJob: Job

    private lateinit var lanStateJob: Job

    private val delegate: RROmniDeviceModule = RROmniDeviceModule(reactContext)

    /**
     * Holds the last Bluetooth map seen, used by emitBlueStateChanges to report only the
     * differences.
     */
    private var blueStateCache: Map<String, Boolean> = emptyMap()

    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    @Throws(InvalidProtocolBufferException::class)
    private fun blueRobotDataInner(duid: String, methodBase64: String, callback: Callback?) {
        // Without a callback, nothing is decoded or sent, so a malformed payload does not throw on
        // this path.
        if (callback == null) return
        val bytes = Base64.decode(methodBase64, Base64.NO_WRAP)
        // This parse only reads the id and validates the payload. It throws
        // InvalidProtocolBufferException before any coroutine is launched.
        val msg = RemoteMsg.parseFrom(bytes)
        val msgBuilder = AppToRobotMsg.newBuilder()
        // The original decoded bytes are forwarded as the method, not a re-serialization of msg.
        msgBuilder.setMethod(ByteString.copyFrom(bytes))
        // The send is tied to this module's lifecycle scope, so it is cancelled once the registry
        // reaches DESTROYED. The blocking send runs on the IO dispatcher.
        lifecycle.coroutineScope.launch {
            withContext(ioDispatcher) {
                omniBlueManager.sendRobotData(duid, msg, msgBuilder, callback)
            }
        }
    }

    private fun routeCallMethodArray(
        strategyValue: String,
        duid: String,
        method: String,
        paramsText: String?,
        params: ReadableArray?,
        callback: Callback?
    ) {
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
                if (!state.online && !localOnline) OmniStrategyRoute.BLUE else OmniStrategyRoute.NETWORK_AUTO
            CallMethodStrategy.LAN_BLE_FIRST -> when {
                localOnline -> OmniStrategyRoute.LAN
                blueConnected -> OmniStrategyRoute.BLUE
                else -> OmniStrategyRoute.MQTT
            }
        }
        logStrategyRoute("callMethodArrayWithStrategy", duid, method, strategy, route.name)
        when (route) {
            OmniStrategyRoute.BLUE -> blueCallMethodDpsInner(duid, method, params, callback)
            OmniStrategyRoute.NETWORK_AUTO -> RpcManagerBase.obtain(duid).callMethodArray(method, params, null, callback)
            OmniStrategyRoute.LAN -> RpcManagerBase.obtain(duid).callMethodArray(method, params, true, callback)
            OmniStrategyRoute.MQTT -> RpcManagerBase.obtain(duid).callMethodArray(method, params, false, callback)
        }
    }

    private fun routeCallMethodMap(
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
            // NONE behaves like NETWORK_FIRST. Bluetooth is chosen only when both cloud and local
            // are offline, and Bluetooth connectivity is not checked here. If either network path
            // is up, the call goes to NETWORK_AUTO.
            CallMethodStrategy.NETWORK_FIRST, CallMethodStrategy.NONE ->
                if (!state.online && !localOnline) OmniStrategyRoute.BLUE else OmniStrategyRoute.NETWORK_AUTO
            // The order is LAN, then Bluetooth, then MQTT. The last step is taken without checking
            // cloud online state.
            CallMethodStrategy.LAN_BLE_FIRST -> when {
                localOnline -> OmniStrategyRoute.LAN
                blueConnected -> OmniStrategyRoute.BLUE
                else -> OmniStrategyRoute.MQTT
            }
        }
        logStrategyRoute("callMethodMapWithStrategy", duid, method, strategy, route.name)
        when (route) {
            OmniStrategyRoute.BLUE -> blueCallMethodDpsInner(duid, method, params, callback)
            // The third argument picks the transport: null leaves the choice to RpcManagerBase,
            // true forces LAN and false forces MQTT. This matches the labels in callMethodPbInner.
            OmniStrategyRoute.NETWORK_AUTO -> RpcManagerBase.obtain(duid).callMethodMap(method, params, null, callback)
            OmniStrategyRoute.LAN -> RpcManagerBase.obtain(duid).callMethodMap(method, params, true, callback)
            OmniStrategyRoute.MQTT -> RpcManagerBase.obtain(duid).callMethodMap(method, params, false, callback)
        }
    }

    @Throws(InvalidProtocolBufferException::class)
    private fun runCallMethodPb(
        duid: String,
        api: String,
        methodBase64: String,
        callback: Callback?
    ) {
        // The run* helpers forward unchanged to delegate, without strategy routing.
        delegate.callMethodPb(duid, api, methodBase64, callback)
    }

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
        // The nullable flag has three meanings: true is LAN, false is MQTT and null is automatic.
        val route = if (locally == true) "LAN" else if (locally == false) "MQTT" else "NETWORK_AUTO"
        CryptoExecutor.log(
            TAG,
            "callMethodPbInner dispatch [$duid][${msg.id}] route[$route] locally[$locally]"
        )
        RpcManagerBase.obtain(duid).callMethodPb(msg.id, msgBuilder, locally, callback)
    }

    @Throws(InvalidProtocolBufferException::class)
    private fun routeCallMethodPb(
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
        // The request is logged as its length only. For example, a 24-character payload appears as
        // "base64:24" in both the request and route logs.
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
                if (!state.online && !localOnline) OmniStrategyRoute.BLUE else OmniStrategyRoute.NETWORK_AUTO
            CallMethodStrategy.LAN_BLE_FIRST -> when {
                localOnline -> OmniStrategyRoute.LAN
                blueConnected -> OmniStrategyRoute.BLUE
                else -> OmniStrategyRoute.MQTT
            }
        }
        logStrategyRoute("callMethodPbWithStrategy", duid, request, strategy, route.name)
        when (route) {
            // Bluetooth receives the Base64 text unchanged. Network routes decode it in
            // callMethodPbInner.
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

    private fun canMoveToDestroyed(): Boolean {
        val state = lifecycleRegistry.currentState
        // Returns false for a registry that is already destroyed or was never moved past
        // INITIALIZED. Only a started lifecycle is taken down.
        return state != Lifecycle.State.DESTROYED && state != Lifecycle.State.INITIALIZED
    }

    private fun cancelAllDevicesMonitorJobs() {
        // Each job is checked with isInitialized first, because a lateinit job that was never
        // started would throw on access. Finished jobs are skipped.
        if (::allDevicesJob.isInitialized && allDevicesJob.isActive) {
            allDevicesJob.cancel(null)
        }
        if (::lanStateJob.isInitialized && lanStateJob.isActive) {
            lanStateJob.cancel(null)
        }
        if (::blueStateJob.isInitialized && blueStateJob.isActive) {
            blueStateJob.cancel(null)
        }
    }

    private fun collectStrategyState(duid: String): OmniStrategyState {
        // The state is read once per request, and every branch of the route decision uses this
        // snapshot.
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
        // The chosen route is logged before the branch runs, so the log entry exists even if the
        // branch throws.
        logStrategyRoute(api, duid, request, strategy, route.name)
        when (route) {
            OmniStrategyRoute.BLUE -> onBlue()
            OmniStrategyRoute.NETWORK_AUTO -> onNetworkAuto()
            OmniStrategyRoute.LAN -> onLan()
            OmniStrategyRoute.MQTT -> onMqtt()
        }
    }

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
        // Only devices cached as connected get a disconnect when they drop out of the new map. A
        // device cached as false that disappears emits nothing, since it was already reported as
        // disconnected.
        val removed = cache.filter { (duid, connected) -> connected && duid !in latestKeys }
        for (duid in removed.keys) {
            emitDeviceBlueConnectChange(duid, false)
        }
        val previous = blueStateCache
        // A device new to the map compares its state against null, so it always emits, even when
        // false. With cache {A=true, B=false} and latest {B=true, C=false}, this emits A=false
        // from the pass above, then B=true and C=false.
        val changed = latestBlueMap.filter { (duid, connected) -> previous[duid] != connected }
        for ((duid, connected) in changed) {
            emitDeviceBlueConnectChange(duid, connected)
        }
        // The cache is replaced only after all events are emitted, so the next call diffs against
        // this map.
        blueStateCache = latestBlueMap
    }
}
