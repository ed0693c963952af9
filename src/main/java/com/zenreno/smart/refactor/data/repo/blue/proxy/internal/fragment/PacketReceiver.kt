/*
 * Reassembles fragmented Bluetooth messages for each device id. Each call stamps the device's
 * arrival time and parses a six-byte header. It then stores the payload in buckets by packet id
 * and offset. On the final fragment, it joins all stored fragments into one array and queues it on
 * bucketChannel for CompletedBucketParser.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment

import android.os.SystemClock
import com.zenreno.smart.refactor.extensions.toHexByte as toHex
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import app.logging.Logger

/**
 * 接收蓝牙数据
 */
internal class PacketReceiver(private val r: GattReceiver) {
    suspend operator fun invoke(d: Pair<String, ByteArray>) {
        val(did, raw) = d
        // Every call refreshes the receive time that MessageTimeoutChecker reads, including calls
        // that are too short to parse.
        r.timeouts[did] = SystemClock.elapsedRealtime()
        r.buckets.putIfAbsent(did, LinkedHashMap())
        r.pendingMessages.putIfAbsent(did, ConcurrentHashMap())

        if (raw.size <= 6) {
            Logger.d(TAG,"rawSize[${raw.size}] is too small")
            return
        }
        // 头部: [0]包id, [1]标志位(bit0为0表示最后一片), [2..5]偏移(大端)
        val packetId = raw[0]
        val isCompleted = raw[1].toInt() and 0x01 == 0
        val offset =
            (raw[2].toInt() and 0xFF shl 24) or
                    (raw[3].toInt() and 0xFF shl 16) or
                    (raw[4].toInt() and 0xFF shl 8) or
                    (raw[5].toInt() and 0xFF)
        // An offset of 0x80000000 or more becomes negative as an Int and is rejected.
        if (offset < 0) {
            Logger.d(TAG,"packetId[${packetId.toHex()}] offset[$offset] invalid, ignore it")
            return
        }
        val byteData = r.buckets[did] ?: return
        // Offset 0 starts a message and replaces any earlier fragments stored under the same
        // packet id.
        if (offset == 0) {
            // 包开始
            val segMap = LinkedHashMap<Int, ByteArray>()
            segMap[offset] = raw.copyOfRange(6, raw.size)
            byteData[packetId] = segMap

            // 收到新报文，开启超时检测
            r.pendingMessages[did]?.put(packetId, SystemClock.elapsedRealtime())
        } else {
            // A fragment whose packet id has no offset-0 start is dropped.
            if (!byteData.containsKey(packetId)) {
                Logger.d(TAG,"packetId[${packetId.toHex()}] not exists, ignore it")
                return
            }
            byteData[packetId]?.put(offset, raw.copyOfRange(6, raw.size))
        }
        if (!isCompleted) return

        r.pendingMessages[did]?.remove(packetId)
        val last = byteData[packetId]
        if (last == null) {
            Logger.d(TAG,"packetId[${packetId.toHex()}] last not exists, ignore it")
            return
        }
        if (last.size > 1) {
            Logger.d(TAG,"packetId[${packetId.toHex()}] offsets: ${last.keys.joinToString()}")
        }
        // fullSize is where the furthest fragment ends. For example, fragments at 0 (100 bytes)
        // and 100 (50 bytes) give 150 for both sizes, while a gap or a missing fragment leaves
        // fullSize above receivedSize.
        val fullSize = last.entries.maxOf { it.key.toLong() + it.value.size }
        val receivedSize = last.values.sumOf { it.size.toLong() }
        if (fullSize > receivedSize || fullSize > Int.MAX_VALUE) {
            Logger.d(TAG,"packetId[${packetId.toHex()}] size[$fullSize] received[$receivedSize] mismatch, ignore it")
            return
        }
        val fullData = ByteArray(fullSize.toInt())
        for ((offset, segment) in last) {
            segment.copyInto(fullData, offset,0, segment.size)
        }
        r.bucketChannel.trySend(
            BucketElement(
                packetId = packetId,
                did =d.first,
                data = fullData
            )
        )
    }
}
