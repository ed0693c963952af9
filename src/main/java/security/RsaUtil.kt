package security

import java.io.ByteArrayOutputStream
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.util.Base64
import javax.crypto.Cipher

/**
 * The app's RSA key pair for one Bluetooth pairing: the hello carries the public key, and the
 * device seals its replies with it. [kind] tags what the pair was made for.
 */
class RsaUtil(val kind: Int) {
    private val keyPair: KeyPair = KeyPairGenerator.getInstance("RSA").run {
        initialize(2048)
        generateKeyPair()
    }

    /** The public key, X.509-encoded, in Base64. */
    fun getPublicKey(): String = Base64.getEncoder().encodeToString(keyPair.public.encoded)

    /** Opens data sealed with the public key, block by block. */
    fun decrypt(data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, keyPair.private)
        val blockSize = 256
        val out = ByteArrayOutputStream(data.size)
        var offset = 0
        while (offset < data.size) {
            val end = minOf(offset + blockSize, data.size)
            out.write(cipher.doFinal(data, offset, end - offset))
            offset = end
        }
        return out.toByteArray()
    }
}
