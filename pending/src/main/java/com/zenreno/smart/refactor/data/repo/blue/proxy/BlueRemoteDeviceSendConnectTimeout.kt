/*
 * Allows a connect attempt five seconds; if the device still isn't ready, it is force-disconnected
 * by its did.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

import kotlinx.coroutines.delay
import logging.Logger2

suspend inline fun BlueRemoteDevice.sendConnectTimeout() {
    delay(5000)
    if (!isReady()) {
        Logger2.warn("RRBlueRemoteDevice", "sendConnect timeout then disconnect")
        forceDisconnect.invoke(did)
    }
}
