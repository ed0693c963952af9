/*
 * Starts a Bluetooth LE scan for one device and reports the outcome on the Boolean channel. It
 * stops any earlier scan and builds a ChannelScanCallback that shares the same repository, device
 * id and channel. If a scanner exists, it stores that callback on the repository and starts a
 * low-latency scan filtered by service UUID. It then launches a coroutine on the repository's
 * scope, kept in scanJob, that stops the scan after the timeout and sends false. Without an LE
 * scanner, false is sent at once and no scan or timer starts.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

import android.annotation.SuppressLint
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.os.ParcelUuid
import com.zenreno.smart.activity.GeneralUtils.logMessage
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import java.util.UUID

internal class StartScanJob(
    val repository: BlueRemoterRepository,
    val deviceId: String,
    val channel: Channel<Boolean>,
    val timeout: Long,
) {
    @SuppressLint("MissingPermission")
    suspend operator fun invoke() {
        // Any earlier scan is stopped before repository.scanCallback is replaced.
        repository.stopScan()

        val scanCallback = ChannelScanCallback(
            repository = repository,
            deviceId = deviceId,
            channel = channel
        )

        // Either a null adapter or a null scanner, as when Bluetooth is off, leads to the early
        // false result.
        val bluetoothLeScanner = repository.bluetoothAdapter?.bluetoothLeScanner
        if (bluetoothLeScanner == null) {
            // A failed send, for example on a closed channel, is only logged, so the method still
            // returns normally.
            try {
                channel.send(false)
            } catch (e: Throwable) {
                logMessage(
                    "channel send failed adapter is null: ",
                    e.message,
                    "BlueRemoterRepository"
                )

            }
            Logger.w("BlueRemoterRepository", "bluetoothLeScanner is null")
            return
        }

        // This is set only after the scanner check, so the null-scanner path leaves the earlier
        // field value in place.
        repository.scanCallback = scanCallback

        // Match only advertisements carrying this service UUID
        val config = ParcelUuid(UUID.fromString("726F626F-C4EB-4040-963B-22076B601071"))
        // A mask with every bit set makes the filter accept only an exact match of the whole
        // service UUID.
        val mask = ParcelUuid.fromString("FFFFFFFF-FFFF-FFFF-FFFF-FFFFFFFFFFFF")
        val filterProxyList =
            listOf(ScanFilter.Builder().setServiceUuid(config, mask).build())
        val scanSettings =
            ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .apply {
                    // This reports every matching advertisement, not just the first match or a
                    // match being lost.
                    setCallbackType(
                        ScanSettings.CALLBACK_TYPE_ALL_MATCHES
                    )
                }
                .build()

        bluetoothLeScanner.startScan(filterProxyList, scanSettings, scanCallback)
        Logger.i("BlueRemoterRepository", "startScan executing")
        // delay takes milliseconds, so a timeout of 10000 gives ten seconds of scanning before
        // false is sent.
        repository.scanJob = repository.scope.launch(repository.dispatcher) {
            delay(timeout)
            Logger.i("BlueRemoterRepository", "startScan timeout")
            // The scan is stopped before the timeout result is sent.
            repository.stopScan()
            try {
                channel.send(false)
            } catch (e: Throwable) {
                logMessage(
                    "channel send failed job timeout: ",
                    e.message,
                    "BlueRemoterRepository"
                )

            }
        }
    }

}
