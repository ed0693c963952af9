/*
 * Waits for a newly activated device to come online and turns the outcome into one ApEvent on the
 * shared flow. Construction prepares the tokens. queryActivationLoopWithTimeout then branches on
 * bean.isComposite: it polls either the composite endpoint with the token list or the new-add
 * endpoint with the response's s and t, pausing 3 seconds between polls within
 * config.lastSendTime. An online device gives an online event, a timeout gives ApEventCompleted,
 * and a bound simple device gives ApConfigIdleState.
 */
package com.zenreno.internal.common.activator

import androidx.camera.core.impl.utils.AndroidLog
import com.zenreno.internal.common.bean.ActivationResponseBean2
import com.zenreno.internal.common.bean.compositeTokens
import com.zenreno.internal.common.bean.convertToken
import com.zenreno.internal.common.network.api.IotApi2
import com.zenreno.sdk.bean.ActivationTokensRequestBean
import com.zenreno.sdk.util.NCDeviceBoundException
import com.zenreno.sdk.util.NCRetryException
import com.zenreno.sdk.util.retryUntil
import com.zenreno.sdk.util.retryUntilOrThrow
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Polls the activation state of a simple or composite device after activating
 * and reports the outcome to the emitter.
 */
internal class DeviceActivatorQuery(
    private val config: ApConfigSession,
    private val bean: ActivationResponseBean2,
    private val emitter: MutableSharedFlow<ApEvent>,
    private val api: IotApi2,
) {

    init {
        if (!bean.isComposite) {
            // Simple devices need response, bssid and region set before construction; a null in
            // any of them throws here through !!.
            convertToken(bean.response!!, config.bssid!!, config.region!!)
        }
    }

    /**
     * This is built after the init block, because Kotlin runs initializers in declaration order;
     * only the composite request reads it.
     */
    private val tokens = bean.compositeTokens()

    suspend fun queryActivationLoopWithTimeout() {
        if (bean.isComposite) {
            val param = ActivationTokensRequestBean().also { it.l = tokens }
            // lastSendTime is read as milliseconds, so 30000 gives a 30-second polling budget.
            val composite = retryUntil(
                config.lastSendTime.milliseconds, 3.seconds,
                block = {
                    api.getNewDeviceComposite(param).result
                },
                condition = { it?.devices?.firstOrNull()?.isOnline == true }
            )
            // The composite counts as online only when its first device is online
            if (composite != null && composite.devices.isNotEmpty() && composite.devices[0].isOnline) {
                AndroidLog.info("DeviceActivatorQuery", "composite nc success bean: $composite")
                emitter.emit(ApCompositeDeviceOnline(composite))
            } else {
                AndroidLog.info(
                    "DeviceActivatorQuery",
                    "wait composite device online fail after ${config.lastSendTime}, bean: $composite"
                )
                emitter.emit(ApEventCompleted.instance)
            }
            return
        }
        // The composite path above has no runCatching, so its exceptions reach the caller; here,
        // failures become events.
        kotlin.runCatching {
            val info = bean.response!!
            // failAction rethrows NCDeviceBoundException unchanged and turns every other failure
            // into NCRetryException, so onFailure can tell the two apart.
            val device = retryUntilOrThrow(
                timeout = config.lastSendTime.milliseconds,
                block = {
                    api.getNewAddDevice(info.s, info.t).result
                },
                delayDuration = 3.seconds,
                condition = { it?.isOnline == true },
                failAction = { e -> if (e is NCDeviceBoundException) throw e else throw NCRetryException() }
            )
            if (device != null && device.isOnline) {
                AndroidLog.info("DeviceActivatorQuery", "nc success bean: $device")
                emitter.emit(ApSimpleDeviceOnline(device))
            } else {
                AndroidLog.info(
                    "DeviceActivatorQuery",
                    "wait device online fail after ${config.lastSendTime}, bean: $device"
                )
                emitter.emit(ApEventCompleted.instance)
            }
        }.onFailure {
            AndroidLog.error("DeviceActivatorQuery", "query activation loop failed -- ", it)
            // A bound device returns the session to idle; any other failure emits the same
            // completion event as a timeout.
            if (it is NCDeviceBoundException) {
                emitter.emit(ApConfigIdleState.INSTANCE)
            } else {
                emitter.emit(ApEventCompleted.instance)
            }
        }
    }
}
