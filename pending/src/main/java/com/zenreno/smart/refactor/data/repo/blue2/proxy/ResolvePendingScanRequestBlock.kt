package com.zenreno.smart.refactor.data.repo.blue2.proxy

import kotlinx.coroutines.channels.Channel
import logging.Logger2

/**
 * Block that performs a single resolve step.
 * Guards by removing pending entry first; sends result only when [result] is non-null.
 */
internal suspend fun BlueRemoterRepository2.resolvePendingScanRequestBlock(
    channel: Channel<Boolean>?,
    did: String,
    cancelTimeoutJob: Boolean,
    result: Boolean?,
    logLabel: String,
) {
    // With a given channel, only remove the entry if it still maps to that channel
    val resolved = if (channel != null) {
        // This removal is conditional. If a newer request has replaced this channel for did, that
        // entry stays and nothing is sent here.
        channel.takeIf { pendingScanRequests.remove(did, it) }
    } else {
        pendingScanRequests.remove(did)
    }
    if (channel == null || resolved != null) {
        if (cancelTimeoutJob) {
            scanCallbacks.remove(did)?.cancel()
        } else {
            scanCallbacks.remove(did)
        }
    }
    if (resolved != null) {
        // A null result sends nothing, so only the close below ends the waiter.
        result?.let { v ->
            val sendResult = resolved.trySend(v)
            // A send that fails because the channel is closed is not logged.
            if (sendResult.isFailure && !sendResult.isClosed) {
                Logger2.warn(
                    "BlueRemoterRepository2",
                    "channel trySend failed $logLabel [$did]"
                )
            }
        }
        resolved.close()
    }
    stopScanIfIdle()
}
