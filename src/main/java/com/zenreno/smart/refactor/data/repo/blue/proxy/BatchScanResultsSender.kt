/*
 * Handles a batch of scan results: if repository.hasNewScanResult accepts at least one of them for
 * deviceId, it stops the scan and sends true; otherwise it does nothing.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

import android.bluetooth.le.ScanResult
import com.zenreno.smart.activity.GeneralUtils.logMessage
import kotlinx.coroutines.channels.Channel

internal class BatchScanResultsSender(
    private val list: List<ScanResult>,
    private val repository: BlueRemoterRepository,
    private val deviceId: String,
    private val channel: Channel<Boolean>,
) {
    suspend operator fun invoke() {
        var find = false
        // forEach has no early exit, so with three results where the first matches,
        // hasNewScanResult is still called three times.
        list.forEach { result ->
            if (repository.hasNewScanResult(result, deviceId)) {
                find = true
            }
        }
        // An empty list or a batch with no accepted result leaves the scan running and sends
        // nothing.
        if (!find) {
            return
        }

        repository.stopScan()

        try {
            channel.send(true)
        } catch (e: Throwable) {
            logMessage(
                "channel send failed onBatchScanResults: ",
                e.message,
                "BlueRemoterRepository"
            )

        }

    }

}
