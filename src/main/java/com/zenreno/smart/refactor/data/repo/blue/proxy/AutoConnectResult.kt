package com.zenreno.smart.refactor.data.repo.blue.proxy

import android.bluetooth.le.ScanResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import logging.AppLog

/** How autoConnect reached the device: AlreadyConnected, FromCache, FromScan, or Idle when it did not. */
typealias AutoConnectResult = ConnectState

/**
 * One autoConnect attempt for a did: an open connection wins, then the cached scan result, then a
 * fresh scan of at most 30 seconds for the did's address.
 */
internal class AutoConnectTask(private val repository: BlueRemoterRepository, private val did: String) {

    suspend fun run(): AutoConnectResult {
        repository.devices[did]?.let {
            AppLog.i("BlueRemoterRepository", "autoConnect matched in connectedDevices")
            return AlreadyConnected(it)
        }
        val cached = repository.filterAndConnectScanResults(did, false)
        cached.getOrNull()?.let {
            AppLog.i("BlueRemoterRepository", "autoConnect matched in lastScanResult")
            return FromCache(it)
        }
        // A cached result that failed to connect ends the attempt; only a missing one leads to a scan.
        if (cached.isFailure) {
            AppLog.w("BlueRemoterRepository", "autoConnect use scan cache to connect fail: ${cached.exceptionOrNull()?.message}")
            return Idle.INSTANCE
        }
        AppLog.i("BlueRemoterRepository", "autoConnect startScan")
        repository.startScan()
        val matched: ScanResult? = try {
            withTimeoutOrNull(30_000L) {
                repository.scanResultEventsFlow.first { repository.hasNewScanResult(it, did) }
            }
        } finally {
            repository.stopScan()
        }
        AppLog.i("BlueRemoterRepository", "autoConnect scanMatched [${matched != null}]")
        if (matched == null) return Idle.INSTANCE
        val scanned = repository.filterAndConnectScanResults(did, true).getOrNull() ?: return Idle.INSTANCE
        return FromScan(scanned)
    }
}
