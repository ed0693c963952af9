package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.fbreact.NativeRROmniDeviceTurboModuleSpec
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor
import com.zenreno.smart.refactor.ui.plugins.modules.omni.OmniTurboLaunchSupport
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.blue.BlueClientHolder
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.blue.OmniBlueMultiDeviceManager
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.blue.OmniBlueSessionClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RROmniDeviceTurboModule(
    context: ReactApplicationContext,
) : NativeRROmniDeviceTurboModuleSpec(context), LifecycleEventListener, LifecycleOwner {
    private val delegate = RROmniDeviceModule(context)
    private val moduleSupport = OmniTurboLaunchSupport(context)
    private val subscribedDeviceIds = linkedSetOf<String>()
    @JvmField
    var monitoredDeviceIds: Set<String> = emptySet()
    private val eventSubscribedDeviceIds = linkedSetOf<String>()
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * The lifecycle comes from moduleSupport, so coroutines launched on lifecycle.coroutineScope
     * share its state.
     */
    override val lifecycle: Lifecycle
        get() = moduleSupport.lifecycle
    override fun openDeviceFirmwareUpgradePage(duid: String) {
        CryptoExecutor.log("RROmniDeviceTurboModule", "openDeviceFirmwareUpgradePage $duid")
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
     * The publish runs only when moduleSupport.checkActivity(promise) returns true. The same gate
     * applies to the other promise methods here, but not to syncDeviceListData.
     */
    override fun publishDps(duid: String, dps: ReadableMap?, promise: Promise?) { CryptoExecutor.log("RROmniDeviceTurboModule", "publishDps $duid"); if (moduleSupport.checkActivity(promise)) { publishDpsLambda(this, duid, dps, promise) } }

    @ReactMethod
    fun removeListeners(count: Int?) {
        // Required by the RN event emitter contract; nothing to release here.
    }

    override fun removeRRIotTimer(duid: String, timerId: String?, promise: Promise?) { CryptoExecutor.log("RROmniDeviceTurboModule", "removeRRIotTimer $duid"); if (moduleSupport.checkActivity(promise)) { removeRRIotTimerLambda(this, duid, timerId, promise) } }

    override fun revokeAllUserAgreementsDeleteDevice(duid: String, promise: Promise?) { CryptoExecutor.log("RROmniDeviceTurboModule", "revokeAllUserAgreementsDeleteDevice $duid"); if (moduleSupport.checkActivity(promise)) { revokeAllUserAgreementsDeleteDeviceLambda(this, duid, promise) } }

    override fun revokeUserAgreement(duid: String, agreementType: String?, promise: Promise?) { CryptoExecutor.log("RROmniDeviceTurboModule", "revokeUserAgreement $duid"); if (moduleSupport.checkActivity(promise)) { revokeUserAgreementLambda(this, duid, agreementType, promise) } }

    @SuppressLint("MissingPermission")
    override fun startBlueRssi(duid: String, interval: Double, promise: Promise?) {
        CryptoExecutor.log("RROmniDeviceTurboModule", "startBlueRssi [$duid] interval: $interval")
        // The JS interval is truncated to Int, so 1500.7 becomes 1500 and 0.5 becomes 0. Any
        // non-positive result resolves false without touching a client.
        moduleSupport.launchWith(promise, action = {
            val manager: OmniBlueMultiDeviceManager = omniBlueManager
            val rssiInterval = interval.toInt()
            var started = false
            if (rssiInterval > 0) {
                // Each missing step resolves false rather than failing: no holder for this duid,
                // no client on the holder, or startRssi refusing the interval.
                val holder: BlueClientHolder? = manager.getHolder(duid)
                if (holder != null) {
                    val client: OmniBlueSessionClient? = holder.client
                    if (client != null && client.startRssi(rssiInterval)) {
                        started = true
                    }
                }
            }
            Result.success(started)
        }) { started -> started }
    }

    override fun subscribeDeviceStatus(duid: String) {
        logMonitor("subscribeDeviceStatus $duid monitored=${monitoredDeviceIds.size} subscribed=${subscribedDeviceIds.size} eventSubscribed=${eventSubscribedDeviceIds.size}")
        // Blank ids are ignored so they never enter the event set.
        if (!duid.isBlank()) {
            // The set ignores a repeated subscribe, but the snapshot below is still emitted on
            // every call.
            eventSubscribedDeviceIds.add(duid)
            // Sends the current state right away, so the subscriber has a value before any later
            // change arrives.
            emitCurrentDeviceStateSnapshot(duid)
        }
    }

    override fun syncDeviceListData(promise: Promise?) { CryptoExecutor.log("RROmniDeviceTurboModule", "syncDeviceListData"); delegate.syncDeviceListData(promise) }
    override fun unsubscribeDeviceStatus(duid: String) {
        logMonitor("unsubscribeDeviceStatus $duid monitored=${monitoredDeviceIds.size} subscribed=${subscribedDeviceIds.size} eventSubscribed=${eventSubscribedDeviceIds.size}")
        // Removing an id that was never subscribed leaves the set unchanged.
        if (!duid.isBlank()) {
            eventSubscribedDeviceIds.remove(duid)
        }
    }
    override fun updateDeviceName(duid: String, newName: String?, promise: Promise?) { CryptoExecutor.log("RROmniDeviceTurboModule", "updateDeviceName $duid $newName"); if (moduleSupport.checkActivity(promise)) { updateDeviceNameLambda(promise, newName, this, duid) } }
    override fun updateRRIotTimer(duid: String, timerId: String?, loops: String?, time: String?, params: String?, promise: Promise?) { CryptoExecutor.log("RROmniDeviceTurboModule", "updateRRIotTimer $duid"); if (moduleSupport.checkActivity(promise)) { updateRRIotTimerLambda(this, duid, timerId, loops, time, params, promise) } }
    override fun updateRRIotTimerStatus(duid: String, timerId: String?, status: Double, promise: Promise?) { CryptoExecutor.log("RROmniDeviceTurboModule", "updateRRIotTimerStatus $duid"); if (moduleSupport.checkActivity(promise)) { updateRRIotTimerStatusLambda(this, duid, timerId, status, promise) } }
    private fun blueCallMethodDpsInner(
        duid: String,
        method: String,
        params: ReadableArray,
        callback: Callback?
    ) {
        // Without a callback there is nowhere to deliver a result, so nothing is logged or
        // launched.
        callback ?: return
        CryptoExecutor.log("RROmniDeviceTurboModule", "blueCallMethodDpsInner dispatch [$duid][$method] payload[array] route[BLUE]")
        // This scope follows moduleSupport's lifecycle, so the work is cancelled when that
        // lifecycle is destroyed.
        lifecycle.coroutineScope.launch {
            // The Bluetooth call runs on the IO dispatcher, keeping it off the main thread.
            withContext(ioDispatcher) {
                blueCallMethodDpsInnerIo(this@RROmniDeviceTurboModule, duid, method, params, callback)
            }
        }
    }
}
