/*
 * Delegates timer listing for duid to deviceState and returns its array Result unchanged.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

import com.facebook.react.bridge.ReadableArray

internal suspend fun RROmniDeviceModuleImpl.getRRIotTimersBlock(duid: String): Result<ReadableArray> {
    return deviceState.getRRIotTimers(duid)
}
