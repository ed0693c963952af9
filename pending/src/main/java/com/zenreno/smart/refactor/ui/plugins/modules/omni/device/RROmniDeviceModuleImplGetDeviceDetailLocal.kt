/*
 * Forwards to deviceTimer.getDeviceDetailLocal and returns its Result string unchanged.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

suspend fun RROmniDeviceModuleImpl.getDeviceDetailLocal(deviceId: String): Result<String> {
        return deviceTimer.getDeviceDetailLocal(deviceId)
    }
