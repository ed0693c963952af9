/*
 * Hands a firmware update-state request for duid straight to deviceSettings and returns its Result
 * unchanged.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

import com.facebook.react.bridge.WritableMap

internal suspend fun RROmniDeviceModuleImpl.getFirmwareUpdateStateBlock(duid: String): Result<WritableMap> {
    return deviceSettings.getFirmwareUpdateState(duid)
}
