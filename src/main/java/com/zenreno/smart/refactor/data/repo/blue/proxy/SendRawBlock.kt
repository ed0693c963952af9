/*
 * Wraps outgoing bytes in a BlobPayload keyed with the device's localKey, wraps that in a
 * BlueBlobFrame, encodes it and writes it to GATT in fragments sized by the MTU. If any
 * precondition fails (device not ready, no cached device, empty localKey), it logs and sends
 * nothing. Each send uses one frameSequence value and one checksum byte id.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

import app.blue.BlobPayload
import app.blue.BlueBlobFrame
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment.GattFragmenter
import mqtt.dedup.DeviceCache
import app.logging.Logger2
import app.iot.log.TimeStampManager

internal suspend fun sendRawBlock(remoteDevice: BlueRemoteDevice, data: ByteArray) {
    // Each guard branch yields an empty list instead of returning, so the fragment-count log at
    // the end still runs. The warning shows whether sessionId and peerSessionId are non-zero.
    val fragments = if (!remoteDevice.isReady()) {
        Logger2.w(
            "RRBlueRemoteDevice",
            "sendRaw nonce invalid connectNonce[${remoteDevice.sessionId != 0}] connectActNonce[${remoteDevice.peerSessionId != 0}]",
        )
        emptyList()
    } else {
        // The localKey comes from the DeviceCache entry, so a device with no entry is never sent
        // to.
        val deviceBean = DeviceCache.getInstance().getDevice(remoteDevice.did)
        if (deviceBean == null) {
            GeneralUtils.logMessage("sendRaw deviceBean is null for did: ", remoteDevice.did, "RRBlueRemoteDevice")
            emptyList()
        } else {
            val localKey = deviceBean.localKey
            if (localKey.length == 0) {
                GeneralUtils.logMessage("sendRaw localKey is empty for did: ", remoteDevice.did, "RRBlueRemoteDevice")
                emptyList()
            } else {
                val payload =
                    BlobPayload(
                        data,
                        "L01",
                        0,
                    ).also {
                        // getAndIncrement gives this payload the current sequence value and
                        // advances it, so successive sends carry successive values.
                        it.codecVersionFlag = remoteDevice.frameSequence.getAndIncrement()
                        it.token = localKey
                        if (localKey.length == 0) {
                            GeneralUtils.logMessage(
                                "sendRaw localKey is null for did: ",
                                remoteDevice.did,
                                "RRBlueRemoteDevice",
                            )
                        }
                    }
                val frame =
                    BlueBlobFrame(payload, payload.version)
                        .also {
                            it.timestamp = TimeStampManager.getInstance().currentTimeStamp.toInt()
                            // packetIndex and packetCount are filled with the local and peer
                            // session ids.
                            it.packetIndex = remoteDevice.sessionId
                            it.packetCount = remoteDevice.peerSessionId
                            // Math.random() lies in [0, 1), so flags falls between 1000 and
                            // 1000999 inclusive.
                            it.flags = (Math.random() * 1000000 + 1000).toInt()
                        }

                val encode = frame.encode()
                Logger2.i(
                    "RRBlueRemoteDevice",
                    "sendRaw size: ${encode.size}",
                )
                // The fragments returned here become the list whose size the closing log reports.
                GattFragmenter(remoteDevice.mtu).fragmentAndSend(
                    remoteDevice.gattSender,
                    remoteDevice.gatt,
                    remoteDevice.sendCharacter,
                    remoteDevice.checksum.nextByteId(),
                    encode,
                    0L,
                    0,
                    0,
                )
            }
        }
    }
    Logger2.i(
        "BlueRemoterRepository",
        "sendRaw: ${fragments.size} fragments",
    )
}
