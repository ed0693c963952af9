/*
 * Wraps data in a "PB"-prefixed blob payload and frame, encodes the frame, splits it by MTU and
 * writes it over GATT. It returns false without sending when the device isn't ready, has no cached
 * record or has an empty local key. It returns true once the fragmenter has been called.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

import app.blue.BlobPayload
import app.blue.BlueBlobFrame
import app.iot.log.TimeStampManager
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment.GattFragmenter
import mqtt.dedup.DeviceCache
import app.logging.Logger2
import java.security.SecureRandom

/**
 * One shared generator supplies the random flags value for every frame.
 */
private val nonceRandom = SecureRandom()

internal suspend fun BlueRemoteDevice.sendPbFrames(
    data: ByteArray,
    pbId: Long,
    msgId: Int,
): Boolean {
    if (!isReady()) {
        Logger2.warn(
            "RRBlueRemoteDevice",
            "sendPb nonce invalid connectNonce[${sessionId != 0}] connectActNonce[${peerSessionId != 0}]"
        )
        return false
    }
    val deviceBean = DeviceCache.getInstance().getDevice(did)
    if (deviceBean == null) {
        GeneralUtils.logMessage("sendPb deviceBean is null for did: ", did, "RRBlueRemoteDevice")
        return false
    }

    /**
     *  payload = "PB" + 原始数据体
     */
    val body = ByteArray(8 + data.size - 6).also {
        "PB".toByteArray().copyInto(it, 0, 0) // 复制系统标识身份
        data.copyInto(it, 2, 0) // 复制原始数据体
    }

    val localKey = deviceBean.localKey
    if (localKey.isEmpty()) {
        GeneralUtils.logMessage("sendPb localKey is empty for did: ", did, "RRBlueRemoteDevice")
        return false
    }

    val payload = BlobPayload(body, "L01", 0).also {
        // Each send takes the next sequence value, which is also copied into the frame's msgId.
        it.codecVersionFlag = frameSequence.getAndIncrement()
        it.token = localKey
    }
    val frame = BlueBlobFrame(payload, payload.version).also {
        it.msgId = payload.codecVersionFlag
        it.timestamp = TimeStampManager.getInstance().currentTimeStamp.toInt()
        it.packetIndex = sessionId
        it.packetCount = peerSessionId
        // Gives a value from 1000 to 1000999 inclusive.
        it.flags = nonceRandom.nextInt(1000000) + 1000
    }

    // 分包并调用写入
    val pbFrames = frame.encode()
    val fragmenter = GattFragmenter(mtu)
    val bleKey = checksum.nextByteId()

    fragmenter.fragmentAndSend(
        gattSender,
        gatt,
        sendCharacter,
        bleKey,
        pbFrames,
        pbId,
        msgId,
        frame.msgId,
    )
    return true
}
