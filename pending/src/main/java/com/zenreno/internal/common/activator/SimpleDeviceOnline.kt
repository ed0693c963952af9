/*
 * Logs a simple device query result; null gives false, otherwise the result is emitted on
 * resultFlow before its isOnline flag is returned.
 */
package com.zenreno.internal.common.activator

import androidx.camera.core.impl.utils.OooO0o_2
import com.zenreno.sdk.bean.DeviceBean2

internal suspend fun DeviceUdpActivator2.isSimpleDeviceOnline(result: DeviceBean2?): Boolean {
    OooO0o_2.OooOOoo("DeviceUdpActivator2", "query result $result")
    if (result != null) {
        resultFlow.emit(SimpleDeviceAvailable(result))
        return result.isOnline
    }
    return false
}
