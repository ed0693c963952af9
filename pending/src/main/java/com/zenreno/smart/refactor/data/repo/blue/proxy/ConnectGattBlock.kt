/*
 * Waits 200 ms, opens an LE GATT connection, then suspends until BlueGattCallback resumes with a
 * device or null; the callback holds the repository, did and continuation.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger

internal suspend fun connectGattBlock(
    scanResult: ScanResult,
    repository: BlueRemoterRepository,
    did: String,
): BlueRemoteDevice? {
    val logTag = "BlueRemoterRepository"
    delay(200L)
    return suspendCancellableCoroutine { continuation ->
        try {
            val callback = BlueGattCallback(repository, did, continuation)
            Logger.i(logTag, "connectGatt")
            val bluetoothGatt = scanResult.device
                .connectGatt(repository.context, false, callback, BluetoothDevice.TRANSPORT_LE)
            Logger.i(logTag, "connectGatt [${bluetoothGatt != null}]")
        } catch (e: Exception) {
            Logger.w(logTag, "connectGatt Exception: ${e.message}")
            // An exception from connectGatt resumes with null; isActive guards against resuming a
            // continuation already resumed or cancelled.
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }
        continuation.invokeOnCancellation(ConnectCancelHandler.instance)
    }
}
