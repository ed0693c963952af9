/*
 * Exposes cryptographic helpers to React Native as a Turbo module: random bytes, hex and Base64
 * conversion, SHA-2 digests, HMAC, PBKDF2, scrypt, HKDF, AES-GCM and AES-CBC, and P-521 ECDH.
 * Every overridden method hands its work to launchPromise, which runs it off the caller's thread
 * and either resolves the Promise with the block's value or logs and rejects it with an error
 * code. Numeric arguments arrive as JavaScript doubles and go through toExactInt before any range
 * check. Binary inputs and outputs travel as Base64 strings, while the hex,
 * base64Encode/base64Decode and aesEncrypt/aesDecrypt pairs carry UTF-8 text. aesEncrypt and
 * aesDecrypt share a payload layout and an authentication-key derivation that must stay in step.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator
import org.bouncycastle.crypto.params.KeyParameter
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.zenreno.smart.fbreact.NativeSuperCryptoTurboModuleSpec
import app.logging.Logger2 as DiagnosticLog
import org.bouncycastle.crypto.digests.SHA256Digest as Sha256Digest
import org.bouncycastle.crypto.digests.SHA512Digest as Sha512Digest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext
import app.logging.Logger2
import org.bouncycastle.util.Pack
import scrypt.ListToArrayConverter
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.AlgorithmParameters
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPrivateKeySpec
import java.security.spec.ECPublicKeySpec
import java.util.Arrays
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The module is also its own CoroutineScope, so each bridge call starts a coroutine through
 * launchPromise and returns at once.
 */
