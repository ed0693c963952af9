/*
 * Writes one byte array to a GATT characteristic using the write-without-response type. send makes
 * at most two attempts, 10 ms apart, and ignores the final Boolean. writeOnce picks the API by
 * platform level: from API 33 it compares the returned status code with SUCCESS, and below that it
 * sets the value and write type on the characteristic and uses the Boolean result. Any exception
 * is logged and counted as a failed attempt.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothStatusCodes
import android.os.Build
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import kotlinx.coroutines.delay
import app.logging.Logger2
import java.util.concurrent.CancellationException

internal data class GattRequest @JvmOverloads constructor(
    val gatt: BluetoothGatt,
    val sendCharacteristic: BluetoothGattCharacteristic,
    val data: ByteArray,
    val pbId: Long,
    val msgId: Int,
    val sequenceId: Int,
    val onSendComplete: (() -> Unit)? = null
) {
    companion object {
        private const val TAG = "GattRequest"
    }

    suspend fun send() {
        sendWithRetry(2, 10L) {
            writeOnce(it)
        }
    }

    /**
     * maxRetries is the number of attempts. With 2, it calls block(0), waits delayMillis, calls
     * block(1), then returns false; there is no wait after the last attempt, and with 0 it returns
     * false without calling block.
     */
    suspend fun sendWithRetry(maxRetries: Int, delayMillis: Long, block: (Int) -> Boolean): Boolean {
        repeat(maxRetries) { index ->
            if (block(index)) return true
            if (index + 1 < maxRetries) delay(delayMillis)
        }
        return false
    }

    private fun writeOnce(num: Int): Boolean {
        return runCatching {
            // TIRAMISU is API level 33, where writeCharacteristic takes the bytes and write type
            // directly and returns an int status.
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                gatt.writeCharacteristic(
                    sendCharacteristic,
                    data,
                    BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                ).also {
                    Logger2.d(TAG, "发送蓝牙数据 [${it}] [${pbId}] [${msgId}] [${sequenceId}] [${num}] [${data.size}]")
                } == BluetoothStatusCodes.SUCCESS
            } else {
                // The older API reads the value and write type stored on the characteristic
                // object, so both are set on it before the write.
                sendCharacteristic.value = data
                sendCharacteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                gatt.writeCharacteristic(sendCharacteristic).also {
                    Logger2.d(TAG, "发送蓝牙数据 deprecated [${it}] [${pbId}] [${msgId}] [${sequenceId}] [${num}] [${data.size}]")
                }
            }
            result
        }.onFailure {
            // API and cancellation errors are expected and not reported
            if (it !is ApiException && it !is IoTApiException && it !is CancellationException && it is Exception) {
                LogUtils.logException("rrRunCatching", it)
            }
            GeneralUtils.logAndFail<Nothing>(it, "rrRunCatching", it)
            Logger2.i(TAG, "发送蓝牙数据 failed [${pbId}] [${msgId}] [${sequenceId}] ${it.message}")
        }.getOrElse { false }
    }
}
