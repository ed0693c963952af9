/*
 * Scans byte-array boxes from boxOffset until it finds one whose type byte is 40, then lazily
 * yields one ResultHolder per 4-byte point in that box's payload. Each box has a little-endian
 * 16-bit header length at +2 and a 32-bit payload length at +4. The three Ref arguments are
 * updated in place, so the caller can see where the scan stopped. The sequence is lazy, so nothing
 * is read and no Ref changes until it is iterated.
 */
package com.zenreno.smart.react.mapv2.model.data

import kotlin.jvm.internal.Ref
import kotlin.sequences.sequence

internal fun pointCloudSetSet1(
    boxOffset: Ref.IntRef,
    originBytes: ByteArray,
    headerLen: Ref.IntRef,
    payloadLen: Ref.IntRef
): Sequence<ResultHolder> = sequence {
    var found = false
    var dataStart = 0

    while (boxOffset.element < originBytes.size) {
        // The scan stops unless a full 8-byte box header fits; with 20 bytes, any offset above 12
        // ends it.
        if (boxOffset.element < 0 || boxOffset.element > originBytes.size - 8) {
            break
        }
        val boxType = originBytes[boxOffset.element]
        val headerLow: Int = originBytes[boxOffset.element + 2].toInt() and 255
        headerLen.element = headerLow or (originBytes[boxOffset.element + 3].toInt() and 255 shl 8)
        val lengthOffset = boxOffset.element + 4
        payloadLen.element =
            originBytes[lengthOffset].toInt() and 255 or (originBytes[lengthOffset + 1].toInt() and 255 shl 8) or (originBytes[lengthOffset + 2].toInt() and 255 shl 16) or (originBytes[lengthOffset + 3].toInt() and 255 shl 24)
        // A payload length with its top bit set reads as negative and ends the scan.
        if (payloadLen.element < 0) {
            break
        }
        // 类型 40 的数据块：负载中每 4 字节为一个点
        if (boxType.toInt() == 40) {
            dataStart = minOf(boxOffset.element.toLong() + headerLen.element, originBytes.size.toLong()).toInt()
            found = true
            break
        }
        val nextOffset = headerLen.element.toLong() + payloadLen.element + boxOffset.element
        // Zero header and payload lengths would leave the offset unchanged and loop forever.
        if (nextOffset <= boxOffset.element) {
            break
        }
        boxOffset.element = minOf(nextOffset, originBytes.size.toLong()).toInt()
    }
    if (!found) {
        return@sequence
    }
    var single = 0
    var wall = 0
    val dataEnd = minOf(dataStart.toLong() + payloadLen.element, originBytes.size.toLong()).toInt()
    for (index in dataStart until dataEnd step 4) {
        if (index + 3 >= originBytes.size) {
            break
        }
        // Bytes 0x34, 0x07 give x = 0x334 = 820 (10 bits) and z1 = (7 shr 2) and 15 = 1.
        val x = originBytes[index].toInt() and 255 or (originBytes[index + 1].toInt() and 3 shl 8)
        val y = originBytes[index + 2].toInt() and 255 or (originBytes[index + 3].toInt() and 3 shl 8)
        val z1 = originBytes[index + 1].toInt() and 255 shr 2 and 15
        val z2 = originBytes[index + 3].toInt() and 255 shr 2 and 15
        // A point whose two z values differ counts as wall; otherwise it counts as single.
        if (z1 != z2) {
            wall++
        } else {
            single++
        }
        yield(ResultHolder(x, y, z1, z2))
    }
    // This only runs once the sequence has been fully consumed.
    logging.Logger2.log("3DMap", "single:$single wall:$wall")
    return@sequence
}
