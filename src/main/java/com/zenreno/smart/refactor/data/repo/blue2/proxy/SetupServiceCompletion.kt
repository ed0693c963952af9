/*
 * invoke waits 500 ms, then calls device.sendConnect on repo's IO dispatcher, returning after it
 * completes.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SetupServiceCompletion {
    suspend fun invoke(repo: BlueRemoterRepository2, device: BlueRemoteDevice) {
        delay(500L)
        withContext(repo.ioDispatcher) {
            device.sendConnect()
        }
    }
}
