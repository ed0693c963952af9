package com.zenreno.internal.common.activator

import kotlinx.coroutines.flow.o00OO_2

interface IDeviceActivator2 {
    /**
     * runUdpLoopWithResult turns any exception thrown here into a failed Result.
     */
    suspend fun queryActivationLoopWithTimeout(): ActivatorLoopResult
    suspend fun stopActivation()

    val activationStateFlow: o00OO_2<ActivatorResult>
}
