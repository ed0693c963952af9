package com.zenreno.smart.refactor.data.repo.blue2.proxy

/**
 * Block: resolve every pending scan Channel with the given result.
 */
internal suspend fun BlueRemoterRepository2.resolveAllPendingScanRequestsBlock(
    result: Boolean?,
    logLabel: String,
) {
    // Iterate over a snapshot, because each resolve step removes its entry from the map.
    for ((did, channel) in pendingScanRequests.entries.toList()) {
        resolvePendingScanRequest(did, channel, result, logLabel)
    }
}
