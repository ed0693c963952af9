/*
 * Turns an RSA CRT private key into a JSON string of hex fields, reads the key-size options that
 * go with it, and maps thrown errors to string codes. parseOptions yields the KeySizeOptions whose
 * keySize toKeyPairMap writes next to the key. errorCodeOf returns the code of a DecryptException
 * or SecretModuleException, or the fallback for anything else, including null. Every hex value
 * goes through toHexPadded. An instance holds only the context and a lazily built alias DAO.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.math.BigInteger
import java.security.interfaces.RSAPrivateCrtKey
import kotlin.LazyThreadSafetyMode

class RsaKeyHelper(val context: Context) {

    /**
     * Built from RsaKeyDatabase.getInstance(context) on first read and reused after that;
     * LazyThreadSafetyMode.NONE means the initializer runs without taking a lock.
     */
    val aliasDao: RsaAliasDao by lazy(LazyThreadSafetyMode.NONE) {
        RsaKeyDatabase.getInstance(context).rsaAliasDao()
    }

    companion object {
        /** 支持的 RSA 密钥长度 */
        @JvmField
        val SUPPORTED_KEY_SIZES: Set<Int> = setOf(1024, 2048)

        /**
         * 输出 JSON 字符串，hex 无前缀无分隔符：pub 含 n / e，pri 另含 d / p / q / dmp1 / dmq1 / coeff。
         */
        @JvmStatic
        fun toKeyPairMap(key: RSAPrivateCrtKey, options: KeySizeOptions): String {
            val pub = JsonObject().apply {
                addProperty("n", key.modulus.toHexPadded(padToByte = true))
                // The public exponent is left unpadded, so 65537 becomes "10001", while every
                // other field is padded to whole bytes.
                addProperty("e", key.publicExponent.toHexPadded(padToByte = false))
            }
            val pri = JsonObject().apply {
                addProperty("n", key.modulus.toHexPadded(padToByte = true))
                addProperty("e", key.publicExponent.toHexPadded(padToByte = false))
                addProperty("d", key.privateExponent.toHexPadded(padToByte = true))
                addProperty("p", key.primeP.toHexPadded(padToByte = true))
                addProperty("q", key.primeQ.toHexPadded(padToByte = true))
                addProperty("dmp1", key.primeExponentP.toHexPadded(padToByte = true))
                addProperty("dmq1", key.primeExponentQ.toHexPadded(padToByte = true))
                addProperty("coeff", key.crtCoefficient.toHexPadded(padToByte = true))
            }
            // pub and pri are added as strings that hold serialized JSON, so the outer output
            // nests them as escaped text, not as objects.
            return JsonObject().apply {
                addProperty("algorithm", "RSA")
                add("keySize", JsonPrimitive(options.keySize))
                addProperty("pub", pub.toString())
                addProperty("pri", pri.toString())
            }.toString()
        }

        /**
         * 解密异常与模块异常取其 code，其余返回 fallback。
         */
        @JvmStatic
        fun errorCodeOf(fallback: String, e: Throwable?): String = when (e) {
            is RRSecretDecryptEngine.DecryptException -> e.code
            is RRSecretTurboModuleImpl.SecretModuleException -> e.code
            else -> fallback
        }

        /** 解析 optionsJson，为空或未给出 keySize 时使用 1024 */
        @JvmStatic
        fun parseOptions(optionsJson: String?): KeySizeOptions {
            // Null, empty or whitespace-only input falls back to 1024 without any JSON parsing.
            if (optionsJson == null || optionsJson.isBlank()) {
                return KeySizeOptions(1024)
            }
            // Any throwable from parsing or from asJsonObject, such as input that is not a JSON
            // object, becomes ERR_INVALID_OPTIONS_JSON with the cause kept.
            val json: JsonObject = try {
                com.th3rdwave.safeareacontext.OooO0oO.Oooo0OO(optionsJson).asJsonObject
            } catch (e: Throwable) {
                throw RRSecretTurboModuleImpl.SecretModuleException(
                    "ERR_INVALID_OPTIONS_JSON",
                    "optionsJson is invalid JSON",
                    e
                )
            }
            val element = json.get("keySize")
            val parsed: Int? = if (element == null) {
                null
            } else {
                try {
                    // A JSON number gives its value, and Gson also reads a numeric string such as
                    // "2048" as 2048; text like "abc" throws and is reported as
                    // ERR_INVALID_OPTIONS_JSON.
                    element.asInt
                } catch (e: Throwable) {
                    throw RRSecretTurboModuleImpl.SecretModuleException(
                        "ERR_INVALID_OPTIONS_JSON",
                        "keySize must be a number",
                        e
                    )
                }
            }
            // A missing keySize gives 1024, and any value outside 1024 and 2048, such as 4096,
            // raises ERR_UNSUPPORTED_KEY_SIZE.
            val keySize = parsed ?: 1024
            if (keySize !in SUPPORTED_KEY_SIZES) {
                throw RRSecretTurboModuleImpl.SecretModuleException(
                    "ERR_UNSUPPORTED_KEY_SIZE",
                    "unsupported keySize=$keySize"
                )
            }
            return KeySizeOptions(keySize)
        }

        @JvmStatic
        fun BigInteger.toHexPadded(padToByte: Boolean): String {
            // Hex digits come without a prefix; with padToByte an odd-length string gets one
            // leading zero, so 256 gives "100" and then "0100", while 255 stays "ff".
            val s = toString(16)
            return if (padToByte && s.length % 2 == 1) "0$s" else s
        }
    }
}
