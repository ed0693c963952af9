package com.zenreno.smart.refactor.data.repo.blue2.proxy

import logging.Logger2

/**
 * Block: send Pb (Protobuf) to the device. Returns true if dispatch succeeded.
 */
internal suspend fun sendPbBlock(
    pbId: Long,
    msgId: Int,
    data: ByteArray,
    remoteDevice: BlueRemoteDevice,
): Boolean {
    Logger2.info(
        "BlueRemoterRepository2",
        "sendPb: [$pbId][$msgId][${data.size}]"
    )
    // A failed Result becomes false, the same as a false success. The log shows ids and size, not
    // the payload.
    return remoteDevice.sendPb(data = data, pbId = pbId, msgId = msgId).getOrDefault(false)
}
