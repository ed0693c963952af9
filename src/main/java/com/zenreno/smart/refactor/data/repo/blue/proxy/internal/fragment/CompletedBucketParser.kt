/*
 * Consumes completed messages from the shared bucketChannel and passes each one to
 * GattReceiver.parseCompletedBucket, together with the device's local key and session ids. A
 * message is skipped when its device id does not map to a BlueRemoteDevice in the proxy, or when
 * the cached local key is null or empty.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment

import com.zenreno.smart.refactor.data.repo.blue.proxy.BlueRemoteDevice
import mqtt.dedup.DeviceCache
import kotlinx.coroutines.CoroutineScope
import app.logging.Logger

/**
 * 处理buckets合并后的完整报文
 */
internal class CompletedBucketParser(private val r: GattReceiver) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends for each next element and returns only once bucketChannel is closed.
        for (e in r.bucketChannel) {
            // Catching per element keeps one failing parse from ending the loop.
            try {
                val device = r.proxy.devices[e.did] as? BlueRemoteDevice
                if (device != null) {
                    val localKey = DeviceCache.getInstance().getDevice(device.did)?.localKey
                    if (!localKey.isNullOrEmpty()) {
                        r.parseCompletedBucket(
                            e.did,
                            e.packetId,
                            e.data,
                            localKey,
                            device.sessionId,
                            device.peerSessionId
                        )
                    }
                }
            } catch (t: Throwable) {
                Logger.e(TAG, "parseCompletedBuckets onFailure: ${t.message}")
            }
        }
    }
}
