package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import com.alibaba.fastjson.JSONObject
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactApplicationContext
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.smart.fbreact.NativeRROmniDeviceTurboModuleSpec
import com.zenreno.smart.react.CallMethodStrategy
import com.zenreno.smart.refactor.data.repo.blue.BluetoothStatusMonitor
import com.zenreno.smart.refactor.data.repo.region.WrappedFlow
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.blue.OmniBlueMultiDeviceManager
import com.zenreno.smart.refactor.usecase.DevicesUseCase
import java.util.Objects
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * React Native turbo module for omni devices. It watches the device roster
 * and the online, LAN and Bluetooth state of the devices and pushes the
 * changes to the JS side.
 */
class RROmniDeviceTurboModule(
    reactContext: ReactApplicationContext
) : NativeRROmniDeviceTurboModuleSpec(reactContext), LifecycleEventListener, LifecycleOwner {
    // 持有 RROmniDeviceModule 委托
    private lateinit var delegate: RROmniDeviceModule
    private var hostLifecycleAttached = false

    /**
     * The module is its own LifecycleOwner, and the monitor flows are bound to this registry's
     * state.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    private lateinit var moduleInstanceId: String
    private val globalScope: CoroutineScope = GlobalScope
    internal lateinit var ioDispatcher: CoroutineDispatcher
    private lateinit var deviceUseCase: DevicesUseCase
    private lateinit var blueStatusCheck: BluetoothStatusMonitor

    private var allDevicesJob: Job? = null
    private var lanStateJob: Job? = null
    private var blueStateJob: Job? = null

    private lateinit var eventSubscribedDeviceIds: LinkedHashSet<String>
    private lateinit var subscribedDeviceIds: LinkedHashSet<String>
    lateinit var monitoredDeviceIds: Set<String>
    private lateinit var onlineStateCache: Map<String, Boolean>

    /**
     * Built on first access, so ioDispatcher and blueStatusCheck must already be assigned by then.
     * Otherwise the lateinit read throws.
     */
    internal val omniBlueManager: OmniBlueMultiDeviceManager by lazy {
        OmniBlueMultiDeviceManager(
            Objects.requireNonNull(reactApplicationContext), globalScope, ioDispatcher, blueStatusCheck
        )
    }
    private var moduleDestroyed = false

    /**
     * Any exception from the SDK lookup counts as not locally connected, rather than failing the
     * caller.
     */
    private fun isDeviceLocalOnline(duid: String): Boolean =
        runCatching { RRHomeSdk.getDevice(duid).isLocalConnected }.getOrDefault(false)

    /**
     * Ids missing from the cache count as offline.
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

    private fun logStrategyRequest(
        api: String,
        duid: String,
        request: String,
        rawStrategy: String,
        resolvedStrategy: CallMethodStrategy,
        state: ConnectionStates,
        pluginName: String? = null,
        protocol: String? = null
    ) {
        CryptoExecutor.log(
            "RROmniDeviceTurboModule",
            "$api request [$duid][$request] strategy[$rawStrategy/$resolvedStrategy] states[blue=${state.blueConnected},lan=${state.lanConnected},mqtt=${state.mqttConnected}] plugin[$pluginName] protocol[$protocol]"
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

    internal fun notifyDevice(duid: String, name: String) {
        // Events go only to devices JS has subscribed to; others are dropped silently.
        if (!eventSubscribedDeviceIds.contains(duid)) {
            return
        }
        emitOmniEvent("RROmniDeviceNameChangedEvent") {
            it.putString("duid", duid)
            it.putString("newName", name)
        }
    }

    fun notifyDps(duid: String, dps: JSONObject) {
        emitDeviceDpsUpdate(duid, dps.toJSONString())
    }

    fun notifyOtaStatus(duid: String, status: String, errMsg: String?, progress: String) {
        if (!eventSubscribedDeviceIds.contains(duid)) {
            return
        }
        // Non-numeric progress becomes 0, so "45" gives 45 and "abc" gives 0.
        val progressValue = progress.toIntOrNull() ?: 0
        val event = Arguments.createMap()
        val params = Arguments.createMap()
        params.putString("duid", duid)
        // Status is sent upper-cased, so "success" reaches JS as "SUCCESS".
        params.putString("status", status.uppercase())
        params.putString("errMsg", errMsg)
        // errorCode carries the same string as errMsg, including null.
        params.putString("errorCode", errMsg)
        params.putInt("progress", progressValue)
        event.putMap("params", params)
        getEmitter().emit("RROmniDeviceOTAStatusUpdateEvent", event)
    }

    private fun registerAllDevicesMonitor() {
        // 这些 flow 都只负责把设备状态变化转发到 RN，不直接持有设备控制逻辑。
        logMonitor("registerAllDevicesMonitor monitored=${monitoredDeviceIds.size} subscribed=${subscribedDeviceIds.size} eventSubscribed=${eventSubscribedDeviceIds.size}")
        // Cancels any earlier collectors first, so calling this again replaces the three jobs
        // instead of adding duplicate emitters.
        cancelAllDevicesMonitorJobs()
        allDevicesJob = WrappedFlow(
            deviceUseCase.observeDevices().flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED), 1
        )
            .distinctUntilChanged()
            .onEach { bundle ->
                val ids = bundle.deviceIds
                val online = bundle.onlineMap
                logMonitor("allDevicesJob onEach devices=${ids.size} online=${online.size}")
                // The roster is stored before the refreshes, so the LAN and Bluetooth maps below,
                // and later lanStateJob and blueStateJob runs, cover the new id set.
                monitoredDeviceIds = ids
                updateSubscribedDevices(ids)
                updateBlobCallbackDevices(ids)
                emitOnlineStateChanges(online)
                refreshLanStateChanges(ids)
                refreshBlueStateChanges(ids)
            }
            .launchIn(lifecycle.coroutineScope)

        // Collection only runs while the lifecycle is at least RESUMED. It stops below that and
        // restarts on return, so no events are sent while paused.
        lanStateJob = deviceUseCase.lanStateFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .distinctUntilChanged()
            .onEach {
                refreshLanStateChanges(monitoredDeviceIds)
            }
            .launchIn(lifecycle.coroutineScope)
        // The version value itself is dropped and only used as a trigger. There is no
        // distinctUntilChanged here, so every emission re-reads isConnected for all monitored ids.
        blueStateJob = flow<Unit> {
            omniBlueManager.connectionVersion.collect { emit(Unit) }
        }
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach { refreshBlueStateChanges(monitoredDeviceIds) }
            .launchIn(lifecycle.coroutineScope)
    }

    private fun refreshBlueStateChanges(deviceIds: Set<String>) {
        val latestBlueMap = deviceIds.associateWith { omniBlueManager.isConnected(it) }
        emitBlueStateChanges(latestBlueMap)
    }

    private fun refreshLanStateChanges(deviceIds: Set<String>) {
        val latestLanMap =
            deviceIds.associateWith { runCatching { RRHomeSdk.getDevice(it).isLocalConnected }.getOrDefault(false) }
        emitLanStateChanges(latestLanMap)
    }
}
