/*
 * Resolves a ConnectState for device did by trying, in order, the repository's connected devices
 * map, a connect over cached scan results, and a fresh scan followed by a second connect with
 * useNearbyOverride set. Shared state lives on BlueRemoterRepository; each failed step falls
 * through to the next, ending in Idle.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

import com.zenreno.smart.activity.GeneralUtils
import entrypoint.BluerScanUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger2
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class AutoConnectBlock(
    private val did: String,
    private val repository: BlueRemoterRepository
) : suspend (CoroutineScope) -> ConnectState {
    override suspend fun invoke(
        scope: CoroutineScope
    ): ConnectState {
        GeneralUtils.logMessageWithTwo("autoConnect [", did, "]", "BlueRemoterRepository")
        // Added before any early return, so every path leaves did in blockedDevices; this block
        // never removes it.
        repository.blockedDevices.add(did)
        // Only logged; a missing permission does not stop the attempt.
        val hasPermission = BluerScanUtils.hasPermission(repository.context)
        Logger2.info("BlueRemoterRepository", "autoConnect hasPermission [$hasPermission]")

        // A live connection short-circuits the cache and scan steps.
        repository.devices[did]?.let { 
            Logger2.info("BlueRemoterRepository", "autoConnect matched in connectedDevices")
            return AlreadyConnected(it) 
        }

        // A value means the cached results yielded a connection; an exception falls back to a
        // fresh scan.
        val cacheResult = repository.filterAndConnectScanResults(did, useNearbyOverride = false)
        cacheResult
            .getOrNull()
            ?.let {
                Logger2.info("BlueRemoterRepository", "autoConnect matched in lastScanResult")
                return FromCache(it)
            }

        cacheResult
            .exceptionOrNull()
            ?.also {
                Logger2.warn(
                    "BlueRemoterRepository",
                    "autoConnect use scan cache to connect fail: ${it.message}, fallback to fresh scan"
                )
            }

        val matchChannel = Channel<Boolean>()
        
        Logger2.info("BlueRemoterRepository", "autoConnect startScan")
        withContext(repository.dispatcher) {
            startScanBlock(repository, did, matchChannel, 29L)
        }

        // 最多等待30秒
        val scanTimeoutSeconds = 30L
        // Null means the timeout expired or the channel closed without a value.
        val results = withTimeoutOrNull(scanTimeoutSeconds.toDuration(DurationUnit.SECONDS)) {
            matchChannel.receiveCatching().getOrNull()
        }

        Logger2.info("BlueRemoterRepository", "autoConnect scanMatched [$results]")
        matchChannel.close()

        // Only an explicit true proceeds; false, timeout or a closed channel all give Idle.
        if (results != true) {
            return Idle
        }

        val freshResult = repository.filterAndConnectScanResults(did, useNearbyOverride = true)
        freshResult
            .getOrNull()
            ?.let {
                Logger2.info("BlueRemoterRepository", "autoConnect matched in fresh scan")
                return FromScan(it)
            }

        freshResult
            .exceptionOrNull()
            ?.also {
                GeneralUtils.logMessageWithThree(
                    "autoConnect fresh scan connect fail for [",
                    did,
                    "]: ",
                    it.message,
                    "BlueRemoterRepository"
                )
            }
        // A failed fresh connect is logged but still returns Idle.
        return Idle
    }
}
