package com.zenreno.internal.common.activator

import com.zenreno.sdk.bean.ActivationTokensRequestBean
import com.zenreno.sdk.bean.DeviceComposite2

// Asks the server for the composite device registered with the given activation tokens.
internal suspend fun DeviceActivatorQuery.fetchComposite(
    tokens: ActivationTokensRequestBean,
): DeviceComposite2? {
    // A null result is passed through unchanged, and the online check treats it as not online.
    return api.getNewDeviceComposite(tokens).result
}
