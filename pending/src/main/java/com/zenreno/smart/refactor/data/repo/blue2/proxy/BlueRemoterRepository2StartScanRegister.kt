/*
 * Registers a scan request for one did: stores its channel, starts a timer that resolves the
 * request with false and reason "timeout", then makes sure scanning runs.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun BlueRemoterRepository2.startScan(did: String, channel: Channel<Boolean>, timeout: Long) {
    // Cancels any earlier timer for this did, so only the latest request's timeout fires.
    scanCallbacks.remove(did)?.cancel()
    pendingScanRequests[did] = channel
    // timeout is in seconds
    scanCallbacks[did] = scope.launch(defaultDispatcher) {
        delay(timeout * 1000)
        withContext(defaultDispatcher) {
            resolvePendingScanRequest(channel, did, false, false, "timeout")
        }
    }
    ensureScanRunning()
}
