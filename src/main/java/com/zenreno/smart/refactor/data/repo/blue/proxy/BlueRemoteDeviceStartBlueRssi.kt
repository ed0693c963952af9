/*
 * Reads the remote RSSI over GATT repeatedly, waiting safeInterval milliseconds between reads,
 * while the scope is active.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 周期性读取 Rssi
 */
suspend inline fun BlueRemoteDevice.startBlueRssi(scope: CoroutineScope, safeInterval: Int) {
    while (scope.isActive) {
        gatt.readRemoteRssi()
        delay(safeInterval.toLong())
    }
}
