package com.zenreno.internal.common.activator

/**
 * One message of the Bluetooth Wi-Fi configuration: a 3-character version ("1.0", "1.2" or "A01"),
 * the sequence, the message type, the payload's length and the payload.
 */
class ConfigWifiPacket(
    val version: String,
    val sequence: Int,
    val type: Short,
    val length: Short,
    val payload: ByteArray,
)
