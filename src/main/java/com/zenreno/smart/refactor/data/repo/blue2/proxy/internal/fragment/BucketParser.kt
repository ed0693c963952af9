/*
 * Consumes assembled buckets from bucketChannel until the channel is closed. Each bucket is passed
 * to handleCompletedBucket with the device's cached local key and its connection nonces.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy.internal.fragment

import com.zenreno.smart.activity.GeneralUtils
import mqtt.dedup.DeviceCache as DeviceCacheManager

internal suspend fun GattReceiver2.parseCompletedBuckets() {
    for (bucketElement in bucketChannel) {
        try {
            val deviceId = bucketElement.did
            val packetId = bucketElement.packetId
            val rawArray = bucketElement.data
            // A bucket is dropped without a log if its device is no longer in proxy.remoteDevices,
            // or if the device has no cached local key or an empty one.
            val currentDevice = proxy.remoteDevices[deviceId]?: continue
            val deviceInfo = DeviceCacheManager.getInstance().getDevice(currentDevice.did)
            val localKey = deviceInfo?.localKey?: continue
            if (localKey.isEmpty()) continue
            handleCompletedBucket(deviceId, packetId, rawArray, localKey, currentDevice.connectNonce, currentDevice.connectActNonce)
        } catch (e: Throwable) {
            GeneralUtils.logMessage("parseCompletedBuckets onFailure: ", e.message, "GattReceiver2")
        }
    }
}
