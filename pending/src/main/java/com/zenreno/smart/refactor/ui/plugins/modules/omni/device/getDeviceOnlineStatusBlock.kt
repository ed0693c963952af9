/*
 * Forwards an online-status query for duid to deviceTimer, returning its Result unchanged.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

internal suspend fun RROmniDeviceModuleImpl.getDeviceOnlineStatusBlock(duid: String): Result<Boolean> {
    return deviceTimer.getDeviceOnlineStatus(duid)
}
