/*
 * Sends a ping every ten seconds for as long as the given scope stays active.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.logging.Logger2

/**
 * 开始 ping
 */
suspend inline fun BlueRemoteDevice.onConnectActNonce(scope: CoroutineScope) {
    Logger2.info("RRBlueRemoteDevice", "start ping")
    while (scope.isActive) {
        // The first ping goes out at once, before any delay.
        sendPing()
        delay(10000)
    }
}
