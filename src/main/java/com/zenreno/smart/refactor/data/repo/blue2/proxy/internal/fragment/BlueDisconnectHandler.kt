/*
 * Clears all receive state for a device when it disconnects: its partial fragment maps, its packet
 * start times, its pending timeout and any assembled buckets still queued for parsing. The channel
 * drain and refill run under lock. onPacket holds the same lock while sending, so no new bucket is
 * queued while the queue is being rebuilt.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy.internal.fragment

import android.util.Log
import com.zenreno.smart.refactor.data.repo.blue2.proxy.BlueOffline2 as BlueOfflineDevice
import app.logging.Logger2

internal fun GattReceiver2.onBlueDisconnect(device: BlueOfflineDevice) {
    Log.i("GattReceiver2", "GattReceiver onBlueDisconnect: ${device.did}")
    val deviceId = device.did
    Logger2.info("GattReceiver2", "onBlueDisconnect for did: $deviceId")
    buckets.remove(deviceId)
    bucketsById.remove(deviceId)
    synchronized(lock) {
        // Drain the channel and put back only the buckets of other devices
        val rest = mutableListOf<BucketElement2>()
        while (true) {
            val bucket = bucketChannel.tryReceive().getOrNull()?: break
            if (bucket.did != deviceId) {
                rest.add(bucket)
            }
        }
        for (bucket in rest) {
            bucketChannel.trySend(bucket)
        }
    }
    timeouts.remove(deviceId)
}
