package com.zenreno.smart.refactor.data.repo.blue2.proxy

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun BlueRemoterRepository2.startScan() {
    scanPaused = true
    ensureScanRunning()
    // Cancelling the previous job makes repeated calls restart the 30-second window instead of
    // stacking timers.
    scanJob?.cancel()
    // Clear the flag after 30 seconds and stop scanning if nothing else needs it
    scanJob = scope.launch(defaultDispatcher) {
        delay(30_000L)
        scanPaused = false
        stopScanIfIdle()
    }
}
