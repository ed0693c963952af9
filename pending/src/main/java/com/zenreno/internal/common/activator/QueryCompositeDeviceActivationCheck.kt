package com.zenreno.internal.common.activator

import androidx.camera.core.impl.utils.OooO0o_2
import com.zenreno.sdk.bean.DeviceComposite2

// Publishes a found composite device and reports whether its first device is online.
internal suspend fun DeviceActivatorQuery.isCompositeOnline(
    composite: DeviceComposite2?,
): Boolean {
    if (composite == null) {
        return false
    }

    // Only the first device decides online status. An empty device list throws here, before
    // anything is logged or emitted.
    val device = composite.devices[0]
    OooO0o_2.OooOOoo("DeviceActivatorQuery", "nc_bind_query_multi_dev_online with result: $composite")
    emitter.emit(APCompositeDeviceAvailable(composite))
    return device.isOnline
}
