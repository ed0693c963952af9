/*
 * Writes one byte payload to a Bluetooth LE characteristic without waiting for a response,
 * retrying once after a short pause, and hands the final outcome to an optional callback. send
 * drives sendWithRetry, which calls the companion's sendOnce with a zero-based attempt index.
 * sendOnce picks the write API by SDK level, logs the tracking ids, and turns both a rejected
 * write and a thrown error into false.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy.internal.fragment

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.os.Build
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import logging.Logger2

/**
 * 一次 GATT 写请求。
 *
 * 承载待写出的 [data] 与其跟踪 id（[pbId]、[msgId]、[sequenceId]）。
 * 本类只负责写出 raw 字节、跟踪 id，与执行重试 + 检查错误。
 */
internal data class GattRequest2(
    val did: String,
    val gatt: BluetoothGatt,
    val sendCharacteristic: BluetoothGattCharacteristic,
    val data: ByteArray,
    val pbId: Long,
    val msgId: Int,
    val sequenceId: Int,
    val onSendComplete: ((Boolean) -> Unit)?
    ) {
    /**
     * Suspends only for the retry pause. The outcome goes to onSendComplete once, after all
     * attempts, instead of being returned; a null callback drops it.
     */
    internal suspend fun send() {
        val success =
            sendWithRetry(
                { attempt ->
                    sendOnce(this, attempt)
                },
                attempts = 2,
                delayMillis = 10,
            )
        onSendComplete?.invoke(success)
    }

    /**
     * For attempts = 2: if attempt 0 fails, the method waits delayMillis and runs attempt 1. If
     * that also fails, it returns false with no trailing delay, because the last-attempt check
     * comes before the delay.
     */
    private suspend fun sendWithRetry(
        block: (attempt: Int) -> Boolean,
        attempts: Int,
        delayMillis: Long,
    ): Boolean {
        repeat(attempts) { i ->
            if (block(i)) return true
            if (i + 1 >= attempts) return false
            delay(delayMillis)
        }
        // Reached only when attempts is zero or negative, since repeat then runs no iterations and
        // block is never called.
        return false
    }

    private companion object {
        private fun sendOnce(
            request: GattRequest2,
            attempt: Int,
        ): Boolean {
            val success = request.run {
                var sent = false
                val result: Result<Unit> =
                    try {
                        // From API 33 the byte-array overload returns an int status, and 0 is the
                        // success code. Older levels must first set the bytes and write type on
                        // the characteristic object itself, and those settings stay on it after
                        // the call.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            val res =
                                gatt.writeCharacteristic(
                                    sendCharacteristic,
                                    data,
                                    BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE,
                                )
                            Logger2.info(
                                "GattRequest2",
                                "发送蓝牙数据 [$did] " +
                                    "[$res] [$pbId] [$msgId] [$sequenceId] [$attempt] [${data.size}]",
                            )
                            sent = res == 0
                        } else {
                            sendCharacteristic.value = data
                            sendCharacteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                            @Suppress("DEPRECATION")
                            val res = gatt.writeCharacteristic(sendCharacteristic)
                            sent = res
                            Logger2.info(
                                "GattRequest2",
                                "发送蓝牙数据 deprecated [$did] " +
                                    "[$res] [$pbId] [$msgId] [$sequenceId] [$attempt] [${data.size}]",
                            )
                        }
                        Result.success(Unit)
                    } catch (e: Throwable) {
                        // 仅上报非接口、非取消类的异常
                        if (e !is ApiException && e !is IoTApiException && e !is CancellationException &&
                            e is Exception
                        ) {
                            LogUtils.reportError("rrRunCatching", e)
                        }
                        GeneralUtils.failureResult(e, "rrRunCatching", e)
                    }
                // If the catch produced a failed Result, sent is forced to false. This covers the
                // older path, where sent is set before logging, so a write that reported success
                // but then threw still counts as failed.
                result.onFailure {
                    Logger2.error(
                        "GattRequest2",
                        "发送蓝牙数据 failed [$did] " +
                            "[$pbId] [$msgId] [$sequenceId] ${it.message}",
                    )
                    sent = false
                }
                sent
            }
            return success
        }
    }
}
