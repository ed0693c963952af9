/*
 * Carries out the secret module's operations. It encrypts images with a one-off AES key sealed by
 * an RSA public key, decrypts packets through SecretDecryptUtils and generates RSA key pairs
 * shaped by RsaKeyUtils options. Each public method returns a Result instead of throwing, and logs
 * only lengths on start, success and failure, so the bridge module decides how errors are
 * reported. Argument problems surface as IllegalArgumentException, a type that
 * SecretModuleException also extends.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.zenreno.internal.common.util.Base642 as Base64Utils
import crypto.AesUtils
import decrypt.SecretDecryptUtils
import com.zenreno.smart.utils.LogUtils
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.security.interfaces.RSAPrivateCrtKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * Secret 模块的实际实现。
 *
 * 职责：
 * - 实现业务逻辑（加密文件、解密、RSA 生成等）。
 * - 将错误映射成业务错误码。
 */
class RRSecretTurboModuleImpl {

    /**
     * Checks run in order: blank data, then an unknown or blank fileType, then any type other than
     * image. Each throws inside runCatching. Matching is case-sensitive, so "IMAGE" fails the
     * lookup, while "video" parses but is rejected as unsupported.
     */
    fun apiEncryptImageBase64(
        fileType: String?,
        imageBase64: String?,
    ): Result<String> = runCatching {
        if (imageBase64.isNullOrBlank()) {
            throw IllegalArgumentException("fileDataBase64 is null or empty")
        }

        val encryptType = EncryptFileType.fromRaw(fileType)
            ?: throw IllegalArgumentException("invalid fileType '$fileType', expected: image")

        if (encryptType != EncryptFileType.IMAGE) {
            throw IllegalArgumentException("only supports fileType=image")
        }

        // getOrThrow rethrows encryptImage's failure, so the outer runCatching returns it
        // unchanged.
        encryptImage(imageBase64).getOrThrow()
    }

