/*
 * Writes one frame to a characteristic as a write without response, retries once on failure, and
 * reports the outcome through onResult. Which write API is used depends on the Android version.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy.internal.fragment

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothStatusCodes
import android.os.Build
import kotlinx.coroutines.delay
import app.logging.Logger2

/**
 * One frame to write to device [did]; [onResult] gets whether the stack accepted the write.
 */
class GattRequest(
    @JvmField val did: String,
    val gatt: BluetoothGatt,
    val sendCharacteristic: BluetoothGattCharacteristic,
    val data: ByteArray,
    val pbId: Long,
    val msgId: Int,
    val sequenceId: Int,
    val onResult: (Boolean) -> Unit,
) {
    /** Up to two attempts, 10 ms apart; reports the outcome through [onResult]. */
    suspend fun send() {
        var written = false
        // There are at most two attempts. If attempt 0 fails, send waits 10 ms and runs attempt 1;
        // there is no wait after the last attempt.
        for (attempt in 0 until 2) {
            written = writeOnce(attempt)
            if (written) break
            if (attempt == 0) delay(10L)
        }
        // onResult runs exactly once per send, with false when both attempts failed or threw.
        onResult(written)
    }

    private fun writeOnce(num: Int): Boolean = runCatching {
        // From API 33 the data goes into the call itself, and an attempt succeeds only when the
        // returned status equals BluetoothStatusCodes.SUCCESS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            gatt.writeCharacteristic(sendCharacteristic, data, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE)
                .also { Logger2.d(TAG, "write [$it] [$did] [$pbId] [$msgId] [$sequenceId] [$num] [${data.size}]") } ==
                BluetoothStatusCodes.SUCCESS
        } else {
            // Before API 33 the data and write type are set on the characteristic object itself,
            // and the boolean from writeCharacteristic is the result.
            sendCharacteristic.value = data
            sendCharacteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            gatt.writeCharacteristic(sendCharacteristic)
                .also { Logger2.d(TAG, "write (legacy) [$it] [$did] [$pbId] [$msgId] [$sequenceId] [$num] [${data.size}]") }
        }
    }.onFailure {
        // An exception thrown by the write is logged and counted as a failed attempt, so it leads
        // to the retry.
        Logger2.i(TAG, "write failed [$did] [$pbId] [$msgId] [$sequenceId] ${it.message}")
    }.getOrElse { false }

    private companion object {
        const val TAG = "GattRequest2"
    }
}
