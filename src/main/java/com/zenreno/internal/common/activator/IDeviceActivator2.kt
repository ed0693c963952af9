/*
 * Declares timed activation querying, stopping, and an observable ApEvent state flow.
 */
package com.zenreno.internal.common.activator

import kotlinx.coroutines.flow.StateFlow

interface IDeviceActivator2 {
    suspend fun queryActivationLoopWithTimeout()
    suspend fun stopActivation()

    val activationStateFlow: StateFlow<ApEvent>
}
