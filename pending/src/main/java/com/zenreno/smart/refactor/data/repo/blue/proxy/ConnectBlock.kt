/*
 * Connects to a scanned device for a did: marks the did blocked, stops scanning, rejects results
 * whose name differs from the did-derived name, reuses an already stored device, and otherwise
 * runs connectGattBlock.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

import android.bluetooth.le.ScanResult
import entrypoint.bleName
import entrypoint.toBleName
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.withTimeout
import logging.Logger

internal suspend fun connectBlock(
    repository: BlueRemoterRepository,
    did: String,
    scanResult: ScanResult,
): BlueRemoteDevice? {
    val logTag = "BlueRemoterRepository"
    repository.blockedDevices.add(did)
    repository.stopScan()
    val scanBlueName = scanResult.bleName
    val did2BlueName = did.toBleName()
    // Case-insensitive comparison, so letter case alone never rejects a result.
    if (!did2BlueName.equals(scanBlueName, true)) {
        Logger.w(
            logTag,
            "scanBlueName [$scanBlueName] did2BlueName [$did2BlueName] not match"
        )
        return null
    }
    val existingDevice = repository.devices[did]
    if (existingDevice != null) {
        Logger.i(logTag, "connect matched in connectedDevices")
        return existingDevice
    }
    // After 30 seconds withTimeout throws TimeoutCancellationException instead of returning null.
    return withTimeout(30.toDuration(DurationUnit.SECONDS)) {
        connectGattBlock(
            scanResult = scanResult,
            repository = repository,
            did = did,
        )
    }
}
