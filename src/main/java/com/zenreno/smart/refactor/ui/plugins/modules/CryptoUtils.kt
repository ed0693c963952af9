/*
 * Provides stateless helpers for argument checks, hashing, HMAC, Base64 and UTF-8 conversion, byte
 * packing and AES-GCM. Most rejected inputs surface as SuperCryptoException with a string code
 * such as E_INVALID_ARGS, so callers handle one exception type. The GCM helpers take raw key and
 * IV bytes, which decodeAesKey and decodeBase64 can produce from text.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.CodingErrorAction
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

object CryptoUtils {
    @JvmField
    val random = SecureRandom()

    fun requireNotEmpty(value: String, name: String) {
        if (value.isEmpty()) {
            throw SuperCryptoException("E_INVALID_ARGS", "$name cannot be empty")
        }
    }

    /**
     * Both bounds are inclusive: with min 1 and max 10, the value 10 passes and 11 throws.
     */
    fun requireInRange(value: Int, min: Int, max: Int, name: String) {
        if (value !in min..max) {
            throw SuperCryptoException("E_INVALID_ARGS", "$name must be between $min and $max")
        }
    }

    /**
     * Matching ignores case, so "sha256" returns "SHA256", and that uppercase name is what digest
     * passes to MessageDigest.
     */
    fun normalizeHashAlgorithm(value: String): String {
        return when (value.uppercase()) {
            "SHA256", "SHA512", "SHA1" -> value.uppercase()
            else -> throw SuperCryptoException("E_UNSUPPORTED_ALGORITHM", "Unsupported hash algorithm")
        }
    }

    fun digest(value: String, algorithm: String, allowSha1: Boolean): String {
        val normalized = normalizeHashAlgorithm(algorithm)
        // This check runs after normalization, so "sha1" in any case is also refused unless
        // allowSha1 is true.
        if (normalized == "SHA1" && !allowSha1) {
            throw SuperCryptoException(
                "E_DEPRECATED_ALGORITHM",
                "SHA1 is deprecated and should not be used for security purposes. Please use SHA256 or SHA512 instead."
            )
        }

        val digest = MessageDigest.getInstance(normalized).digest(value.toByteArray(Charsets.UTF_8))
        return encodeBase64(digest)
    }

    /**
     * The same algorithm name, e.g. "HmacSHA256", is used for both the Mac and the key spec. JCA
     * exceptions from a bad name or key propagate unwrapped.
     */
    fun hmac(data: ByteArray, key: ByteArray, algorithm: String): ByteArray {
        val mac = Mac.getInstance(algorithm)
        mac.init(SecretKeySpec(key, algorithm))
        return mac.doFinal(data)
    }

    fun normalizeMode(value: String): String {
        return when (value.uppercase()) {
            "CBC", "GCM" -> value.uppercase()
            else -> throw SuperCryptoException("E_INVALID_ARGS", "Mode must be GCM or CBC")
        }
    }

    fun decodeBase64(value: String, name: String): ByteArray {
        // Rejects any text that does not re-encode to itself: "QQ" decodes to one byte but
        // re-encodes as "QQ==", so it fails. Decode errors and this mismatch are both rethrown as
        // E_INVALID_ARGS, with the original exception as the cause.
        return runCatching {
            val decoded = Base64.getDecoder().decode(value)
            val normalized = Base64.getEncoder().encodeToString(decoded)
            require(normalized == value) { "Non-canonical Base64" }
            decoded
        }.getOrElse {
            throw SuperCryptoException("E_INVALID_ARGS", "$name must be valid Base64", it)
        }
    }

    fun decodeAesKey(value: String): ByteArray {
        val bytes = decodeBase64(value, "Key")
        // 16, 24 and 32 bytes are the AES-128, AES-192 and AES-256 key sizes.
        if (bytes.size !in intArrayOf(16, 24, 32)) {
            throw SuperCryptoException("E_INVALID_ARGS", "Key must be 16, 24, or 32 bytes for AES")
        }
        return bytes
    }

    fun encodeBase64(bytes: ByteArray): String {
        return Base64.getEncoder().encodeToString(bytes)
    }

    fun decodeUtf8(code: String, message: String, bytes: ByteArray): String {
        return try {
            // REPORT makes bad byte sequences throw instead of being replaced with U+FFFD
            // characters, and the failure carries the caller's own code and message.
            Charsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(bytes))
                .toString()
        } catch (e: CharacterCodingException) {
            throw SuperCryptoException(code, message, e)
        }
    }

    /**
     * Returns exactly 66 big-endian bytes. A 3-byte raw array gives srcFrom 0, copyLen 3 and
     * dstOffset 63, so it is left-padded with zeros. A 67-byte raw array gives srcFrom 1, copyLen
     * 66 and dstOffset 0, so only its last 66 bytes are kept.
     */
    fun toFixed66Bytes(value: BigInteger): ByteArray {
        val raw = value.toByteArray()
        val out = ByteArray(66)
        val srcFrom = maxOf(0, raw.size - 66)
        val copyLen = minOf(raw.size, 66)
        val dstOffset = 66 - copyLen
        System.arraycopy(raw, srcFrom, out, dstOffset, copyLen)
        return out
    }

    fun concatBytes(vararg chunks: ByteArray): ByteArray {
        // Chunks are copied in argument order, so [1,2] and [3] give [1,2,3].
        val totalSize = chunks.sumOf { it.size }
        val result = ByteArray(totalSize)
        var offset = 0
        for (chunk in chunks) {
            System.arraycopy(chunk, 0, result, offset, chunk.size)
            offset += chunk.size
        }
        return result
    }

    fun aesGcmEncrypt(
        plaintext: ByteArray,
        key: ByteArray,
        iv: ByteArray,
        aad: ByteArray?,
    ): ByteArray {
        // The result is the ciphertext followed by the 16-byte tag that the 128-bit setting
        // produces.
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
        if (aad != null) {
            cipher.updateAAD(aad)
        }
        return cipher.doFinal(plaintext)
    }

    fun aesGcmDecrypt(
        payload: ByteArray,
        key: ByteArray,
        iv: ByteArray,
        aad: ByteArray?,
    ): ByteArray {
        // Shorter input cannot even hold the 16-byte tag that aesGcmEncrypt appends.
        if (payload.size < 16) {
            throw SuperCryptoException("E_INVALID_ARGS", "Encrypted payload is too short")
        }
        return try {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
            if (aad != null) {
                cipher.updateAAD(aad)
            }
            cipher.doFinal(payload)
        } catch (e: BadPaddingException) {
            throw SuperCryptoException("E_OPERATION_FAILED", "AES-GCM authentication failed", e)
        } catch (e: IllegalBlockSizeException) {
            throw SuperCryptoException("E_OPERATION_FAILED", "AES-GCM decryption failed", e)
        }
    }

}