    /**
     * 用随机 AES 密钥和 IV 加密图片，AES 密钥再用 RSA 公钥加密；
     * 结果为 [加密后的密钥 | IV | 密文] 拼接后的 Base64。
     */
    private fun encryptImage(imageBase64: String): Result<String> {
        if (imageBase64.isBlank()) {
            return Result.failure(IllegalArgumentException("imageBase64 is blank"))
        }
        return runCatching {
            val imageBytes = Base64Utils.decode(imageBase64)
            val aesKey = ByteArray(32)
            // Each call draws a fresh 32-byte key and 16-byte IV, so encrypting the same image
            // twice gives different output.
            SecureRandom().nextBytes(aesKey)
            val iv = ByteArray(16)
            SecureRandom().nextBytes(iv)
            val encryptedImage = AesUtils.encrypt(imageBytes, aesKey, iv)
            val publicKeyPem =
                "\n            MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAoDKauL8q6p+bSpX+ZMhv\n            6zpnY5+50djMArWForPEx4tmap3wkLUKnKvOUzQgxS8MN0yqKMD86FjdUsLImFJJ\n            bL6mbSmcJkdpe+G3wOPn+ylVUqhLPRrMz/sxqonggSoC5nm1OhaW/FqDrPGRLUrE\n            oPNxepSx6mFntwnPXvR7V3ZghU/KtNJcbsVSgjXr0NqkojreHJqlj+regK3OHDhB\n            E4PeH+47zzG7smyO9KT9ejeLw8LlvvQer3l2t5Pp7HZEXox7gsjkPt/xy8wX5lX8\n            gFWUcb9JZPsZ70emMVXp7UAE0OAZTm9NwttNpn/thsxkyYc9NfrPFUKWTyok4b24\n            ug9n8GcVva6W+YVWNtNJ8SI/nqct0iqLRzACJfBwYclyr/IxGttmsAAVoiqIhAtW\n            VIf+ZzGtoGq1DAJDi5RMULhAeHvVS9SapX2ipoBgnqtME2LQ0DBnbFPFtAjXfAq3\n            Z9VjwPpogHzDkQhnUB3/7Bj6LinVvcTsj2aviUyangVUZFHBnv55TGNYicx1211D\n            +ozxZ9kOm0L3650feW3M7Bsky2dBJBVYP8ei7vVIQGt57fvMjjyZzbfY2+42jO8p\n            FWn9SFqa60CEOdW4R1vAkl195jW4ehGa3rOSo3FFYQo7gYQF/tWM57+cqx7pmkua\n            J1/P8v57enanR0h/GCDeAF0CAwEAAQ==\n        "
            // All whitespace, including the literal's newlines and indentation, is stripped before
            // the bytes are decoded as an X.509 SubjectPublicKeyInfo.
            val publicKeyBytes = Base64Utils.decode(Regex("\\s").replace(publicKeyPem, ""))
            val publicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(publicKeyBytes))
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            // With PKCS#1 v1.5 padding, the encrypted key is as long as the RSA modulus in bytes,
            // whatever the 32-byte input.
            val encryptedKey = cipher.doFinal(aesKey)
            val parts = arrayOf(encryptedKey, iv, encryptedImage)
            // The three parts are joined with no length prefixes: a k-byte encrypted key and
            // c-byte ciphertext give k + 16 + c bytes, with the IV at offset k and the ciphertext
            // at k + 16. A reader has to know k from the RSA key size to split the output.
            val output = ByteArray(parts.sumOf { it.size })
            var offset = 0
            for (part in parts) {
                System.arraycopy(part, 0, output, offset, part.size)
                offset += part.size
            }
            Base64Utils.encode(output)
        }
    }

    /**
     * 解密 Base64 数据包并返回结果字符串。
     *
     * @param base64Data Base64 编码的密文包。
     * @param optionsJson 解密参数（JSON）。
     */
    fun decryptPacketBase64(
        base64Data: String?,
        optionsJson: String?
    ): Result<String> {
        LogUtils.info(
            "RRSecretTurboModuleImpl",
            "decryptPacketBase64 start, base64Length=${base64Data?.length}, optionsLength=${optionsJson?.length}"
        )

        // onSuccess and onFailure only log and return the same Result, so the bridge sees the
        // original exception.
        return runCatching {
            SecretDecryptUtils.decryptPacketBase64(base64Data, optionsJson)
        }.onSuccess { result ->
            LogUtils.info("RRSecretTurboModuleImpl", "decryptPacketBase64 success, resultLength=${result.length}")
        }.onFailure { throwable ->
            LogUtils.error(
                "RRSecretTurboModuleImpl",
                "decryptPacketBase64 failed, code=${RsaKeyUtils.errorCode("E_DECRYPT_FAILED", throwable)}, message=${throwable.message}"
            )
        }
    }

    fun generateRSAKeyPair(optionsJson: String?): Result<String> {
        LogUtils.info("RRSecretTurboModuleImpl", "generateRSAKeyPair start, optionsLength=${optionsJson?.length}")
        return runCatching {
            // parseOptions supplies the key size and the strategy later passed to buildKeyJson. An
            // unsupported size makes initialize throw, which becomes a failed Result.
            val strategy = RsaKeyUtils.parseOptions(optionsJson)
            val keySize = strategy.keySize
            LogUtils.info("RRSecretTurboModuleImpl", "generateRSAKeyPair options parsed safely, keySize=$keySize")
            val keyGen = KeyPairGenerator.getInstance("RSA").apply {
                initialize(keySize)
            }
            // Only the CRT form is accepted, and it exposes the modulus, exponents and primes. Any
            // other private key type fails with ERR_KEY_GENERATION_FAILED.
            val privateKey = keyGen.generateKeyPair().private as? RSAPrivateCrtKey
                ?: throw SecretModuleException(
                    "ERR_KEY_GENERATION_FAILED",
                    "generated private key is not RSAPrivateCrtKey",
                )
            RsaKeyUtils.buildKeyJson(privateKey, strategy)
        }.onSuccess { result ->
            val keySize = runCatching { RsaKeyUtils.parseOptions(optionsJson).keySize }.getOrDefault(1024)
            LogUtils.info("RRSecretTurboModuleImpl", "generateRSAKeyPair success, keySize=$keySize, resultLength=${result.length}")
        }.onFailure { throwable ->
            LogUtils.error(
                "RRSecretTurboModuleImpl",
                "generateRSAKeyPair failed, code=${RsaKeyUtils.errorCode("ERR_KEY_GENERATION_FAILED", throwable)}, message=${throwable.message}"
            )
        }
    }

    /**
     * 模块内部错误类型。
     *
     * - 构造函数参数：[code] 对外错误码，[message] 对外错误描述，[cause] 原始异常。
     */
    internal class SecretModuleException(
        val code: String,
        message: String,
        cause: Throwable? = null,
    ) : IllegalArgumentException(message, cause)

    /**
     * fromRaw returns null for null, blank or unmatched text, and otherwise the entry whose raw
     * equals the text exactly. All four entries parse, but apiEncryptImageBase64 accepts only
     * IMAGE.
     */
    private enum class EncryptFileType(val raw: String) {
        FILE("file"),
        IMAGE("image"),
        VIDEO("video"),
        AUDIO("audio");

        companion object {
            fun fromRaw(raw: String?): EncryptFileType? {
                if (raw.isNullOrBlank()) {
                    return null
                }
                return entries.firstOrNull { it.raw == raw }
            }
        }
    }
}
