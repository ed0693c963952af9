/*
 * Polls every five seconds while the scope is active, using the elapsed-realtime timestamps that
 * PacketReceiver records. A device silent for more than 15 s is reported through
 * GattReceiver.onBlueTimeout. Any unfinished message whose first fragment arrived more than 30 s
 * ago is dropped from pendingMessages.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.logging.Logger

/**
 * 周期检查，处理报文超时
 */
internal class MessageTimeoutChecker(private val r: GattReceiver) {
    suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            try {
                val request = r.request
                val now = SystemClock.elapsedRealtime()
                // 1.检查设备是否超时
                val deviceTimeout = mutableListOf<String>()
                // Ids are collected first so onBlueTimeout is not called while timeouts is being
                // iterated. For example, a last receipt at 100000 ms with now at 115001 ms gives
                // 15001 > 15000, so the device times out.
                r.timeouts.forEach { (did, lastRecvTs) ->
                    if (now - lastRecvTs > 15_000L) {
                        deviceTimeout.add(did)
                    }
                }
                deviceTimeout.forEach { did ->
                    r.onBlueTimeout(did)
                }
                // 2.检查报文是否超时
                r.pendingMessages.entries.toList().forEach { (did, timestamps) ->
                    val messageTimeout = mutableListOf<Byte>()
                    timestamps.forEach { (packetId, lastRecvTs) ->
                        val dTs = now - lastRecvTs
                        if (dTs > 30_000L) {
                            messageTimeout.add(packetId)
                            Logger.d(TAG,"check packet [$did] [$packetId] timeout [$now][$lastRecvTs]")
                        }
                    }
                    // Removal waits until the scan ends so the timestamps map is not changed while
                    // it is being iterated.
                    messageTimeout.forEach { packetId->
                        timestamps.remove(packetId)
                    }
                }
            } catch (t: Throwable) {
                Logger.e(TAG, "timeout checker failed: ${t.message}")
            }
            // The delay also follows a caught failure, so errors cannot make the loop spin.
            delay(5_000) // 检查间隔
        }
    }
}
