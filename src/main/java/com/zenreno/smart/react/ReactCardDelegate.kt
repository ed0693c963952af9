/*
 * Links one device card's React Native host to the device data and to app-client connection
 * events. The host is built lazily on the first read of mainAppCardState and cached in cardState,
 * and updateDeviceItem pushes later device changes into it once it exists. When the host has an
 * instance, onResume resumes React, starts the device's RPC loop and subscribes to connection
 * changes. Those changes reach JS as RRMultiDeviceFocusEvent events carrying the device id and a
 * focus flag. The activity given to onResume must be an AppCompatActivity, because its lifecycle
 * scope owns the subscription.
 */
package com.zenreno.smart.react

import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.distinctUntilChanged
import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.Arguments
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.data.repo.RNCardRepository
import com.zenreno.smart.refactor.debug.PluginDebugPackageManager
import com.zenreno.smart.refactor.ui.devices.DeviceItem
import com.zenreno.smart.refactor.ui.devices.DeviceItemUIState
import com.zenreno.smart.refactor.usecase.DevicesUseCase
import com.zenreno.smart.utils.AppPreferences
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import app.logging.Logger2

class ReactCardDelegate(
    val context: Context,
    rootView: ReactRootView,
    val repository: RNCardRepository,
    val viewModel: DeviceItemUIState,
    val deviceId: String
) {

    /**
     * Resolved once at construction from the application-level Hilt entry point; it supplies the
     * connection-state flow used below.
     */
    val sessionUseCase: DevicesUseCase

    var rootView: ReactRootView? = rootView

    init {
        sessionUseCase = EntryPointAccessors.fromApplication(
            context.applicationContext,
            SingletonEntryPoint::class.java
        ).useCaseHandler
    }

    var bundle: Bundle? = null
    var cardState: AppReactNativeHost? = null

    /**
     * The first read builds the host from the fields as they stand at that moment. A deviceItem
     * set afterwards reaches the host only through updateDeviceItem.
     */
    val mainAppCardState: AppReactNativeHost
        get() {
            if (cardState == null) {
                val currentHost = ActivityDisplayUtil.getCurrentHost()
                val deviceItem = deviceItem
                val host = AppReactNativeHost(currentHost)
                host.bundleIsInternal = true
                host.device = deviceItem
                host.pluginName = deviceId
                host.repository = repository
                host.deviceManager = viewModel
                // true only with rn debugging on, debug type 3 and no debug package found for this id
                host.devMode = AppPreferences.getMiscBoolean(currentHost, "rn-debug")
                        && AppPreferences.getMiscInt(currentHost, "rn_debug_type") == 3
                        && PluginDebugPackageManager.findCategoryPlugin(currentHost, deviceId) == null
                cardState = host
            }
            return cardState!!
        }

    var activity: Activity? = null
    var pendingDid: String? = null

    var deviceItem: DeviceItem? = null

    var rpcManager: RpcManagerBase? = null
    var connectEventJob: Job? = null

    /**
     * Reading mainAppCardState here builds the host if it is absent. If React has no current
     * context yet, the emitter is null and the event is silently skipped.
     */
    fun notifyDeviceFocusEvent(did: String, focus: Boolean) {
        Logger2.info("ReactCardDelegate", "notifyDeviceFocusEvent did:$did focus: $focus")
        val emitter = mainAppCardState.reactInstanceManager.currentReactContext?.getJSModule(
            DeviceEventManagerModule.RCTDeviceEventEmitter::class.java
        )
        val map = Arguments.createMap().apply {
            putString("groupMainDid", did)
            putBoolean("focus", focus)
        }

        emitter?.emit("RRMultiDeviceFocusEvent", map)

    }

    fun onResume(activity: Activity) {
        // Nothing happens until the host has an instance, so the RPC loop and the subscription do
        // not start before then.
        if (mainAppCardState.hasInstance()) {
            Logger2.info("ReactCardDelegate", "onResume did ${deviceItem?.device?.duid} name: ${deviceItem?.device?.name}")
            this.activity = activity

            mainAppCardState.reactInstanceManager.onHostResume(activity, null)
            deviceItem?.device?.let {
                rpcManager = RpcManagerBase.getInstance(it.duid)
                Logger2.info("ReactCardDelegate", "onResume rpcManager: $rpcManager")
                rpcManager?.startLoop(null)
                // The cast throws for any activity that is not an AppCompatActivity.
                observerAppClientConnectEvent(activity as AppCompatActivity, it.duid)
            }
        }
    }

    /**
     * Runs on every resume; cancelling the previous job first keeps a single collector sending
     * focus events.
     */
    private fun observerAppClientConnectEvent(owner: LifecycleOwner, duid: String) {
        val appClientConnectState = sessionUseCase.appClientConnectState
        // connection state of this device, read from the map keyed by duid
        val connectState = object : Flow<Boolean> {
            override suspend fun collect(collector: FlowCollector<Boolean>) {
                appClientConnectState.collect(ConnectEventMapCollector(collector, duid))
            }
        }
        val onConnectChanged: suspend (Boolean) -> Unit = { connected ->
            notifyDeviceFocusEvent(duid, connected)
        }
        connectEventJob?.cancel()
        // distinctUntilChanged drops repeats, so JS hears only transitions; for example, true,
        // true, false sends focus true and then false. flowOn moves the upstream and onEach onto
        // Default, while the job lives in the owner's lifecycle scope and stops when that scope is
        // cancelled.
        connectEventJob = connectState
            .distinctUntilChanged()
            .onEach(onConnectChanged)
            .flowOn(kotlinx.coroutines.Dispatchers.Default)
            .launchIn(owner.lifecycle.coroutineScope)
    }

    /**
     * Always stores the new item. If the host already exists, it also updates the host's device,
     * the plugin package's device and the plugin module's device id.
     */
    fun updateDeviceItem(deviceItem: DeviceItem?) {
        this.deviceItem = deviceItem
        cardState?.let {
            var isNeedReload =
                it.device?.device?.duid == deviceItem?.device?.duid
            it.device = deviceItem
            it.pluginPackage?.let { pluginPackage ->
                pluginPackage.device = deviceItem
                pluginPackage.pluginModule
                    ?.updateDeviceId(deviceItem?.device?.duid)
            }
        }
    }

}
