package com.zenreno.internal.common.util

import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/** AES-GCM with a 128-bit tag appended to the ciphertext, and no additional data. */
object AesGcmUtils {
    private const val TRANSFORMATION = "AES/GCM/NoPadding"
    private const val TAG_BITS = 128

    @JvmStatic
    fun encryptGCM(data: ByteArray, key: ByteArray, iv: ByteArray): ByteArray? =
        cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(data)

    /** Throws when the tag does not verify (wrong key, iv or altered data). */
    @JvmStatic
    fun decryptGCM(data: ByteArray, key: ByteArray, iv: ByteArray): ByteArray? =
        cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(data)

    private fun cipher(mode: Int, key: ByteArray, iv: ByteArray): Cipher =
        Cipher.getInstance(TRANSFORMATION).apply {
            init(mode, SecretKeySpec(key, "AES"), GCMParameterSpec(TAG_BITS, iv))
        }
}
