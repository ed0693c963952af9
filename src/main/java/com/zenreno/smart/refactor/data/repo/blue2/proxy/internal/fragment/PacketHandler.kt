/*
 * Reassembles fragmented GATT notifications, per device and packet id, into whole payloads and
 * queues them on bucketChannel for parseCompletedBuckets. Each call refreshes the device's
 * last-seen time in timeouts, which checkMessageTimeout reads. A fragment at offset 0 starts or
 * restarts a packet and records its start time in bucketsById. Fragments at later offsets are
 * added only to a packet that has already started. When the fragment without the more flag
 * arrives, the parts are sorted by offset, checked to tile the payload with no gaps or overlaps,
 * and copied into one array.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy.internal.fragment

import android.os.SystemClock
import android.util.Log
import com.zenreno.smart.refactor.extensions.toHexByte
import app.logging.Logger2
import java.util.concurrent.ConcurrentHashMap

// Fragment layout: [0] packet id, [1] flags (bit 0 set while more fragments follow),
// [2..5] big-endian offset of the payload, [6..] payload.
internal fun GattReceiver2.onPacket(packet: Pair<String, ByteArray>) {
    val deviceId = packet.first
    val raw = packet.second
    timeouts[deviceId] = SystemClock.elapsedRealtime()
    buckets.putIfAbsent(deviceId, ConcurrentHashMap())
    bucketsById.putIfAbsent(deviceId, ConcurrentHashMap())
    // A fragment needs the six header bytes plus at least one payload byte.
    if (raw.size > 6) {
        val packetId = raw[0]
        val hasMore = raw[1].toInt() and 0b00000001 != 0
        // Masking each byte with 0xFF stops sign extension, so bytes 00 00 01 04 give 260. A top
        // byte of 0x80 or higher makes the Int negative, and the check below rejects it.
        val byteStart = raw[2].toInt() and 0xFF shl 24 or
                (raw[3].toInt() and 0xFF shl 16) or
                (raw[4].toInt() and 0xFF shl 8) or
                (raw[5].toInt() and 0xFF)
        if (byteStart < 0) {
            Logger2.warn("GattReceiver2", "packetId[${packetId.toHexByte()}] offset[$byteStart] invalid, ignore it")
            return
        }
        val byBlueId = buckets[deviceId]
        if (byBlueId != null) {
            // Offset 0 replaces any earlier parts under the same id, so a reused id drops stale
            // fragments.
            if (byteStart == 0) {
                byBlueId[packetId] = ConcurrentHashMap<Int, ByteArray>().apply {
                    put(byteStart, raw.copyOfRange(6, raw.size))
                }
                bucketsById[deviceId]?.set(packetId, SystemClock.elapsedRealtime())
            } else {
                // A later fragment with no started packet has nothing to join and is dropped.
                if (!byBlueId.containsKey(packetId)) {
                    Logger2.warn("GattReceiver2", "packetId[${packetId.toHexByte()}] not exists, ignore it")
                    return
                }
                byBlueId[packetId]?.put(byteStart, raw.copyOfRange(6, raw.size))
            }
            if (!hasMore) {
                // The start-time entry goes as soon as the final fragment arrives, whether or not
                // assembly then succeeds.
                bucketsById[deviceId]?.remove(packetId)
                val all = byBlueId[packetId]
                if (all != null) {
                    if (all.size > 1) {
                        Log.i("GattReceiver2", "packetId[${packetId.toHexByte()}] offsets: ${all.keys.sorted().joinToString()}")
                    }
                    val allArray = all.entries.sortedBy { (k, _) -> k }
                    var totalSize = 0L
                    for ((offset, part) in allArray) {
                        // Each offset must equal the total size of the parts before it. Parts at 0
                        // (10 bytes) and 10 (5 bytes) give 15. A part at 8 after a 10-byte part
                        // overlaps it, and that discards the whole packet.
                        if (offset.toLong() != totalSize) {
                            byBlueId.remove(packetId)
                            Logger2.warn("GattReceiver2", "packetId[${packetId.toHexByte()}] offset[$offset] not contiguous, ignore it")
                            return
                        }
                        totalSize += part.size
                    }
                    // Summing in a Long lets a total above Int.MAX_VALUE be caught before the
                    // array is allocated.
                    if (totalSize > Int.MAX_VALUE) {
                        byBlueId.remove(packetId)
                        Logger2.warn("GattReceiver2", "packetId[${packetId.toHexByte()}] size[$totalSize] invalid, ignore it")
                        return
                    }
                    val allByteArray = ByteArray(totalSize.toInt()).apply {
                        allArray.forEach { it.value.copyInto(this, it.key) }
                    }
                    byBlueId.remove(packetId)
                    // Sending under lock stops it from interleaving with the drain and refill in
                    // onBlueDisconnect.
                    synchronized(lock) {
                        bucketChannel.trySend(
                            BucketElement2(packetId = packetId, did = deviceId, data = allByteArray)
                        )
                    }
                } else {
                    Logger2.warn("GattReceiver2", "packetId[${packetId.toHexByte()}] last not exists, ignore it")
                }
            }
        }
    } else {
        Logger2.warn("GattReceiver2", "rawSize[${raw.size}] is too small")
    }
}
