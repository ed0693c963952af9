/*
 * Forwards one received payload for did onto the repository's scanResultEvents without suspending,
 * logging rather than throwing when delivery fails; size appears only in those logs.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

import kotlinx.coroutines.CoroutineScope
import logging.Logger2

internal class ReceiveDataBlock(
    private val repository: BlueRemoterRepository,
    private val did: String,
    private val value: ByteArray,
    private val size: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        try {
            // A false return is only logged; the pair is not retried.
            val emitted = repository.scanResultEvents.tryEmit(did to value)
            if (!emitted) {
                Logger2.warn("BlueRemoterRepository", "receiveDataFlow tryEmit failed [${did}][$size]")
            }
        } catch (error: Throwable) {
            val detail = error.message
            Logger2.warn("BlueRemoterRepository", "receiveDataFlow emit failed [${did}][$size]: $detail")
        }
    }
}
