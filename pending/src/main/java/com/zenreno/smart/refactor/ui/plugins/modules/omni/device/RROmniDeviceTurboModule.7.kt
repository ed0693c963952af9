package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.UiThreadUtil
import com.google.protobuf.InvalidProtocolBufferException
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.api.IOtaStatusReceiver
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.fbreact.NativeRROmniDeviceTurboModuleSpec
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor
import com.zenreno.smart.refactor.ui.plugins.modules.omni.OmniTurboLaunchSupport
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * React Native module that is also its own LifecycleOwner. Host resume, pause and destroy
 * callbacks drive the registry, so lifecycle-bound observers follow the host screen.
 */
class RROmniDeviceTurboModule(
    reactContext: ReactApplicationContext,
    private val moduleSupport: OmniTurboLaunchSupport
) : NativeRROmniDeviceTurboModuleSpec(reactContext), LifecycleEventListener, LifecycleOwner {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * Kept apart from moduleSupport.scope, so the IO teardown launched after that scope is
     * cancelled still runs.
     */
    private val globalScope = CoroutineScope(Dispatchers.Main)

    /**
     * Lateinit: the lifecycle getter and every host callback read it, so it must be assigned
     * before any of them run.
     */
    private lateinit var lifecycleRegistry: LifecycleRegistry

    /**
     * Exposed as a plain field for Java callers. It is reset to an empty set on pause, destroy and
     * invalidate.
     */
    @JvmField
    var monitoredDeviceIds: Set<String> = emptySet()

    /**
     * Registered on resume and unregistered on pause, destroy and invalidate, so it only receives
     * updates while the host is resumed.
     */
    private lateinit var mOtaReceiver: IOtaStatusReceiver
    private var mqttConnectJob: Job? = null
    private var mobileBlueSwitchJob: Job? = null

    // 设备监听缓存对象
    private lateinit var onlineStateCache: Map<String, Boolean>
    /**
     * Lateinit, so reading a cache before its first assignment throws. Teardown paths replace it
     * with an empty map.
     */
    private lateinit var lanStateCache: Map<String, Boolean>
    private lateinit var blueStateCache: Map<String, Boolean>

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
        // Cancels only a job that exists and is still running; a null job is skipped.
        mqttConnectJob?.takeIf { it.isActive }?.cancel()
        mobileBlueSwitchJob?.takeIf { it.isActive }?.cancel()

        reactApplicationContext.removeLifecycleEventListener(this)
        // Cancels work started through launchWith before the IO cleanup is queued on globalScope.
        moduleSupport.scope.cancel()
        globalScope.launch {
            withContext(ioDispatcher) {
                invalidateOnIo()
            }
        }

        if (canMoveToDestroyed()) {
            // Posted to the UI thread because LifecycleRegistry rejects state changes from other
            // threads.
            UiThreadUtil.runOnUiThread {
                lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED)
            }
        }
        logLifecycle("invalidate called after")
    }

    // ==================== Lifecycle Management ====================

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onHostResume() {
        logLifecycle("onHostResume called before")
        // Order matters: the state is STARTED while monitors register, and only moves to RESUMED
        // once all three are in place.
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED)
        RRHomeSdk.getOtaStatusManager().registerReceiver(mOtaReceiver)
        registerAllDevicesMonitor()
        registerMqttConnectionMonitor()
        registerMobileBlueSwitchMonitor()
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED)
        logLifecycle("onHostResume called after")
    }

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
        // Drops back to STARTED, not CREATED. The next resume registers everything again from
        // empty state.
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED)
        logLifecycle("onHostPause called after")
    }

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
        // An invalid transition throws IllegalStateException. It is logged, not propagated, so the
        // rest of destroy has already run.
        safeLifecycleOperation("onHostDestroy") {
            lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED)
        }
        logLifecycle("onHostDestroy called after")
    }

    private inline fun safeLifecycleOperation(operation: String, action: () -> Unit) {
        try {
            action()
        } catch (e: IllegalStateException) {
            // Only the message is logged; the action's remaining effect is skipped.
            GeneralUtils.logError("$operation lifecycle error: ", e.message, NAME)
        }
    }

    // ==================== 本地网络连接管理 ====================
    override fun lanIsConnected(duid: String, promise: Promise?) {
        CryptoExecutor.log(NAME, "lanIsConnected $duid")
        // Unlike the firmware and timer calls, there is no activity check here, because the answer
        // comes from device state alone.
        moduleSupport.launchWith(promise, { Result.success(isDeviceLocalOnline(duid)) }, { it?.let { "true" } ?: "false" })
    }

    // ==================== MQTT连接管理 ====================

    override fun mqttIsConnected(duid: String, promise: Promise?) {
        CryptoExecutor.log(NAME, "mqttIsConnected $duid")
        moduleSupport.launchWith(promise, { Result.success(isDeviceOnline(duid)) }, { it?.let { "true" } ?: "false" })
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
        // Argument order differs from this method: tzid comes before lon and lat.
        runNcPrepare(this@RROmniDeviceTurboModule, hid, tzid, lon, lat, promise)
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

    override fun getRRIotTimers(duid: String, promise: Promise?) {
        CryptoExecutor.log(NAME, "getRRIotTimers $duid")
        if (!moduleSupport.checkActivity(promise)) return
        runGetRRIotTimers(this@RROmniDeviceTurboModule, duid, promise)
    }

    override fun loadDps(duid: String, promise: Promise?) {
        CryptoExecutor.log(NAME, "loadDps $duid")
        if (!moduleSupport.checkActivity(promise)) return
        runLoadDps(this@RROmniDeviceTurboModule, duid, promise)
    }

    @Throws(InvalidProtocolBufferException::class)
    override fun getMapDataPbWithStrategy(duid: String, strategy: String, methodBase64: String, protocol: String, callback: Callback?) {
        val activity = moduleSupport.activityProvider.invoke()
        if (activity == null) {
            // A callback is used instead of a promise, so a missing activity is reported as false
            // with an error map.
            callback?.invoke(false, Arguments.createMap().apply { putString("error", "null") })
            return
        }

        runGetMapDataPbWithStrategy(strategy, this@RROmniDeviceTurboModule, duid, methodBase64, protocol, callback)
    }

    companion object {
        const val NAME = "RROmniDeviceTurboModule"
    }
}
