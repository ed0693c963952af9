package com.zenreno.smart.refactor.data.repo.blue2.proxy.internal.fragment

import com.alibaba.fastjson.parser.OooO00o_2
import com.zenreno.smart.refactor.data.repo.blue2.proxy.BlueOffline2 as BlueOfflineDevice
import app.logging.Logger2

internal fun GattReceiver2.onBlueDisconnect(device: BlueOfflineDevice) {
    OooO00o_2.OooOooO("GattReceiver onBlueDisconnect: ", device.did, "GattReceiver2")
    val deviceId = device.did
    Logger2.info("GattReceiver2", "onBlueDisconnect for did: $deviceId")
    buckets.remove(deviceId)
    bucketsById.remove(deviceId)
    // The same lock as the send in onPacket, so no new bucket slips in mid-drain; other devices'
    // buckets keep their order.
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
