package com.zenreno.smart.refactor.data.repo.ap

import com.zenreno.internal.common.activator.APCompositeComplete
import com.zenreno.internal.common.activator.APRRCompositeSuccess
import com.zenreno.internal.common.activator.APRRSuccess
import com.zenreno.internal.common.activator.APSimpleComplete
import com.zenreno.internal.common.activator.ApConfigIdleState
import com.zenreno.internal.common.activator.ApConnectStart
import com.zenreno.internal.common.activator.ApEvent
import com.zenreno.internal.common.activator.ApEventCompleted
import com.zenreno.internal.common.activator.DeviceActivator2
import com.zenreno.internal.common.activator.IDeviceActivator2
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Runs [activator] until it ends (sending the configuration over UDP first when its session holds the
 * device's address) and reports the outcome on [eventChannel]: APRRSuccess (APRRCompositeSuccess) once the
 * device is online, ApConfigIdleState when another account holds it, ApEventCompleted when the wait ran out.
 */
internal suspend fun AddDeviceBindRepository.rrActivate(activator: IDeviceActivator2, eventChannel: Channel<ApEvent>) = coroutineScope {
    eventChannel.send(ApConnectStart)
    val run = launch {
        if (activator is DeviceActivator2 && activator.sendsConfig) activator.stopActivation() else activator.queryActivationLoopWithTimeout()
    }
    val end = activator.activationStateFlow.first {
        it is APSimpleComplete || it is APCompositeComplete || it is ApEventCompleted || it is ApConfigIdleState
    }
    run.cancel()
    eventChannel.send(
        when (end) {
            is APSimpleComplete -> APRRSuccess(end.deviceBean)
            is APCompositeComplete -> APRRCompositeSuccess(end.composite)
            else -> end
        }
    )
}
