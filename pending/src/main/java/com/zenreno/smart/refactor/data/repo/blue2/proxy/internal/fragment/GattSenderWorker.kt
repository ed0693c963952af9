/*
 * Sends queued GATT requests in order and logs each failure with its did.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy.internal.fragment

import com.zenreno.smart.activity.GeneralUtils
import kotlinx.coroutines.channels.ReceiveChannel

internal suspend fun runGattSenderWorker(
    channel: ReceiveChannel<GattRequest>,
) {
    // The loop ends only when the channel is closed. A failing send is caught, so later requests
    // are still sent.
    for (request in channel) {
        runCatching { request.send() }
            .onFailure { e ->
                GeneralUtils.logMessageWithThree(
                    "run fail for did ",
                    request.did,
                    ": ",
                    e.message,
                    "GattSender2"
                )
            }
    }
}
