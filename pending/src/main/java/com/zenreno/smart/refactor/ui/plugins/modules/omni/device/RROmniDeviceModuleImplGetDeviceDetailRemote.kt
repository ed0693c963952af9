/*
 * Forwards to deviceTimer.getDeviceDetailRemote and returns its Result string unchanged.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

suspend fun RROmniDeviceModuleImpl.getDeviceDetailRemote(deviceId: String): Result<String> {
        return deviceTimer.getDeviceDetailRemote(deviceId)
    }
