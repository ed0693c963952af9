package app.holder

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.impl.utils.AndroidLog
import com.zenreno.internal.common.socket.internal.wire.ProtocolVersion
import com.zenreno.internal.common.util.ArgumentChecks as ByteUtil
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoUtils
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Arrays
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Multi-purpose holder; [type] selects which of the behaviours below an instance serves.
 */
class TypedHolder {

    /**
     * Fixed at construction; the parsing constructor always sets it to 11, while the other two
     * constructors take it from the caller.
     */
    @JvmField
    val type: Int

    /**
     * Holds the last visible height in adjustToVisibleFrame, the next free slot index in addEntry,
     * and the command for a parsed frame.
     */
    @JvmField
    var count: Int = 0

    /**
     * Holds the View, the entry LongArray, or the protocol version string, depending on which
     * companion method uses the holder.
     */
    @JvmField
    var value: Any? = null

    /**
     * Holds the LayoutParams, a LongArray kept the same size as the entry array, or the decrypted
     * payload of a parsed frame.
     */
    @JvmField
    var extra: Any? = null

    constructor(type: Int, marker: Boolean) {
        this.type = type
    }

    constructor(count: Int, value: Any?, type: Int, extra: Any?) {
        this.type = type
        this.count = count
        this.value = value
        this.extra = extra
    }

    /**
     * Used by both parsers after the version, CRC and decryption all succeed; the payload is
     * stored in extra.
     */
    constructor(protocolVersion: String, sequence: Int, command: Int, payload: ByteArray, key: ByteArray) {
        type = 11
        value = protocolVersion
        count = command
        extra = payload
    }

    companion object {

        /** Shrinks the layout when something (such as the soft keyboard) covers more than a quarter of the root view. */
        @JvmStatic
        fun adjustToVisibleFrame(holder: TypedHolder) {
            val rect = Rect()
            val view = holder.value as View
            view.getWindowVisibleDisplayFrame(rect)
            val visibleHeight = rect.bottom - rect.top
            // Returns early when the visible height matches the one stored last time, so layout is
            // only requested on a change; count starts at 0, so the first call normally proceeds.
            if (visibleHeight != holder.count) {
                val height = view.rootView.height
                val hidden = height - visibleHeight
                val quarter = height / 4
                val params = holder.extra as ViewGroup.LayoutParams
                // With a root height of 2000 and a visible height of 1200, hidden is 800, which
                // exceeds the quarter of 500, so the height becomes 1200; at 1900 visible, hidden
                // is 100 and the full 2000 is restored.
                if (hidden > quarter) {
                    params.height = height - hidden
                } else {
                    params.height = height
                }
                view.requestLayout()
                holder.count = visibleHeight
            }
        }

        @JvmStatic
        fun isSupportedVersion(version: String?): Boolean {
            // Comparisons are written with the literal on the left, so a null version yields false
            // without throwing.
            return "1.0" == version || "A01" == version || ProtocolVersion.L01.pv == version
                    || ProtocolVersion.V3.pv == version
        }

        /**
         * Each entry takes three longs: left/top, right/bottom, and flags holding the id, the parent id
         * and the distance back to the parent's entry.
         */
        @JvmStatic
        fun addEntry(holder: TypedHolder, id: Int, left: Int, top: Int, right: Int, bottom: Int, parentId: Int) {
            val entries = holder.value as LongArray
            val start = holder.count
            val end = start + 3
            holder.count = end
            val length = entries.size
            // Grows even when the new entry would fit exactly: for size 6 and count 3, end is 6,
            // so both arrays are doubled to 12, keeping extra the same length as value.
            if (length <= end) {
                val newSize = Math.max(length * 2, end)
                holder.value = entries.copyOf(newSize)
                holder.extra = (holder.extra as LongArray).copyOf(newSize)
            }
            val data = holder.value as LongArray
            // Masking top to its low 32 bits stops a negative top from filling the upper half that
            // holds left.
            data[start] = (left.toLong() shl 32) or (top.toLong() and 0xffffffffL)
            data[start + 1] = (bottom.toLong() and 0xffffffffL) or (right.toLong() shl 32)
            val parent = parentId and 0x3ffffff
            // Bit 61 is the only constant flag set; the parent id goes in bits 26–51 and the id in
            // bits 0–25, each cut to 26 bits.
            data[start + 2] = (0L shl 63) or (0L shl 62) or (1L shl 61) or (0L shl 52) or (parent.toLong() shl 26) or
                    (id and 0x3ffffff).toLong()
            if (parentId >= 0) {
                // Scans earlier entries from the nearest backward; the first one whose id matches
                // gets, in its own bits 52–60, the slot distance to this new entry. For a parent
                // at 0 and a child at 3, it stores 3, replacing any earlier child's distance. The
                // distance is cut to 9 bits, and a negative parentId skips the search.
                for (index in start - 3 downTo 0 step 3) {
                    val flagsIndex = index + 2
                    val flags = data[flagsIndex]
                    if ((flags.toInt() and 0x3ffffff) == parent) {
                        data[flagsIndex] = (flags and 0x1ff0000000000000L.inv()) or
                                (((start - index) and 0x1ff).toLong() shl 52)
                        return
                    }
                }
            }
        }

        @JvmStatic
        fun parse(key: String, frame: ByteArray): TypedHolder? {
            val keyBytes = key.toByteArray(Charset.defaultCharset())
            // Fifteen bytes are the smallest frame: 3 version, 4 sequence, 2 command, 2 payload
            // length and a 4-byte CRC.
            if (frame.size < 15) {
                AndroidLog.error("SocketWireFrame", "payload size too small")
                return null
            }
            val versionBytes = ByteArray(3)
            System.arraycopy(frame, 0, versionBytes, 0, 3)
            val version = String(versionBytes, Charset.defaultCharset())
            if (!isSupportedVersion(version)) {
                AndroidLog.error("SocketWireFrame", "pv mismatch " + version)
                return null
            }
            val crcBytes = ByteArray(4)
            // The CRC is read from the last four bytes and checked against everything before them.
            System.arraycopy(frame, frame.size - 4, crcBytes, 0, 4)
            val crc = ByteUtil.readInt(0, crcBytes)
            val bodyLength = frame.size - 4
            val body = ByteArray(bodyLength)
            System.arraycopy(frame, 0, body, 0, frame.size - 4)
            if (crc != ByteUtil.crc(bodyLength, body)) {
                AndroidLog.error("SocketWireFrame", "crc validation fail")
                return null
            }
            // The sequence, command and payload length are read at offsets 3, 7 and 9, and the
            // payload starts at 11; bytes between the payload and the CRC are ignored.
            val sequence = ByteUtil.readInt(3, frame)
            val command = ByteUtil.readShort(7, frame)
            val payloadLength = ByteUtil.readShort(9, frame)
            try {
                // A length that runs past the frame makes the copy throw, and a key of the wrong
                // length makes init throw; both end up in the catch and return null.
                val encrypted = ByteArray(payloadLength)
                System.arraycopy(frame, 11, encrypted, 0, payloadLength)
                val spec = SecretKeySpec(keyBytes, "AES")
                val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, spec)
                val decrypted = cipher.doFinal(encrypted)
                return TypedHolder(version, sequence, command, decrypted, keyBytes)
            } catch (e: Exception) {
                AndroidLog.error("SocketWireFrame", e)
                return null
            }
        }