class SuperCryptoTurboModule(reactContext: ReactApplicationContext) :
    NativeSuperCryptoTurboModuleSpec(reactContext), CoroutineScope {

    /**
     * The getter runs on every access, so each launch gets its own SupervisorJob and a failing
     * call cannot cancel another.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + SupervisorJob()

    /**
     * Turns a JavaScript number into an Int only when no information is lost: 3.0 gives 3, while
     * 3.5, NaN, Infinity and 3e9 (above Int.MAX_VALUE) all throw E_INVALID_ARGS.
     */
    private fun toExactInt(value: Double, fieldName: String): Int {
        // NaN % 1.0 is NaN and so unequal to 0.0, but the isFinite test rejects NaN and the
        // infinities first anyway.
        if (!value.isFinite() || value % 1.0 != 0.0) {
            throw SuperCryptoException("E_INVALID_ARGS", "$fieldName must be an integer")
        }
        if (value < Int.MIN_VALUE || value > Int.MAX_VALUE) {
            throw SuperCryptoException("E_INVALID_ARGS", "$fieldName is out of range")
        }
        return value.toInt()
    }

    /**
     * Central success and failure path: runCatching catches any Throwable from the block, so
     * validation errors, JCA errors and arithmetic overflow all reach the promise as a rejection
     * rather than escaping the coroutine.
     */
    private fun launchPromise(
        promise: Promise?,
        methodName: String,
        block: () -> Any?
    ) {
        launch {
            // The block's return value, including null, becomes the resolved value, which is how
            // scrypt can resolve with null.
            runCatching(block)
                .onSuccess { result ->
                    promise?.resolve(result)
                }
                .onFailure { error ->
                    val code = (error as? SuperCryptoException)?.code ?: "E_OPERATION_FAILED"
                    // The log line records the method name, the chosen code, the exception class
                    // and its message before the rejection is sent.
                    DiagnosticLog.log(
                        TAG,
                        "$methodName failed: " +
                            "code=$code type=${error::class.java.simpleName} " +
                            "message=${error.message}"
                    )
                    rejectPromise(promise, error)
                }
        }
    }

    /**
     * Maps an error to the reject code: a SuperCryptoException keeps its own code, anything else
     * becomes E_OPERATION_FAILED; both fall back to a generic message when the throwable has none.
     */
    private fun rejectPromise(promise: Promise?, throwable: Throwable) {
        when (throwable) {
            is SuperCryptoException -> {
                promise?.reject(
                    throwable.code,
                    throwable.message ?: "SuperCrypto operation failed",
                    throwable
                )
            }

            else -> {
                promise?.reject(
                    "E_OPERATION_FAILED",
                    throwable.message ?: "SuperCrypto operation failed",
                    throwable
                )
            }
        }
    }

    /**
     * Returns size random bytes as Base64, with size limited to 1 through 1,000,000.
     */
    override fun generateRandomBytes(length: Double, promise: Promise?) {
        launchPromise(promise, "generateRandomBytes") {
            val size = toExactInt(length, "Length")
            CryptoUtils.requireInRange(size, 1, 1_000_000, "Length")
            val bytes = ByteArray(size)
            CryptoUtils.random.nextBytes(bytes)
            CryptoUtils.encodeBase64(bytes)
        }
    }

    /**
     * Same steps and limits as generateRandomBytes; both draw from CryptoUtils.random.
     */
    override fun generateSalt(length: Double, promise: Promise?) {
        launchPromise(promise, "generateSalt") {
            val size = toExactInt(length, "Length")
            CryptoUtils.requireInRange(size, 1, 1_000_000, "Length")
            val bytes = ByteArray(size)
            CryptoUtils.random.nextBytes(bytes)
            CryptoUtils.encodeBase64(bytes)
        }
    }

    /**
     * Hex-encodes the UTF-8 bytes of the text, not the text's characters, so "é" gives the two
     * bytes "c3a9".
     */
    override fun hexEncode(data: String, promise: Promise?) {
        launchPromise(promise, "hexEncode") {
            CryptoUtils.requireNotEmpty(data, "Input data")
            val bytes = data.toByteArray(StandardCharsets.UTF_8)
            val sb = StringBuilder(bytes.size * 2)
            for (byte in bytes) {
                // Masking with 0xFF turns a negative byte such as -1 into 255 ("ff"), and padStart
                // keeps small values two digits wide, so 0x0A gives "0a".
                sb.append((byte.toInt() and 0xFF).toString(16).padStart(2, '0'))
            }
            sb.toString()
        }
    }

    /**
     * Inverse of hexEncode: the hex digits become bytes, which must then form valid UTF-8 text;
     * "4869" gives bytes 0x48 0x69 and so "Hi".
     */
    override fun hexDecode(data: String, promise: Promise?) {
        launchPromise(promise, "hexDecode") {
            if (data.isEmpty()) {
                throw SuperCryptoException("E_INVALID_ARGS", "Input data cannot be empty")
            }
            // Checking even length first guarantees that data[index + 1] below is always in range.
            if (data.length % 2 != 0) {
                throw SuperCryptoException("E_INVALID_ARGS", "Input must be a valid hex string")
            }
            val bytes = ByteArray(data.length / 2)
            var index = 0
            while (index < data.length) {
                // Character.digit returns -1 for a non-hex character and accepts both cases, so
                // "4A" and "4a" decode the same.
                val high = Character.digit(data[index], 16)
                val low = Character.digit(data[index + 1], 16)
                if (high < 0 || low < 0) {
                    throw SuperCryptoException("E_INVALID_ARGS", "Input must be a valid hex string")
                }
                // The high digit fills the top four bits: '4' and '1' give (4 shl 4) or 1 = 0x41.
                bytes[index / 2] = ((high shl 4) or low).toByte()
                index += 2
            }
            CryptoUtils.decodeUtf8(
                "E_INVALID_ARGS",
                "Failed to decode hex data as UTF-8",
                bytes
            )
        }
    }

    /**
     * Base64 of the UTF-8 bytes of the text; empty text is rejected rather than encoded to an
     * empty string.
     */
    override fun base64Encode(data: String, promise: Promise?) {
        launchPromise(promise, "base64Encode") {
            CryptoUtils.requireNotEmpty(data, "Input data")
            CryptoUtils.encodeBase64(data.toByteArray(StandardCharsets.UTF_8))
        }
    }

    /**
     * Expects Base64 that decodes to valid UTF-8 text, and returns that text.
     */
    override fun base64Decode(data: String, promise: Promise?) {
        launchPromise(promise, "base64Decode") {
            CryptoUtils.requireNotEmpty(data, "Input data")
            CryptoUtils.decodeUtf8(
                "E_INVALID_ARGS",
                "Failed to decode data as UTF-8",
                CryptoUtils.decodeBase64(data, "Input")
            )
        }
    }

    /**
     * Digest of the text's UTF-8 form; the false flag selects the output format of
     * CryptoUtils.digest, which verifyHash calls with true instead.
     */
    override fun sha256(data: String, promise: Promise?) {
        launchPromise(promise, "sha256") {
            CryptoUtils.requireNotEmpty(data, "Input data")
            CryptoUtils.digest(data, "SHA256", false)
        }
    }

    override fun sha512(data: String, promise: Promise?) {
        launchPromise(promise, "sha512") {
            CryptoUtils.requireNotEmpty(data, "Input data")
            CryptoUtils.digest(data, "SHA512", false)
        }
    }

    /**
     * Always rejects with E_DEPRECATED_ALGORITHM once the input is non-empty; an empty string gets
     * the empty-input error first.
     */
    override fun sha1(data: String, promise: Promise?) {
        launchPromise(promise, "sha1") {
            CryptoUtils.requireNotEmpty(data, "Input data")
            throw SuperCryptoException(
                "E_DEPRECATED_ALGORITHM",
                "SHA1 is deprecated and should not be used for security purposes. " +
                    "Please use SHA256 or SHA512 instead."
            )
        }
    }

    /**
     * Only the key is checked for emptiness here, so an empty data string is authenticated;
     * hmacSha512 below rejects it.
     */
    override fun hmacSha256(data: String, key: String, promise: Promise?) {
        launchPromise(promise, "hmacSha256") {
            CryptoUtils.requireNotEmpty(key, "Key")
            val dataBytes = data.toByteArray(StandardCharsets.UTF_8)
            val keyBytes = key.toByteArray(StandardCharsets.UTF_8)
            CryptoUtils.encodeBase64(
                CryptoUtils.hmac(dataBytes, keyBytes, "HmacSHA256")
            )
        }
    }

    override fun hmacSha512(data: String, key: String, promise: Promise?) {
        launchPromise(promise, "hmacSha512") {
            CryptoUtils.requireNotEmpty(data, "Data")
            CryptoUtils.requireNotEmpty(key, "Key")
            val dataBytes = data.toByteArray(StandardCharsets.UTF_8)
            val keyBytes = key.toByteArray(StandardCharsets.UTF_8)
            CryptoUtils.encodeBase64(
                CryptoUtils.hmac(dataBytes, keyBytes, "HmacSHA512")
            )
        }
    }

    /**
     * Derives keyLen bytes with PBKDF2 over SHA-256 or SHA-512; the password is taken as UTF-8 and
     * the salt as Base64.
     */
    override fun pbkdf2(
        password: String,
        salt: String,
        iterations: Double,
        keyLen: Double,
        algorithm: String,
        promise: Promise?
    ) {
        launchPromise(promise, "pbkdf2") {
            val iterationCount = toExactInt(iterations, "Iterations")
            val derivedLength = toExactInt(keyLen, "Key length")
            CryptoUtils.requireNotEmpty(password, "Password")
            CryptoUtils.requireNotEmpty(salt, "Salt")
            // Iterations must lie in 10,000 through 10,000,000 and the key length in 1 through 512
            // bytes.
            CryptoUtils.requireInRange(iterationCount, 10_000, 10_000_000, "Iterations")
            CryptoUtils.requireInRange(derivedLength, 1, 512, "Key length")

            val saltBytes = CryptoUtils.decodeBase64(salt, "Salt")
            // The algorithm name is matched after uppercase(), so "sha256" and "SHA256" both work,
            // while "SHA-256" is rejected.
            val generator = when (algorithm.uppercase()) {
                "SHA256" -> PKCS5S2ParametersGenerator(Sha256Digest())
                "SHA512" -> PKCS5S2ParametersGenerator(Sha512Digest())
                else -> throw SuperCryptoException(
                    "E_UNSUPPORTED_ALGORITHM",
                    "Unsupported hash algorithm"
                )
            }
            generator.init(password.toByteArray(StandardCharsets.UTF_8), saltBytes, iterationCount)
            // generateDerivedParameters takes a length in bits, so a 32-byte key asks for 32 * 8 =
            // 256.
            val key = (generator.generateDerivedParameters(derivedLength * 8) as KeyParameter).key
            CryptoUtils.encodeBase64(key)
        }
    }

    /**
     * Derives keyLen bytes with scrypt after range checks on N, r, p and a memory estimate; the
     * password is UTF-8, the salt Base64.
     */
    override fun scrypt(
        password: String,
        salt: String,
        n: Double,
        r: Double,
        p: Double,
        keyLen: Double,
        promise: Promise?
    ) {
        launchPromise(promise, "scrypt") {
            val n1 = toExactInt(n, "N")
            val r1 = toExactInt(r, "r")
            val p1 = toExactInt(p, "p")
            val dkLen = toExactInt(keyLen, "Key length")
            CryptoUtils.requireNotEmpty(password, "Password")
            CryptoUtils.requireNotEmpty(salt, "Salt")
            CryptoUtils.requireInRange(n1, 16_384, 1_048_576, "N")
            CryptoUtils.requireInRange(r1, 8, 32, "r")
            CryptoUtils.requireInRange(p1, 1, 16, "p")
            CryptoUtils.requireInRange(dkLen, 1, 512, "Key length")
            // A power of two has a single set bit, so n AND (n - 1) is zero: 16384 (0x4000) AND
            // 16383 (0x3FFF) gives 0, while 20000 leaves bits set.
            val powerOfTwoRemainder = (n1 - 1) and n1
            if (powerOfTwoRemainder != 0) {
                throw SuperCryptoException("E_INVALID_ARGS", "N must be a power of 2")
            }

            // Estimates memory as 128*N*r + 32*r*(N+2)*4 + 1 MiB with overflow-checked math;
            // N=16384, r=8 gives 16,777,216 + 16,779,264 + 1,048,576 = 34,605,056 bytes, under the
            // limit, while N=65536, r=8 exceeds it.
            val memory = Math.addExact(
                Math.addExact(
                    Math.multiplyExact(
                        Math.multiplyExact(128L, n1.toLong()),
                        r1.toLong()
                    ),
                    Math.multiplyExact(
                        Math.multiplyExact(32L, r1.toLong()),
                        Math.addExact(n1.toLong(), 2L)
                    ) * 4L
                ),
                1_048_576L
            )
            if (memory > 67_108_864L) {
                throw SuperCryptoException(
                    "E_INVALID_ARGS",
                    "Scrypt memory must be <= 67108864 bytes"
                )
            }

            val passwordBytes = password.toByteArray(StandardCharsets.UTF_8)
            val saltBytes = CryptoUtils.decodeBase64(salt, "Salt")

            // Scrypt parameter validation; an invalid set is reported and yields null
            val message = when {
                // Unlike the checks above, a failing case here does not reject: it is logged and
                // the promise resolves with null.
                n1 <= 1 || powerOfTwoRemainder != 0 -> "Cost parameter N must be > 1 and a power of 2"
                r1 == 1 && n1 >= 65_536 -> "Cost parameter N must be > 1 and < 65536."
                r1 < 1 -> "Block size r must be >= 1."
                p1 < 1 || p1 > Int.MAX_VALUE / (r1 * 1024) ->
                    "Parallelisation parameter p must be >= 1 and <= ${Int.MAX_VALUE / (r1 * 1024)}" +
                        " (based on block size r of $r1)"

                dkLen < 1 -> "Generated key length dkLen must be >= 1."
                else -> null
            }
            if (message != null) {
                Logger2.logError(message)
                return@launchPromise null
            }

            // Expand with PBKDF2-SHA256, mix every block, then compress with PBKDF2-SHA256
            val blockSize = r1 * 128
            val expander = PKCS5S2ParametersGenerator(Sha256Digest())
            expander.init(passwordBytes, saltBytes, 1)
            // One PBKDF2-SHA256 round fills p blocks of 128*r bytes; p=1, r=8 asks for 1024 bytes,
            // passed as 8192 bits.
            val blockBytes = (expander.generateDerivedParameters(p1 * blockSize * 8) as KeyParameter).key
            // Declared outside the try as nullable so the finally block can wipe it only if it was
            // allocated.
            var blocks: IntArray? = null
            val derived = try {
                // The expanded bytes are read as little-endian 32-bit words; 1024 bytes give 256
                // words.
                val wordCount = blockBytes.size ushr 2
                blocks = IntArray(wordCount)
                var byteOffset = 0
                for (index in 0 until wordCount) {
                    blocks[index] = Pack.littleEndianToInt(blockBytes, byteOffset)
                    byteOffset += 4
                }
                // depth counts how many times N*r is halved to reach 1024 or less, stopping early
                // once N - depth is 2: N=16384, r=8 starts at 131072 and halves seven times to
                // 1024, so depth is 7.
                var cost = n1 * r1
                var depth = 0
                while (n1 - depth > 2 && cost > 1024) {
                    depth++
                    cost = cost ushr 1
                }
                val blockWords = blockSize ushr 2
                var blockOffset = 0
                // Each block of r*32 words is mixed in place at its own offset; p blocks mean p
                // calls.
                while (blockOffset < wordCount) {
                    ListToArrayConverter.smix(blockOffset, n1, depth, r1, blocks)
                    blockOffset += blockWords
                }
                // The mixed words are written back little-endian over the same bytes, which then
                // serve as the salt of the final PBKDF2 round.
                byteOffset = 0
                for (index in 0 until wordCount) {
                    Pack.intToLittleEndian(blocks[index], blockBytes, byteOffset)
                    byteOffset += 4
                }
                val compressor = PKCS5S2ParametersGenerator(Sha256Digest())
                compressor.init(passwordBytes, blockBytes, 1)
                (compressor.generateDerivedParameters(dkLen * 8) as KeyParameter).key
            } finally {
                Arrays.fill(blockBytes, 0.toByte())
                blocks?.let { Arrays.fill(it, 0) }
            }
            CryptoUtils.encodeBase64(derived)
        }
    }

    /**
     * HKDF over HMAC-SHA256 with all three byte inputs given as Base64 and keyLen limited to 1
     * through 512 bytes.
     */
    override fun hkdfSha256(
        ikm: String,
        salt: String,
        info: String,
        keyLen: Double,
        promise: Promise?
    ) {
        launchPromise(promise, "hkdfSha256") {
            val derivedLength = toExactInt(keyLen, "Key length")
            CryptoUtils.requireInRange(derivedLength, 1, 512, "Key length")

            val inputKey = CryptoUtils.decodeBase64(ikm, "IKM")
            // An empty salt is replaced by 32 zero bytes, the SHA-256 output length.
            val saltBytes = if (salt.isEmpty()) {
                ByteArray(32)
            } else {
                CryptoUtils.decodeBase64(salt, "Salt")
            }
            val infoBytes = if (info.isEmpty()) {
                ByteArray(0)
            } else {
                CryptoUtils.decodeBase64(info, "Info")
            }

            // Extract step: CryptoUtils.hmac takes the data first and the key second, so the salt
            // keys an HMAC over the input key material.
            val pseudoRandomKey = CryptoUtils.hmac(inputKey, saltBytes, "HmacSHA256")
            val output = ByteArray(derivedLength)
            var previous = ByteArray(0)
            var offset = 0
            var counter = 1
            // Expand step: each round MACs the previous block, the info bytes and a one-byte
            // counter, and copies as much as is still needed; 40 bytes take two rounds, 32 then 8.
            while (offset < derivedLength) {
                // copyOf grows the concatenation by one zero byte, which the next line overwrites
                // with the counter; the first round has an empty previous block.
                previous = Arrays.copyOf(
                    previous + infoBytes,
                    previous.size + infoBytes.size + 1
                )
                previous[previous.size - 1] = counter.toByte()
                previous = CryptoUtils.hmac(previous, pseudoRandomKey, "HmacSHA256")
                val count = minOf(previous.size, derivedLength - offset)
                System.arraycopy(previous, 0, output, offset, count)
                offset += count
                counter++
            }
            CryptoUtils.encodeBase64(output)
        }
    }

    /**
     * Encrypts UTF-8 text and returns Base64 of the IV followed by the ciphertext; in CBC mode a
     * 32-byte HMAC-SHA256 tag follows.
     */
    override fun aesEncrypt(
        data: String,
        key: String,
        iv: String,
        mode: String,
        promise: Promise?
    ) {
        launchPromise(promise, "aesEncrypt") {
            CryptoUtils.requireNotEmpty(key, "Key")
            val normalizedMode = CryptoUtils.normalizeMode(mode)
            val keyBytes = CryptoUtils.decodeAesKey(key)
            // GCM takes a 12-byte IV, CBC a 16-byte one; an empty iv argument gets a random one of
            // that size.
            val ivSize = if (normalizedMode == "GCM") 12 else 16
            val ivBytes = if (iv.isEmpty()) {
                ByteArray(ivSize).also { CryptoUtils.random.nextBytes(it) }
            } else {
                CryptoUtils.decodeBase64(iv, "IV").also { ivData ->
                    if (ivData.size != ivSize) {
                        throw SuperCryptoException(
                            "E_INVALID_ARGS",
                            "IV must be $ivSize bytes for AES-$normalizedMode"
                        )
                    }
                }
            }
            val dataBytes = data.toByteArray(StandardCharsets.UTF_8)
            if (normalizedMode == "GCM") {
                val ciphertext = CryptoUtils.aesGcmEncrypt(dataBytes, keyBytes, ivBytes, null)
                // GCM output is the 12-byte IV followed by whatever aesGcmEncrypt returns;
                // aesDecrypt splits at the same offset.
                CryptoUtils.encodeBase64(CryptoUtils.concatBytes(ivBytes, ciphertext))
            } else {
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(
                    Cipher.ENCRYPT_MODE,
                    SecretKeySpec(keyBytes, "AES"),
                    IvParameterSpec(ivBytes)
                )
                val encrypted = cipher.doFinal(dataBytes)
                val prefixed = CryptoUtils.concatBytes(ivBytes, encrypted)
                // The MAC key is SHA-256 of a fixed label followed by the AES key, so one caller
                // key serves both jobs; aesDecrypt must use the same label byte for byte.
                val authenticationKey = MessageDigest.getInstance("SHA-256").digest(
                    CryptoUtils.concatBytes(
                        "SuperCrypto AES-CBC authentication key v1".toByteArray(
                            StandardCharsets.UTF_8
                        ),
                        keyBytes
                    )
                )
                // The tag covers the IV as well as the ciphertext; for "hi" the payload is 16 IV +
                // 16 ciphertext + 32 tag = 64 bytes.
                val tag = CryptoUtils.hmac(prefixed, authenticationKey, "HmacSHA256")
                CryptoUtils.encodeBase64(CryptoUtils.concatBytes(prefixed, tag))
            }
        }
    }

    /**
     * Reverses aesEncrypt; the iv argument is not read, since the IV is taken from the front of
     * the payload.
     */
    override fun aesDecrypt(
        encryptedData: String,
        key: String,
        iv: String,
        mode: String,
        promise: Promise?
    ) {
        launchPromise(promise, "aesDecrypt") {
            CryptoUtils.requireNotEmpty(encryptedData, "Encrypted data")
            CryptoUtils.requireNotEmpty(key, "Key")
            val normalizedMode = CryptoUtils.normalizeMode(mode)
            val keyBytes = CryptoUtils.decodeAesKey(key)
            val encryptedBytes = CryptoUtils.decodeBase64(
                encryptedData,
                "Encrypted data"
            )
            if (normalizedMode == "GCM") {
                // A GCM payload must be longer than 28 bytes, the 12-byte nonce plus 16 more.
                if (encryptedBytes.size <= 28) {
                    throw SuperCryptoException(
                        "E_INVALID_ARGS",
                        "Encrypted payload is too short"
                    )
                }
                val nonce = encryptedBytes.copyOf(12)
                val ciphertext = encryptedBytes.copyOfRange(12, encryptedBytes.size)
                CryptoUtils.decodeUtf8(
                    "E_OPERATION_FAILED",
                    "Failed to decode decrypted data as UTF-8",
                    CryptoUtils.aesGcmDecrypt(ciphertext, keyBytes, nonce, null)
                )
            } else {
                // A CBC payload needs 16 bytes of IV plus a 32-byte tag plus at least one
                // ciphertext byte, hence more than 48.
                if (encryptedBytes.size <= 48) {
                    throw SuperCryptoException(
                        "E_INVALID_ARGS",
                        "Encrypted payload is too short"
                    )
                }
                val ivBytes = encryptedBytes.copyOf(16)
                val ciphertext = encryptedBytes.copyOfRange(
                    16,
                    encryptedBytes.size - 32
                )
                // CBC ciphertext must be a whole number of 16-byte blocks; 16 + 20 + 32 = 68 bytes
                // fails here.
                if (ciphertext.isEmpty() || ciphertext.size % 16 != 0) {
                    throw SuperCryptoException(
                        "E_INVALID_ARGS",
                        "Encrypted payload has an invalid CBC ciphertext length"
                    )
                }
                val remoteTag = encryptedBytes.copyOfRange(
                    encryptedBytes.size - 32,
                    encryptedBytes.size
                )
                val prefixed = encryptedBytes.copyOf(encryptedBytes.size - 32)
                val authenticationKey = MessageDigest.getInstance("SHA-256").digest(
                    CryptoUtils.concatBytes(
                        "SuperCrypto AES-CBC authentication key v1".toByteArray(
                            StandardCharsets.UTF_8
                        ),
                        keyBytes
                    )
                )
                val expectedTag = CryptoUtils.hmac(prefixed, authenticationKey, "HmacSHA256")
                // The tag is checked with MessageDigest.isEqual before the cipher runs, so padding
                // is only examined on data whose tag matched.
                if (!MessageDigest.isEqual(remoteTag, expectedTag)) {
                    throw SuperCryptoException(
                        "E_OPERATION_FAILED",
                        "Encrypted payload authentication failed"
                    )
                }
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(
                    Cipher.DECRYPT_MODE,
                    SecretKeySpec(keyBytes, "AES"),
                    IvParameterSpec(ivBytes)
                )
                CryptoUtils.decodeUtf8(
                    "E_OPERATION_FAILED",
                    "Failed to decode decrypted data as UTF-8",
                    cipher.doFinal(ciphertext)
                )
            }
        }
    }

    /**
     * Byte-oriented GCM: plaintext and AAD arrive as Base64, an empty plaintext encrypts zero
     * bytes, and an empty aad means none is passed.
     */
    override fun aesGcmEncryptBytes(
        plaintext: String,
        key: String,
        iv: String,
        aad: String,
        promise: Promise?
    ) {
        launchPromise(promise, "aesGcmEncryptBytes") {
            val keyBytes = CryptoUtils.decodeAesKey(key)
            val ivBytes = if (iv.isEmpty()) {
                ByteArray(12).also { CryptoUtils.random.nextBytes(it) }
            } else {
                CryptoUtils.decodeBase64(iv, "IV").also { ivData ->
                    if (ivData.size != 12) {
                        throw SuperCryptoException(
                            "E_INVALID_ARGS",
                            "IV must be 12 bytes for AES-GCM"
                        )
                    }
                }
            }
            val plainBytes = if (plaintext.isEmpty()) {
                ByteArray(0)
            } else {
                CryptoUtils.decodeBase64(plaintext, "Plaintext")
            }
            val aadBytes = if (aad.isEmpty()) null else CryptoUtils.decodeBase64(aad, "AAD")
            val encrypted = CryptoUtils.aesGcmEncrypt(plainBytes, keyBytes, ivBytes, aadBytes)
            // Output layout matches aesEncrypt in GCM mode: nonce first, then the encrypted bytes.
            CryptoUtils.encodeBase64(CryptoUtils.concatBytes(ivBytes, encrypted))
        }
    }

    /**
     * Unlike aesDecrypt, exactly 28 bytes are accepted here, and the result is Base64 bytes rather
     * than text.
     */
    override fun aesGcmDecryptBytes(
        encryptedData: String,
        key: String,
        aad: String,
        promise: Promise?
    ) {
        launchPromise(promise, "aesGcmDecryptBytes") {
            val keyBytes = CryptoUtils.decodeAesKey(key)
            val encryptedBytes = CryptoUtils.decodeBase64(
                encryptedData,
                "Encrypted data"
            )
            if (encryptedBytes.size < 28) {
                throw SuperCryptoException(
                    "E_INVALID_ARGS",
                    "Encrypted payload is too short"
                )
            }
            val nonce = encryptedBytes.copyOf(12)
            val ciphertext = encryptedBytes.copyOfRange(12, encryptedBytes.size)
            // The AAD must match the one given to encryption, with empty standing for none on both
            // sides.
            val aadBytes = if (aad.isEmpty()) null else CryptoUtils.decodeBase64(aad, "AAD")
            CryptoUtils.encodeBase64(
                CryptoUtils.aesGcmDecrypt(ciphertext, keyBytes, nonce, aadBytes)
            )
        }
    }

    /**
     * Resolves true or false rather than rejecting on a mismatch; hash must be Base64 of the
     * digest of data.
     */
    override fun verifyHash(data: String, hash: String, algorithm: String, promise: Promise?) {
        launchPromise(promise, "verifyHash") {
            CryptoUtils.requireNotEmpty(data, "Data")
            CryptoUtils.requireNotEmpty(hash, "Hash")
            val normalizedAlgorithm = CryptoUtils.normalizeHashAlgorithm(algorithm)
            // With the true flag, digest returns Base64, which is decoded back to bytes for
            // comparison.
            val expected = CryptoUtils.digest(data, normalizedAlgorithm, true)
            val expectedBytes = CryptoUtils.decodeBase64(hash, "Hash")
            // Despite the names, expectedBytes holds the caller's hash and the decoded bytes the
            // freshly computed digest.
            val actual = Base64.getDecoder().decode(expected).let { bytes ->
                if (expectedBytes.size != bytes.size) {
                    false
                } else {
                    // ORs the XOR of every byte pair, so the result is zero only if all bytes
                    // match, and every byte is visited even after a difference.
                    expectedBytes.indices.fold(0) { acc, index ->
                        acc or (expectedBytes[index].toInt() xor bytes[index].toInt())
                    } == 0
                }
            }
            actual
        }
    }

    override fun generateP521KeyPair(promise: Promise?) {
        launchPromise(promise, "generateP521KeyPair") {
            generateP521KeyPairJson()
        }
    }

    /**
     * ECDH on P-521: private key as 66 big-endian bytes, peer key as a 133-byte uncompressed
     * point, both Base64; the raw shared secret is returned as Base64.
     */
    override fun deriveP521SharedSecret(
        privateKey: String,
        peerPublicKey: String,
        promise: Promise?
    ) {
        launchPromise(promise, "deriveP521SharedSecret") {
            val privateBytes = CryptoUtils.decodeBase64(privateKey, "Private key")
            if (privateBytes.size != 66) {
                throw SuperCryptoException("E_INVALID_ARGS", "Invalid P-521 private key")
            }

            // Curve parameters come from the platform's named secp521r1 definition rather than
            // from the key bytes.
            val algorithmParameters = AlgorithmParameters.getInstance("EC")
            algorithmParameters.init(ECGenParameterSpec("secp521r1"))
            val ecSpec = algorithmParameters.getParameterSpec(ECParameterSpec::class.java)
            val keyFactory = KeyFactory.getInstance("EC")
            // The signum 1 makes the bytes an unsigned scalar, so a leading byte above 0x7F does
            // not turn negative.
            val pkeySpec = ECPrivateKeySpec(BigInteger(1, privateBytes), ecSpec)
            val pkey = keyFactory.generatePrivate(pkeySpec)

            val peerBytes = CryptoUtils.decodeBase64(peerPublicKey, "Peer public key")
            // Uncompressed point layout: prefix 0x04, then X in bytes 1 to 66 and Y in bytes 67 to
            // 132.
            if (peerBytes.size != 133 || peerBytes[0].toInt() != 0x04) {
                throw SuperCryptoException("E_INVALID_ARGS", "Invalid P-521 public key")
            }

            val ecPrivateKey = pkey as ECPrivateKey
            val keySpec = ecPrivateKey.params ?: ecSpec
            val x = BigInteger(1, peerBytes.copyOfRange(1, 67))
            val y = BigInteger(1, peerBytes.copyOfRange(67, 133))
            val point = ECPoint(x, y)
            val publicKeySpec = ECPublicKeySpec(point, keySpec)
            // generatePublic builds the peer key from these coordinates before any key agreement
            // runs.
            val publicKey = keyFactory.generatePublic(publicKeySpec)

            val keyAgreement = KeyAgreement.getInstance("ECDH")
            keyAgreement.init(pkey)
            // The true flag marks this as the last phase, which two-party ECDH needs before
            // generateSecret.
            keyAgreement.doPhase(publicKey, true)

            val secret = keyAgreement.generateSecret()
            CryptoUtils.encodeBase64(secret)
        }
    }

    companion object {
        private const val TAG = "SuperCryptoTurboModule"

        /** A fresh P-521 key pair as the JSON generateP521KeyPair answers with. */
        @JvmStatic
        fun generateP521KeyPairJson(): String {
            // Produces keys in the same encodings that deriveP521SharedSecret accepts.
            val keyPairGenerator = KeyPairGenerator.getInstance("EC")
            val parameters = ECGenParameterSpec("secp521r1")
            keyPairGenerator.initialize(parameters, CryptoUtils.random)
            val keyPair = keyPairGenerator.generateKeyPair()

            val publicKey = keyPair.public as ECPublicKey
            // 521 bits need 66 bytes (65 full bytes cover only 520), so coordinates and scalar are
            // widened to a fixed 66 bytes to keep the layout constant.
            val x = CryptoUtils.toFixed66Bytes(publicKey.w.affineX)
            val y = CryptoUtils.toFixed66Bytes(publicKey.w.affineY)
            val publicBytes = ByteArray(1 + 66 + 66)
            publicBytes[0] = 0x04
            System.arraycopy(x, 0, publicBytes, 1, 66)
            System.arraycopy(y, 0, publicBytes, 67, 66)

            val privateKey = keyPair.private as ECPrivateKey
            val privateBytes = CryptoUtils.toFixed66Bytes(privateKey.s)

            // JSON is built by hand from two Base64 strings under the keys privateKey and
            // publicKey.
            return """{"privateKey":"${CryptoUtils.encodeBase64(privateBytes)}","publicKey":"${CryptoUtils.encodeBase64(publicBytes)}"}"""
        }
    }
}
