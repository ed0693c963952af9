/*
 * Hands the device ID, loop, time and params strings to deviceState.addTimer unchanged and returns
 * its Result as is.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

suspend fun RROmniDeviceModuleImpl.addRRIotTimer(
        duid: String,
        loops: String,
        time: String,
        params: String,
    ): Result<Boolean> {
        return deviceState.addTimer(duid, loops, time, params)
    }
