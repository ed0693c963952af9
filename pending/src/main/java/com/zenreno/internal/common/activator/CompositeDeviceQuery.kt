/*
 * Fetches the composite device for the given activation tokens through iotApi and returns the
 * response's result field.
 */
package com.zenreno.internal.common.activator

import com.zenreno.sdk.bean.ActivationTokensRequestBean
import com.zenreno.sdk.bean.DeviceComposite2

internal suspend fun DeviceUdpActivator2.queryCompositeDevice(tokens: ActivationTokensRequestBean): DeviceComposite2 {
    return iotApi.getNewDeviceComposite(tokens).result
}
