package com.zenreno.internal.common.activator

import androidx.camera.core.impl.utils.OooO0o_2
import com.zenreno.internal.common.bean.NCPrepareResponse
import com.zenreno.sdk.bean.DeviceBean2

// Asks the server for the device added with the given prepare token.
internal suspend fun DeviceActivatorQuery.fetchSimpleDevice(
    token: NCPrepareResponse,
): DeviceBean2? {
    OooO0o_2.OooOOoo("DeviceActivatorQuery", "query AP $token")
    // Both query arguments come from the prepare response, and a null result is passed through
    // unchanged.
    return api.getNewAddDevice(token.s, token.t).result
}
