/*
 * Delegates entirely to repository.disconnect for the given did.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

internal suspend fun forceDisconnectBlock(repository: BlueRemoterRepository, did: String) {
    repository.disconnect(did)
}
