/*
 * Encrypts or decrypts a whole byte array in one call, and each call builds its own Cipher through
 * cipher(), so calls share no state.
 */
package crypto

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** AES in CBC mode with PKCS#5 padding; the key length (16, 24 or 32 bytes) picks AES-128/192/256. */
object AesUtils {
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    @JvmStatic
    fun encrypt(data: ByteArray, key: ByteArray, iv: ByteArray): ByteArray =
        cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(data)

    @JvmStatic
    fun decrypt(data: ByteArray, key: ByteArray, iv: ByteArray): ByteArray =
        cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(data)

    /**
     * init throws if the IV is not 16 bytes long or if the key length fits no AES size.
     */
    private fun cipher(mode: Int, key: ByteArray, iv: ByteArray): Cipher =
        Cipher.getInstance(TRANSFORMATION).apply {
            init(mode, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        }
}
