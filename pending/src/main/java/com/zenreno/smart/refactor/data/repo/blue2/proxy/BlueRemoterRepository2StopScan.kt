/*
 * Clears the pause flag, cancels and drops its 30-second timer, then calls stopScanIfIdle.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy

import logging.Logger2

internal suspend fun BlueRemoterRepository2.stopScan() {
    Logger2.log("BlueRemoterRepository2", "stopScan")

    scanPaused = false
    scanJob?.cancel()
    scanJob = null

    stopScanIfIdle()
}
