/*
 * Parses big-endian tag-length-value byte payloads into Tlv objects. parseDeviceHelloPayload reads
 * three entries and an optional fourth, then hands the list to assignTlvs, which routes each entry
 * into a DeviceHelloPayload field by tag. parseWifiListPayload skips a leading entry and collects
 * every later one into a ProducerConsumer. Both return null on too-short input or on any exception
 * while reading.
 */
package com.zenreno.internal.common.activator

import logging.AppLogger
import parser.PayloadParserBase
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList

abstract class PayloadParser : PayloadParserBase() {
    companion object {
        /**
         * Tags 2 and 3 fill pubKey and rand, and tags 1 and 4 fill tlv1 and tlv4.
         */
        private const val TAG_TLV_1 = 1
        private const val TAG_TLV_2 = 2
        private const val TAG_TLV_3 = 3
        private const val TAG_TLV_4 = 4

        @JvmStatic
        fun assignTlvs(payload: DeviceHelloPayload, data: ArrayList<Tlv>) {
            for (tlv in data) {
                when (tlv.tag) {
                    TAG_TLV_1.toShort() -> payload.tlv1 = tlv

                    TAG_TLV_2.toShort() -> payload.pubKey = tlv

                    TAG_TLV_3.toShort() -> payload.rand = tlv

                    TAG_TLV_4.toShort() -> payload.tlv4 = tlv

                    else -> {
                        AppLogger.warn(
                            "DeviceHelloPayloadParser",
                            "buildTLVData unknown tlv tag ${tlv.tag.toInt()}",
                        )
                    }
                }
            }
        }

        // Three mandatory TLV entries (tag, length, value), optionally followed by a fourth
        @JvmStatic
        fun parseDeviceHelloPayload(payloadBytes: ByteArray): DeviceHelloPayload? {
            // Payloads under 96 bytes are rejected before any read.
            val MIN_DEVICE_HELLO = 96
            return if (payloadBytes.size < MIN_DEVICE_HELLO) {
                AppLogger.error("DeviceHelloPayloadParser", "parsePayload error data size small")
                null
            } else {
                try {
                    // Each entry is a two-byte tag, a two-byte length and that many value bytes;
                    // for example 00 02 00 20 followed by 32 bytes gives tag 2 and length 32, and
                    // moves the position 36 bytes on.
                    val packetBytesBuffer = ByteBuffer.wrap(payloadBytes).order(ByteOrder.BIG_ENDIAN)
                    val packetTlvList = ArrayList<Tlv>()
                    var tag = packetBytesBuffer.short
                    var len = packetBytesBuffer.short
                    // A length running past the array end, or a negative one, makes copyOfRange
                    // throw; the catch below turns that into null.
                    var value = payloadBytes.copyOfRange(packetBytesBuffer.position(), (packetBytesBuffer.position() + len))
                    // The position is advanced by hand because copyOfRange reads the backing array
                    // without moving the buffer.
                    packetBytesBuffer.position(packetBytesBuffer.position() + len.toInt())
                    packetTlvList.add(
                        Tlv(
                            tag = tag,
                            length = len,
                            value = value,
                        ),
                    )
                    tag = packetBytesBuffer.short
                    len = packetBytesBuffer.short
                    value = payloadBytes.copyOfRange(packetBytesBuffer.position(), packetBytesBuffer.position() + len)
                    packetBytesBuffer.position(packetBytesBuffer.position() + len.toInt())
                    packetTlvList.add(
                        Tlv(
                            tag = tag,
                            length = len,
                            value = value,
                        ),
                    )
                    tag = packetBytesBuffer.short
                    len = packetBytesBuffer.short
                    value = payloadBytes.copyOfRange(packetBytesBuffer.position(), packetBytesBuffer.position() + len)
                    packetBytesBuffer.position(packetBytesBuffer.position() + len.toInt())
                    packetTlvList.add(
                        Tlv(
                            tag = tag,
                            length = len,
                            value = value,
                        ),
                    )
                    // A fourth entry is read only when bytes remain; fewer than four remaining
                    // bytes make the short read throw BufferUnderflowException, which also gives
                    // null, and any bytes after a fourth entry are ignored.
                    if (packetBytesBuffer.position() < payloadBytes.size) {
                        tag = packetBytesBuffer.short
                        len = packetBytesBuffer.short
                        value = payloadBytes.copyOfRange(
                            packetBytesBuffer.position(),
                            packetBytesBuffer.position() + len,
                        )
                        packetBytesBuffer.position(packetBytesBuffer.position() + len.toInt())
                        packetTlvList.add(
                            Tlv(
                                tag = tag,
                                length = len,
                                value = value,
                            ),
                        )
                    }
                    val deviceHelloPayload = DeviceHelloPayload()
                    // Entries are collected first and assigned afterwards, so each entry's tag,
                    // not its position, decides which field it fills.
                    assignTlvs(deviceHelloPayload, packetTlvList)
                    deviceHelloPayload
                } catch (e: Exception) {
                    AppLogger.error("DeviceHelloPayloadParser", "parsePayload error " + e.message)
                    null
                }
            }
        }

        // Skips the leading TLV entry, then collects all remaining TLV entries
        @JvmStatic
        fun parseWifiListPayload(payloadBytes: ByteArray): ProducerConsumer? {
            // Six bytes is the shortest input accepted; anything shorter returns null without
            // reading.
            return if (payloadBytes.size < 6) {
                AppLogger.error("WifiListResponsePayloadParser", "parsePayload error data size small")
                null
            } else {
                try {
                    val packetBytesBuffer = ByteBuffer.wrap(payloadBytes).order(ByteOrder.BIG_ENDIAN)
                    // The leading entry is read only to move past it; its tag and value are not
                    // kept.
                    var tag = packetBytesBuffer.short
                    var len = packetBytesBuffer.short
                    var value = payloadBytes.copyOfRange(packetBytesBuffer.position(), (packetBytesBuffer.position() + len))
                    packetBytesBuffer.position(packetBytesBuffer.position() + len.toInt())
                    val response = ProducerConsumer()
                    // Starts empty, so a payload holding only the leading entry gives an empty
                    // result rather than null.
                    response.result = emptyList<Tlv>()
                    if (packetBytesBuffer.position() < payloadBytes.size) {
                        val tlvList = ArrayList<Tlv>()
                        // Reads until the position reaches the end exactly; a trailing fragment
                        // shorter than its header or declared length makes a read throw, and the
                        // whole parse then returns null.
                        while (packetBytesBuffer.position() < payloadBytes.size) {
                            tag = packetBytesBuffer.short
                            len = packetBytesBuffer.short
                            value = payloadBytes.copyOfRange(
                                packetBytesBuffer.position(),
                                packetBytesBuffer.position() + len,
                            )
                            packetBytesBuffer.position(packetBytesBuffer.position() + len.toInt())
                            tlvList.add(
                                Tlv(
                                    tag = tag,
                                    length = len,
                                    value = value,
                                ),
                            )
                        }
                        // Set only when at least one entry follows the leading one; entries keep
                        // payload order, and repeated tags are all kept.
                        response.result = tlvList
                    }
                    response
                } catch (e: Exception) {
                    AppLogger.error("WifiListResponsePayloadParser", "parsePayload error " + e.message)
                    null
                }
            }
        }
    }
}
