/*
 * Reports a failed scan by sending false on the channel, logging instead of throwing if the send
 * fails; unlike the result senders, it does not call stopScan.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

import com.zenreno.smart.activity.GeneralUtils.logMessage
import kotlinx.coroutines.channels.Channel

internal class ScanFailedSender(
    private val channel: Channel<Boolean>,
) {
    suspend operator fun invoke() {
        try {
            channel.send(false)
        } catch (e: Throwable) {
            logMessage(
                "channel send failed onScanFailed: ",
                e.message,
                "BlueRemoterRepository"
            )

        }
    }
}
