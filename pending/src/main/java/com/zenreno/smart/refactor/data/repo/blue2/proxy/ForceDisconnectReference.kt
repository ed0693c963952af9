/*
 * Wraps forced disconnection as a (String) -> Unit. invoke logs, then launches
 * forceDisconnectBlock on repo's scope without waiting for it.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy

import kotlinx.coroutines.launch
import logging.AppLog

private class ForceDisconnectReference(private val repo: BlueRemoterRepository2) : ((String) -> Unit) {
    override fun invoke(did: String) {
        AppLog.warn("BlueRemoterRepository2", "forceDisconnect [$did]")
        repo.scope.launch {
            forceDisconnectBlock(repo, did)
        }
    }
}
