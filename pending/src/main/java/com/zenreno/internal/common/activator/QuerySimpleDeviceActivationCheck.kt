package com.zenreno.internal.common.activator

import androidx.camera.core.impl.utils.OooO0o_2
import com.zenreno.sdk.bean.DeviceBean2

// Publishes a found device and reports whether it is online.
internal suspend fun DeviceActivatorQuery.isSimpleDeviceOnline(
    bean: DeviceBean2?,
): Boolean {
    OooO0o_2.OooOOoo("DeviceActivatorQuery", "query result $bean")
    if (bean == null) {
        return false
    }

    // Emitted before the online check, so an offline device is still published.
    emitter.emit(SimpleDeviceAvailable(bean))
    return bean.isOnline
}
