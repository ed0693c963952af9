/*
 * Looks up a newly added simple device through iotApi, passing the prepare response's s and t
 * values, and returns the response's result.
 */
package com.zenreno.internal.common.activator

import androidx.camera.core.impl.utils.OooO0o_2
import com.zenreno.internal.common.bean.NCPrepareResponse
import com.zenreno.sdk.bean.DeviceBean2

internal suspend fun DeviceUdpActivator2.querySimpleDevice(token: NCPrepareResponse): DeviceBean2 {
    OooO0o_2.OooOOoo("DeviceUdpActivator2", "query AP $token")
    return iotApi.getNewAddDevice(
        token.s,
        token.t
    ).result
}
