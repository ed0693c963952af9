/*
 * Adapts repository.sendDisconnectEvent for did to the suspend (CoroutineScope) -> Unit shape
 * shared with ReceiveDataBlock.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

import kotlinx.coroutines.CoroutineScope

internal class DisconnectEventBlock(
    private val repository: BlueRemoterRepository,
    private val did: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        repository.sendDisconnectEvent(did)
    }
}
