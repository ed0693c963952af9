/*
 * Ends a Bluetooth LE scan by cancelling the scan job, then unregistering the stored callback from
 * the adapter's scanner.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

import logging.Logger2

suspend fun BlueRemoterRepository.stopScan() {
    Logger2.info("BlueRemoterRepository", "stopScan")
    this.scanJob?.cancel(null)
    this.scanJob = null
    val callback = this.scanCallback
    val adapter = this.bluetoothAdapter
    if (callback != null) {
        val scanner = adapter?.bluetoothLeScanner
        scanner?.stopScan(callback)
    }
    // Cleared even when there is no adapter or scanner to unregister from.
    this.scanCallback = null
}
