/*
 * Logs the ids and payload size, then sends a protobuf message through the remote device.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

import app.logging.Logger2

internal suspend fun sendPbBlock(
    remoteDevice: BlueRemoteDevice,
    pbId: Long,
    msgId: Int,
    data: ByteArray,
): Boolean {
    Logger2.i("BlueRemoterRepository", "sendPb: [$pbId][$msgId][${data.size}]")
    // A failed Result from sendPb becomes false, so callers see a failure only as a plain false.
    return remoteDevice.sendPb(data, pbId, msgId).getOrDefault(false)
}
