/*
 * Handles a single scan result. Only when repository.hasNewScanResult accepts it for deviceId does
 * it stop the scan and send true; a rejected result returns at once and leaves the scan running.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

import android.bluetooth.le.ScanResult
import com.zenreno.smart.activity.GeneralUtils.logMessage
import kotlinx.coroutines.channels.Channel

internal class ScanResultSender(
    private val repository: BlueRemoterRepository,
    private val result: ScanResult,
    private val deviceId: String,
    private val channel: Channel<Boolean>,
) {
    suspend operator fun invoke() {
        if (!repository.hasNewScanResult(result, deviceId)) {
            return
        }
        // The scan is stopped before send, which can suspend until the channel has room.
        repository.stopScan()

        // A failed send is only logged, so the caller's callback is never interrupted by an
        // exception.
        try {
            channel.send(true)
        } catch (e: Throwable) {
            logMessage(
                "channel send failed onScanResult: ",
                e.message,
                "BlueRemoterRepository"
            )

        }

    }

}
