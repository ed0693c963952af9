/*
 * Reports whether a composite query result is online: null gives false, otherwise the result is
 * emitted on resultFlow and the first device's isOnline is returned.
 */
package com.zenreno.internal.common.activator

import androidx.camera.core.impl.utils.OooO0o_2
import com.zenreno.sdk.bean.DeviceComposite2

internal suspend fun DeviceUdpActivator2.isCompositeOnline(result: DeviceComposite2?): Boolean {
    if (result != null) {
        val device = result.devices[0]
        OooO0o_2.OooOOoo("DeviceUdpActivator2", "nc_bind_query_multi_dev_online with result: $result")
        resultFlow.emit(APCompositeDeviceAvailable(result))
        return device.isOnline
    }
    return false
}
