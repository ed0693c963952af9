package com.zenreno.smart.refactor.data.repo.blue2.proxy

import logging.Logger2

/**
 * Block: send DPS to the device. Returns true if dispatch succeeded.
 */
internal suspend fun sendDpsBlock(
    msgId: Int,
    data: ByteArray,
    remoteDevice: BlueRemoteDevice,
): Boolean {
    Logger2.info(
        "BlueRemoterRepository2",
        "sendDps: [$msgId][${data.size}]"
    )
    // A failed Result maps to false. The log shows only the id and payload size, never the bytes.
    return remoteDevice.sendDps(data = data, msgId = msgId).getOrDefault(false)
}