        @JvmStatic
        fun parseGcm(frame: ByteArray, key: ByteArray): TypedHolder? {
            if (frame.size < 15) {
                AndroidLog.error("SocketWireFrame", "parseGcm payload size too small")
                return null
            }
            val versionBytes = ByteArray(3)
            System.arraycopy(frame, 0, versionBytes, 0, 3)
            val version = String(versionBytes, Charset.defaultCharset())
            if (!isSupportedVersion(version)) {
                AndroidLog.error("SocketWireFrame", "parseGcm pv mismatch " + version)
                return null
            }
            val crcBytes = ByteArray(4)
            System.arraycopy(frame, frame.size - 4, crcBytes, 0, 4)
            val crc = ByteUtil.readInt(0, crcBytes)
            val bodyLength = frame.size - 4
            val body = ByteArray(bodyLength)
            System.arraycopy(frame, 0, body, 0, frame.size - 4)
            if (crc != ByteUtil.crc(bodyLength, body)) {
                AndroidLog.error("SocketWireFrame", "parseGcm crc validation fail")
                return null
            }
            // Rebuilds the version, sequence and command from the parsed fields, leaving out the
            // payload length, to form the input of the digest below.
            val headerParts = arrayOfNulls<ByteArray>(3)
            headerParts[0] = versionBytes
            val sequence = ByteUtil.readInt(3, frame)
            val command = ByteUtil.readShort(7, frame)
            val payloadLength = ByteUtil.readShort(9, frame)
            try {
                val encrypted = ByteArray(payloadLength)
                System.arraycopy(frame, 11, encrypted, 0, payloadLength)
                headerParts[1] = ByteUtil.intToBytes(sequence)
                headerParts[2] = ByteUtil.shortToBytes(command)
                val header = ByteUtil.concat(*headerParts.requireNoNulls())
                // The nonce is the first 12 bytes of the header's SHA-256 digest.
                val digest = MessageDigest.getInstance("SHA-256").digest(header)
                // Any failure here, such as an authentication failure or an invalid key, is caught
                // below and turns into a null result.
                val decrypted = CryptoUtils.aesGcmDecrypt(encrypted, key, Arrays.copyOfRange(digest, 0, 12), null)
                return TypedHolder(version, sequence, command, decrypted, key)
            } catch (e: Exception) {
                AndroidLog.error("SocketWireFrame", e)
                return null
            }
        }
    }
}
