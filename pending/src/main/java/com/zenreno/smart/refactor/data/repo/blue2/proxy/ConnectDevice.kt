/*
 * Connects a device id to a scanned BLE device. It records the attempt in the block list and
 * rejects scans whose parsed name differs from the id's Bluetooth name, ignoring case. It returns
 * a device already in connectedDevices, and otherwise awaits a new GATT connection.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy

import android.bluetooth.le.ScanResult
import bluename.parseDeviceName
import bluename.toBlueName
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger2

/**
 * Connects to the device found by [scanResult], reusing an existing connection; gives up after 30 seconds.
 */
suspend fun BlueRemoterRepository2.connectDevice(did: String, scanResult: ScanResult): BlueRemoteDevice? {
    blockList.onConnect(did)

    if (!scanResult.parseDeviceName().equals(did.toBlueName(), ignoreCase = true)) {
        Logger2.warn("BlueRemoterRepository2", "scanBlueName [${scanResult.parseDeviceName()}] did2BlueName [${did.toBlueName()}] not match")
        return null
    }

    // Already connected?
    connectedDevices[did]?.let { blueRemoterDevice ->
        Logger2.info("BlueRemoterRepository2", "connect matched in connectedDevices")
        return blueRemoterDevice
    }

    // withTimeoutOrNull cancels the pending connectGattAwait after 30 seconds, which runs its
    // cancellation handler, and returns null instead of throwing.
    return withTimeoutOrNull(30.seconds) {
        connectGattAwait(scanResult, did)
    }
}
