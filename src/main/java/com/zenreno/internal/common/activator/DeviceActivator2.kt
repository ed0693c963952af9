/*
 * Drives one device activation: a UDP connector and a status-query monitor both receive a single
 * MutableStateFlow of ApEvent, which callers read through activationStateFlow. stopActivation runs
 * the connector path through startAp, and queryActivationLoopWithTimeout runs the monitor path
 * through startQueryDeviceActive. Each path launches its loop and, in the same scope, feeds the
 * connector's events into handleEvent. handleEvent turns a device-online event into a completion
 * event, but only after trying to refresh the home cache. Both paths suspend until their launched
 * work ends or the caller cancels them.
 */
package com.zenreno.internal.common.activator

import android.net.Network
import com.facebook.appevents.cloudbridge.emitSync
import com.facebook.imagepipeline.request.OooO0O0_2 as ConfigHolder
import com.th3rdwave.safeareacontext.refreshHomeDetail
import com.zenreno.internal.android.event.model.DeviceUpdateEventModel
import com.zenreno.internal.common.bean.ActivationResponseBean2
import com.zenreno.internal.common.network.api.IotApi2
import com.zenreno.sdk.bean.DeviceBean2
import com.zenreno.sdk.bean.DeviceComposite2
import com.zenreno.smart.utils.LogUtils
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DeviceActivator2(
    activatorContext: ApConfigSession,
    uuid: ActivationResponseBean2,
    iotApi: IotApi2,
    config: ConfigHolder,
    network: Network?
) : IDeviceActivator2 {

    private val activatorContext = activatorContext
    private val iotApi = iotApi
    
    /**
     * The connector, the monitor and this class all share this flow. As a StateFlow it keeps only
     * the latest event, and it starts at ApConfigStage.STAGE_THIRD.
     */
    private val mutableState = MutableStateFlow<ApEvent>(ApConfigStage.STAGE_THIRD)
    
    private val apConnector = DeviceUdpActivator2(
        activatorContext,
        uuid,
        config,
        network,
        mutableState,
        iotApi
    )
    
    private val deviceStatusMonitor = DeviceActivatorQuery(
        activatorContext,
        uuid,
        mutableState,
        iotApi
    )
    
    /**
     * Only the connector's flow is merged, so handleEvent sees connector events on both paths,
     * while the monitor is handed mutableState itself.
     */
    private val activationState = merge(
        apConnector.activationState,
    )

    override val activationStateFlow: kotlinx.coroutines.flow.StateFlow<ApEvent> = mutableState.asStateFlow()

    /** Whether the run sends the configuration to the device first: its session holds the address that answered the handshake. */
    internal val sendsConfig: Boolean
        get() = activatorContext.targetAddress != null

    /**
     * Updates home cache with latest home detail data
     */
    private suspend fun cacheHome(devicePairedBean: DeviceBean2) {
        runCatching {
            LogUtils.i("DeviceActivator2", "caching home")
            // A null pairEntryType throws here; runCatching logs it, and handleEvent still emits
            // the completion event afterwards.
            val entryType = activatorContext.pairEntryType!!
            iotApi.getHomeDetail(entryType).also {
                refreshHomeDetail(it)
                DeviceUpdateEventModel(entryType, devicePairedBean.duid, 0).emitSync()
            }
        }.onFailure {
            LogUtils.e("DeviceActivator2", "fail to cache home: ", it)
        }
    }

    private suspend fun cacheHomeComposite(devicePairedBean: DeviceComposite2) {
        runCatching {
            LogUtils.i("DeviceActivator2", "caching home")
            val entryType = activatorContext.pairEntryType!!
            iotApi.getHomeDetail(entryType).also {
                refreshHomeDetail(it)
                // One update event is sent per device in the composite, so an empty device list
                // sends none.
                devicePairedBean.devices.forEach {
                    DeviceUpdateEventModel(entryType, it.duid, 0).emitSync()
                }
            }
        }.onFailure {
            LogUtils.e("DeviceActivator2", "fail to cache home composite: ", it)
        }
    }

    override suspend fun queryActivationLoopWithTimeout() {
        coroutineScope {
            startQueryDeviceActive()
        }
    }

    override suspend fun stopActivation() {
        coroutineScope {
            startAp()
        }
    }

    private suspend fun handleEvent(event: ApEvent) {
        when (event) {
            is ApSimpleDeviceOnline -> {
                val deviceBean = event.deviceBean
                cacheHome(deviceBean)
                // This is emitted after caching, so a waiter on APSimpleComplete sees it only once
                // the home refresh has been tried.
                mutableState.emit(APSimpleComplete(deviceBean))
            }

            is ApCompositeDeviceOnline -> {
                val composite = event.composite
                cacheHomeComposite(composite)
                mutableState.emit(APCompositeComplete(composite))
            }
        }
    }

    suspend fun startAp(): Unit = coroutineScope {
        launch {
            // udpEnabled picks which connector loop runs; the other branch passes the launched
            // coroutine's own scope to the connector.
            if (activatorContext.udpEnabled) {
                apConnector.queryActivationLoopWithTimeout()
            } else {
                apConnector.runUdpLoopWithResult(this)
            }
        }
        // The collection runs in the same scope as the loop, so coroutineScope returns only after
        // both finish or are cancelled.
        activationState.onEach { handleEvent(it) }.launchIn(this)
    }

    suspend fun startQueryDeviceActive(): Unit = coroutineScope {
        launch {
            deviceStatusMonitor.queryActivationLoopWithTimeout()
        }
        activationState.onEach { handleEvent(it) }.launchIn(this)
    }
}
