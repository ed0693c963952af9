package com.zenreno.smart.refactor.data.repo.blue2.proxy.internal.fragment

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import app.logging.Logger2

/**
 * Splits one message into frames that each fit a characteristic write and queues them on the
 * device's worker. Frame layout, as GattReceiver2 reassembles it: [0] frame id, [1] flags (bit 0
 * set while more frames follow), [2..5] big-endian offset of the payload, [6..] payload.
 */
class BlueRemoteSender(mtu: Int) {

    private val payloadSize = maxOf(1, mtu - 9)

    /**
     * Returns the frames in the order they were queued; empty data still gives one 6-byte frame.
     */
    fun send(
        sender: GattSender,
        did: String,
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        frameId: Byte,
        data: ByteArray,
        pbId: Long,
        msgId: Int,
        sequenceId: Int,
    ): List<ByteArray> {
        val frames = ArrayList<ByteArray>()
        var offset = 0
        do {
            val size = minOf(payloadSize, data.size - offset)
            val hasMore = offset + size < data.size
            val frame = ByteArray(size + 6)
            frame[0] = frameId
            frame[1] = if (hasMore) 0x81.toByte() else 0x80.toByte()
            frame[2] = (offset ushr 24).toByte()
            frame[3] = (offset ushr 16).toByte()
            frame[4] = (offset ushr 8).toByte()
            frame[5] = offset.toByte()
            System.arraycopy(data, offset, frame, 6, size)
            frames.add(frame)
            offset += size
        } while (offset < data.size)

        Logger2.d(TAG, "send [$did] [$pbId] [$msgId] [$sequenceId] dataSize:${data.size}; fragmentSize:${frames.size}")
        for (frame in frames) {
            sender.enqueue(
                GattRequest(did, gatt, characteristic, frame, pbId, msgId, sequenceId) { written ->
                    if (!written) Logger2.w(TAG, "frame not written [$did] [$pbId] [$msgId] [$sequenceId]")
                }
            )
        }
        return frames
    }

    private companion object {
        const val TAG = "BlueRemoteSender"
    }
}
