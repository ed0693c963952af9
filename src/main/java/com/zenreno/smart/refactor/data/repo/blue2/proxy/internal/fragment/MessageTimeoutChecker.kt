/*
 * Polls every 5 seconds while the scope is active and makes two sweeps over state that onPacket
 * maintains. Devices whose last fragment arrived more than 15 s ago are passed to onBlueTimeout.
 * For each device, packet ids whose first fragment is older than 30 s lose their start-time entry.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy.internal.fragment

import android.os.SystemClock
import com.zenreno.smart.activity.GeneralUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.logging.Logger2

internal suspend fun GattReceiver2.checkMessageTimeout(scope: CoroutineScope) {
    while (scope.isActive) {
        try {
            val now = SystemClock.elapsedRealtime()
            // Example: a last fragment at 100000 ms and now at 115001 ms gives 15001, which is
            // over the limit, so the device times out.
            val timeouted = timeouts.asSequence().filter { now - it.value > 15_000 }.map { it.key }.toList()
            for (d in timeouted) {
                onBlueTimeout(d)
            }
            // Walking snapshots lets the maps change while the sweep runs.
            val remove = bucketsById.entries.toList()
            for ((id, blues) in remove) {
                val timeout = mutableListOf<Byte>()
                val bluesRemove = blues.entries.toList()
                for ((bid, bidTime) in bluesRemove) {
                    // Only bucketsById is pruned here. The partial fragments in buckets stay until
                    // a new offset-0 fragment with the same id replaces them or the device
                    // disconnects.
                    if (now - bidTime > 30_000) {
                        timeout.add(bid)
                        Logger2.warn("GattReceiver2", "check packet [$id] [${bid.toInt()}] timeout [$now][$bidTime]")
                    }
                }
                for (t in timeout) {
                    blues.remove(t)
                }
            }
        } catch (e: Throwable) {
            GeneralUtils.logMessage("timeout checker failed: ", e.message, "GattReceiver2")
        }
        delay(5000)
    }
}
