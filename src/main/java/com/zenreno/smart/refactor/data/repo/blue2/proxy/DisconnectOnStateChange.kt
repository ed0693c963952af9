package com.zenreno.smart.refactor.data.repo.blue2.proxy

// --- Connection management ---

/**
 * Disconnect when device state changes.
 */
suspend fun BlueRemoterRepository2.disconnectOnStateChange(did: String) {
    // Disconnects without checking what the new state is.
    disconnect(did)
}
