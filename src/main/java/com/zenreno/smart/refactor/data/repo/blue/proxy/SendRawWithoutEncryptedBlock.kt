/*
 * Sends the caller's bytes to GATT in fragments sized by the MTU, with no payload or frame
 * wrapping and no readiness or key checks, then logs how many fragments went out.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment.GattFragmenter
import app.logging.Logger2

internal suspend fun sendRawWithoutEncryptedBlock(remoteDevice: BlueRemoteDevice, data: ByteArray) {
    Logger2.i(
        "RRBlueRemoteDevice",
        "sendRawWithoutEncrypted size: ${data.size}",
    )
    // This is the same fragmenting call as in sendRawBlock, but it gets the raw input rather than
    // an encoded frame.
    val fragments =
        GattFragmenter(remoteDevice.mtu).fragmentAndSend(
            remoteDevice.gattSender,
            remoteDevice.gatt,
            remoteDevice.sendCharacter,
            remoteDevice.checksum.nextByteId(),
            data,
            0L,
            0,
            0,
        )
    Logger2.i(
        "BlueRemoterRepository",
        "sendRawWithoutEncrypted: ${fragments.size} fragments",
    )
}
