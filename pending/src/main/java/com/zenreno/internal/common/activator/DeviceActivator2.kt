package com.zenreno.internal.common.activator

import com.zenreno.sdk.bean.DeviceBean2
import com.zenreno.sdk.bean.DeviceComposite2
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class DeviceActivator2 {
    private val requestId = "10000".toRequestId()

    private val activatorContext = ActivatorContext(
        requestId = requestId,
        mapper = ProtocolMapper.objectMapper,
        iot = createIotApi(),
        local = createLocalApi()
    )

    /**
     * Shared with the UDP activator and the status query. A completion equal to the current value
     * is not re-emitted.
     */
    private val mutableState = MutableStateFlow<Any?>(null)
    private val apConnector = DeviceUdpActivator2(activatorContext, mutableState)

    private val activationState = merge(
        apConnector.activationState,
    )

    /**
     * Caches the home before emitting completion, so anything reacting to the new state finds it
     * already stored.
     */
    private suspend fun handleEvent(event: ApEvent) {
        when (event) {
            is ApSimpleDeviceOnline -> {
                val deviceBean = event.deviceBean
                cacheHome(deviceBean)
                mutableState.emit(SimpleComplete(deviceBean))
            }

            is ApCompositeDeviceOnline -> {
                val composite = event.composite
                cacheHomeComposite(composite)
                mutableState.emit(APCompositeComplete(composite))
            }
        }
    }

    /**
     * Suspends until both the activation loop and the event collector finish, or the caller's
     * scope is cancelled.
     */
    suspend fun startAp(): Unit = coroutineScope {
        launch {
            if (activatorContext.udpEnabled) {
                apConnector.queryActivationLoopWithTimeout()
            } else {
                apConnector.startUdpLoop()
            }
        }
        activationState.onEach { handleEvent(it) }.launchIn(this)
    }


    private val deviceStatusMonitor = DeviceActivatorQuery(activatorContext, mutableState)

    suspend fun startQueryDeviceActive(): Unit = coroutineScope {
        launch {
            deviceStatusMonitor.queryActivation()
        }
        // Only AP connector events are merged here, none from deviceStatusMonitor.
        activationState.onEach { handleEvent(it) }.launchIn(this)
    }
}
