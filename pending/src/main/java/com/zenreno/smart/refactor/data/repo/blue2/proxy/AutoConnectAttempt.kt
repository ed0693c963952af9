/*
 * Runs one auto-connect attempt for a single device id, trying cheaper sources first. It returns
 * AlreadyConnected when the id is in connectedDevices. Otherwise it returns FromCache when the
 * earlier scan results yield a device. Failing that, it scans and checks the results again for
 * FromScan. Every other outcome ends as Idle.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy

import com.zenreno.smart.activity.GeneralUtils
import entrypoint.EntryPointAccessor
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel
import logging.AppLog

class AutoConnectAttempt(
    private val repo: BlueRemoterRepository2, private val did: String
) {

    suspend fun connect(): AutoConnectResult {
        GeneralUtils.logMessageWithTwo("autoConnect [", did, "]", "BlueRemoterRepository2")
        // did is taken out of blockList before any lookup, whatever result the attempt returns.
        repo.blockList.remove(did)

        // The permission check is only logged and does not stop the attempt.
        val hasPermission = EntryPointAccessor.hasPermission(repo.context)
        AppLog.info("BlueRemoterRepository2", "autoConnect hasPermission [$hasPermission]")
        val existingDevice = repo.connectedDevices[did]
        if (existingDevice != null) {
            AppLog.info("BlueRemoterRepository2", "autoConnect matched in connectedDevices")
            return AutoConnectResult.AlreadyConnected(existingDevice)
        }
        // The first lookup passes false and the lookup after a scan passes true.
        val fromCache = repo.filterAndConnectScanResults(did, false)
        if (fromCache.isSuccess) {
            val device = fromCache.getOrNull()
            if (device != null) {
                AppLog.info("BlueRemoterRepository2", "autoConnect matched in lastScanResult")
                return AutoConnectResult.FromCache(device)
            }
        }
        fromCache.exceptionOrNull()?.let { ex ->
            GeneralUtils.logMessage("autoConnect use scan cache to connect fail: ", ex.message, "BlueRemoterRepository2")
        }
        // A lookup that failed ends the attempt without scanning. Only a successful lookup that
        // found no device goes on to a scan.
        if (fromCache.isFailure) {
            return AutoConnectResult.Idle
        }
        // With a rendezvous channel, a sender waits until this attempt receives its value.
        val scanJob = Channel<Boolean>(Channel.RENDEZVOUS)
        AppLog.info("BlueRemoterRepository2", "autoConnect startScan")
        withContext(repo.defaultDispatcher) {
            scanForDevice(repo, did, scanJob, 29L)
        }
        // ok is null on timeout or when the channel closes, so only an explicit true leads to the
        // second lookup.
        val ok = withTimeoutOrNull(30.toDuration(DurationUnit.SECONDS)) { scanJob.receiveCatching().getOrNull() }
        AppLog.info("BlueRemoterRepository2", "autoConnect scanMatched [$ok]")
        // Cancelling the channel after the wait means later sends fail instead of waiting for a
        // receiver.
        scanJob.cancel()

        if (ok == true) {
            val fromScan = repo.filterAndConnectScanResults(did, true)
            if (fromScan.isSuccess) {
                val device = fromScan.getOrNull()
                if (device != null) {
                    AppLog.info("BlueRemoterRepository2", "autoConnect matched in lastScanResult 2")
                    return AutoConnectResult.FromScan(device)
                }
            }

            return AutoConnectResult.Idle
        }

        return AutoConnectResult.Idle
    }
}
