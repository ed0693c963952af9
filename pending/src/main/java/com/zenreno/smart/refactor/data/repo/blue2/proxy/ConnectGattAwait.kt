/*
 * Suspends until a GATT connection attempt settles, turning the callback-based connectGatt into a
 * coroutine. The continuation is handed to BlueRemoterGattCallback, so this function itself
 * resumes it only with null, when connectGatt returns null or throws. On cancellation, any opened
 * handle is closed and ConnectCancelHandler receives the cause.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.le.ScanResult
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger2

/**
 * Await GATT connection establishment.
 */
internal suspend fun BlueRemoterRepository2.connectGattAwait(
    scanResult: ScanResult,
    did: String
): BlueRemoteDevice? {
    return suspendCancellableCoroutine { cont ->
        val gattCallback = BlueRemoterGattCallback(this@connectGattAwait, did, cont)
        var gatt: BluetoothGatt? = null

        try {
            Logger2.info("BlueRemoterRepository2", "connectGatt")
            gatt = scanResult.device.connectGatt(
                context,
                false,
                gattCallback,
                BluetoothDevice.TRANSPORT_LE
            )
            // A null gatt means no callback will come, so the coroutine is resumed with null here.
            Logger2.info("BlueRemoterRepository2", "connectGatt [${gatt != null}]")
            // The isActive check avoids resuming a continuation that has already completed or been
            // cancelled, since resuming twice throws.
            if (gatt == null && cont.isActive) cont.resume(null)
        } catch (e: Exception) {
            Logger2.warn("BlueRemoterRepository2", "connectGatt Exception: ${e.message}")
            if (cont.isActive) cont.resume(null)
        }

        cont.invokeOnCancellation { cause ->
            gatt?.close()
            ConnectCancelHandler(cause)
        }
    }
}
