/*
 * Gets the IDs of devices associated with a device from ncNetwork and returns them as a
 * WritableArray of strings.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray

suspend fun RROmniDeviceModuleImpl.getAssociatedDevices(
        duid: String,
    ): Result<WritableArray> {
        return ncNetwork.getAssociatedDeviceIds(duid).map { deviceIds: List<String> ->
            Arguments.createArray().apply {
                // List order is kept; a failed lookup is returned unchanged by map.
                deviceIds.forEach { pushString(it) }
            }
        }
    }
