package com.facebook.internal

import com.zenreno.internal.common.activator.ApConfigFrameCodec
import com.zenreno.internal.common.activator.ApConfigSession
import com.zenreno.internal.common.activator.ConfigWifiPacket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.util.zip.CRC32
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/*
 * Messages of the Bluetooth Wi-Fi configuration: a 3-character version, a 4-byte sequence, a
 * 2-byte type, a 2-byte payload length, the payload, then the CRC-32 of all before it
 * (big-endian throughout). 1.0/1.2 payloads are sealed, A01 payloads are plain TLV.
 */
object BleConfigFrames {
    /** Encodes a 1.0/1.2 message with its payload sealed with AES under [key]; [rsa]'s public half went out with the hello. */
    @JvmStatic
    fun encode(key: ByteArray?, rsa: security.RsaUtil, packet: ConfigWifiPacket): ByteArray {
        val aes = Cipher.getInstance("AES/ECB/PKCS5Padding")
        aes.init(Cipher.ENCRYPT_MODE, SecretKeySpec(aesKey(checkNotNull(key) { "no key" }), "AES"))
        return frame(packet.version, packet.sequence, packet.type, aes.doFinal(packet.payload))
    }

    /** Decodes a 1.0/1.2 message: the payload is opened with AES under [key], or with [rsa] when there is none. */
    @JvmStatic
    fun decode(key: ByteArray?, rsa: security.RsaUtil, frame: ByteArray): ConfigWifiPacket? {
        val packet = unframe(frame) ?: return null
        val payload = try {
            if (key != null) {
                val aes = Cipher.getInstance("AES/ECB/PKCS5Padding")
                aes.init(Cipher.DECRYPT_MODE, SecretKeySpec(aesKey(key), "AES"))
                aes.doFinal(packet.payload)
            } else {
                rsa.decrypt(packet.payload)
            }
        } catch (e: GeneralSecurityException) {
            return null
        }
        return ConfigWifiPacket(packet.version, packet.sequence, packet.type, payload.size.toShort(), payload)
    }

    /** Decodes an A01 message. */
    @JvmStatic
    fun decodeA01(frame: ByteArray): ConfigWifiPacket? = unframe(frame)?.takeIf { it.version == "A01" }

    /** A TLV session's Wi-Fi settings, sealed as the device AP's sessions are ([ApConfigFrameCodec]). */
    @JvmStatic
    fun encodeTlv(session: ApConfigSession, content: ByteArray, gcm: Boolean): ByteArray? =
        ApConfigFrameCodec.OooO0OO(session, content, gcm)

    private fun frame(version: String, sequence: Int, type: Short, payload: ByteArray): ByteArray {
        val buffer = ByteBuffer.allocate(15 + payload.size).order(ByteOrder.BIG_ENDIAN)
        buffer.put(version.toByteArray(Charsets.US_ASCII), 0, 3)
        buffer.putInt(sequence)
        buffer.putShort(type)
        buffer.putShort(payload.size.toShort())
        buffer.put(payload)
        val crc = CRC32().apply { update(buffer.array(), 0, 11 + payload.size) }
        buffer.putInt(crc.value.toInt())
        return buffer.array()
    }

    private fun unframe(frame: ByteArray): ConfigWifiPacket? {
        if (frame.size < 15) return null
        val buffer = ByteBuffer.wrap(frame).order(ByteOrder.BIG_ENDIAN)
        val version = String(frame, 0, 3, Charsets.US_ASCII)
        buffer.position(3)
        val sequence = buffer.int
        val type = buffer.short
        val length = buffer.short.toInt() and 0xFFFF
        if (11 + length + 4 > frame.size) return null
        val crc = CRC32().apply { update(frame, 0, 11 + length) }
        buffer.position(11 + length)
        if (buffer.int != crc.value.toInt()) return null
        return ConfigWifiPacket(version, sequence, type, length.toShort(), frame.copyOfRange(11, 11 + length))
    }

    /** An AES key from [key]: kept at an AES length, else the MD5 of it. */
    private fun aesKey(key: ByteArray): ByteArray =
        if (key.size == 16 || key.size == 24 || key.size == 32) key else MessageDigest.getInstance("MD5").digest(key)
}
