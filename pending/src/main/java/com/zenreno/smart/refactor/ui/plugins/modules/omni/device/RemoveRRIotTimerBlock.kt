/*
 * Suspend callable that asks module.deviceState to remove timerId for duid and returns that
 * Result<Boolean> unchanged.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

internal class RemoveRRIotTimerBlock(
    private val module: RROmniDeviceModuleImpl,
    private val duid: String,
    private val timerId: String,
) {
    suspend operator fun invoke(): Result<Boolean> {
        return module.deviceState.removeRRIotTimer(duid, timerId)
    }
}
