package com.zenreno.internal.common.activator

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The TLV bodies of the Bluetooth handshake: each entry is a big-endian 2-byte tag, a 2-byte length
 * and that many bytes.
 */
object TlvCodec {
    private const val TAG_FLAG: Short = 1
    private const val TAG_PUB_KEY: Short = 2
    private const val TAG_RAND: Short = 3
    private const val TAG_HMAC: Short = 4

    /** All entries of [data]; null when an entry runs past the end. */
    @JvmStatic
    fun parse(data: ByteArray): List<Tlv>? {
        val buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN)
        val entries = ArrayList<Tlv>()
        while (buffer.remaining() >= 4) {
            val tag = buffer.short
            val length = buffer.short
            if (length < 0 || length > buffer.remaining()) return null
            val value = ByteArray(length.toInt())
            buffer.get(value)
            entries.add(Tlv(tag, length, value))
        }
        return entries
    }

    /** The device's hello: flag (1), public key (2) and random (3) are required, the pin HMAC (4) is optional. */
    @JvmStatic
    fun parseDeviceHello(data: ByteArray): DeviceHelloTlvs? {
        val entries = parse(data) ?: return null
        val byTag = entries.associateBy { it.tag }
        val flag = byTag[TAG_FLAG] ?: return null
        val pubKey = byTag[TAG_PUB_KEY] ?: return null
        val rand = byTag[TAG_RAND] ?: return null
        return DeviceHelloTlvs().apply {
            this.flag = flag
            this.pubKey = pubKey
            this.rand = rand
            this.hmac = byTag[TAG_HMAC]
        }
    }

    /** The device's Wi-Fi list: one entry per SSID. */
    @JvmStatic
    fun parseWifiListResponse(data: ByteArray): TlvList? = parse(data)?.let { TlvList(it) }
}

/** The device's hello over Bluetooth: its key material plus the flag and the pin HMAC. */
class DeviceHelloTlvs : HandshakeKeyState() {
    lateinit var flag: Tlv
    var hmac: Tlv? = null
}

class TlvList(val tlvList: List<Tlv>)
