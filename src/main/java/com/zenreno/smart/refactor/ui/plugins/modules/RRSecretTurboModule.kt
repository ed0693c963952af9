/*
 * Bridges React Native calls for codec, AES-GCM and RSA work to native helpers, and settles each
 * JavaScript promise with a Base64 or string result or a coded rejection. The codec and AES-GCM
 * methods run here against RRCodecApi and AesGcmUtils. File encryption, packet decryption and key
 * generation go to a RRSecretTurboModuleImpl delegate, whose Result this class maps to promise
 * outcomes. Every method uses the nullable promise through safe calls, so with a null promise the
 * call finishes without reporting anything.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import android.util.Base64
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.zenreno.internal.RRCodecApi
import com.zenreno.internal.common.util.AesGcmUtils
import com.zenreno.internal.common.util.Base642 as Base64Utils
import com.zenreno.smart.fbreact.NativeRRSecretTurboModuleSpec
import com.zenreno.smart.refactor.data.di.RRTurboModuleEntryPoint
import entrypoint.EntryPointAccessor
import com.zenreno.smart.utils.LogUtils

/**
 * Secret 模块的 TurboModule 入口。
 *
 * 职责：
 * - 继承 Native Spec。
 * - 通过 EntryPoint 拿到实际实现类 [RRSecretTurboModuleImpl]。
 * - 只做桥接转发。
 */
class RRSecretTurboModule(
    private val reactApplicationContext: ReactApplicationContext,
) : NativeRRSecretTurboModuleSpec(reactApplicationContext) {
    companion object {
        private const val TAG = "RRSecretTurboModule"
    }

    // 通过 EntryPoint 获取实际实现。
    private val delegate: RRSecretTurboModuleImpl = EntryPointAccessor.getEntryPoint(
        reactApplicationContext.applicationContext,
        RRTurboModuleEntryPoint::class.java,
    ).getPluginModule()

    /**
     * Malformed Base64 makes Android's decoder throw IllegalArgumentException, which
     * processAesGcm's runCatching turns into a rejection.
     */
    private fun decodeBase64NoWrap(value: String): ByteArray {
        return Base64.decode(value, Base64.NO_WRAP)
    }

    /**
     * NO_WRAP keeps the result on one line, so strings sent to JavaScript have no embedded
     * newlines.
     */
    private fun encodeBase64NoWrap(value: ByteArray): String {
        return Base64.encodeToString(value, Base64.NO_WRAP)
    }

    /**
     * Shared path for both AES-GCM methods: it decodes the three Base64 inputs, runs the transform
     * and re-encodes its output. A decode error, an exception from the transform and a null output
     * all reject with the same errorCode, so each operation reports one code.
     */
    private fun processAesGcm(
        dataBase64: String,
        keyBase64: String,
        ivBase64: String,
        errorCode: String,
        nullResultMessage: String,
        promise: Promise?,
        transform: (data: ByteArray, key: ByteArray, iv: ByteArray) -> ByteArray?,
    ) {
        val result = runCatching {
            transform(
                decodeBase64NoWrap(dataBase64),
                decodeBase64NoWrap(keyBase64),
                decodeBase64NoWrap(ivBase64),
            )
        }

        // Only one of onSuccess and onFailure runs, so the promise is settled at most once.
        result.onSuccess { output ->
            if (output != null) {
                promise?.resolve(encodeBase64NoWrap(output))
            } else {
                // A null output counts as failure but carries the fixed message, since there is no
                // exception to take one from.
                promise?.reject(errorCode, nullResultMessage)
            }
        }

        result.onFailure { throwable ->
            promise?.reject(errorCode, throwable.message)
        }
    }

    /**
     * Content and key must be non-empty and the key exactly 16 characters. Length counts String
     * chars, not bytes, so a 15-character key is rejected with code -1 before content is decoded.
     * The encode flag reaches RRCodecApi.apiCodec as 1 or 0, and both input and output pass
     * through Base64Utils.
     */
    override fun apiCodecBase64(
        content: String?,
        key: String?,
        encode: Boolean,
        promise: Promise?
    ) {
        if (content.isNullOrEmpty() || key.isNullOrEmpty()) {
            promise?.reject("-1", "content or key is null or empty")
            return
        }
        if (key.length != 16) {
            promise?.reject("-1", "key length must be 16")
            return
        }
        promise?.resolve(
            Base64Utils.encode(
                RRCodecApi.apiCodec(
                    Base64Utils.decode(content),
                    key,
                    if (encode) 1 else 0
                )
            )
        )
    }

    /**
     * Hashes content with the timestamp through RRCodecApi.apiCodec2 and resolves single-line
     * Base64 text. toInt truncates toward zero, so 1700.9 becomes 1700, and values outside Int
     * range clamp to its limits. Content is not validated here and may be null.
     */
    override fun apiDigestBase64(content: String?, timestamp: Double, promise: Promise?) {
        // If Base64.encode yields null, the elvis falls back to an empty array and resolves an
        // empty string.
        promise?.resolve(
            String(
                Base64.encode(
                    RRCodecApi.apiCodec2(content, timestamp.toInt()),
                    Base64.NO_WRAP
                ) ?: ByteArray(0),
                Charsets.UTF_8
            )
        )
    }

    /**
     * A decode error, a thrown exception or a null plaintext all reject with
     * AES_GCM_DECRYPT_ERROR.
     */
    override fun aes256GCMDecryptWithData(
        dataBase64: String,
        keyBase64: String,
        ivBase64: String,
        promise: Promise?
    ) {
        processAesGcm(
            dataBase64 = dataBase64,
            keyBase64 = keyBase64,
            ivBase64 = ivBase64,
            errorCode = "AES_GCM_DECRYPT_ERROR",
            nullResultMessage = "decryptGCM returned null",
            promise = promise,
        ) { data, key, iv ->
            AesGcmUtils.decryptGCM(data, key, iv)
        }
    }

    /**
     * Encrypt counterpart, with AES_GCM_ENCRYPT_ERROR for the same three failure cases.
     */
    override fun aes256GCMEncryptWithData(
        dataBase64: String,
        keyBase64: String,
        ivBase64: String,
        promise: Promise?
    ) {
        processAesGcm(
            dataBase64 = dataBase64,
            keyBase64 = keyBase64,
            ivBase64 = ivBase64,
            errorCode = "AES_GCM_ENCRYPT_ERROR",
            nullResultMessage = "encryptGCM returned null",
            promise = promise,
        ) { data, key, iv ->
            AesGcmUtils.encryptGCM(data, key, iv)
        }
    }

    /** 加密文件数据（目前仅支持 image），结果以 Base64 返回。 */
    override fun apiEncryptFileBase64(
        fileType: String?,
        fileDataBase64: String?,
        promise: Promise?
    ) {
        // The delegate's argument errors (blank data, unknown fileType or a type other than image)
        // are IllegalArgumentException and map to E_INVALID_ARGS. Every other failure becomes
        // E_ENCRYPT_FAILED.
        delegate.apiEncryptImageBase64(fileType = fileType, imageBase64 = fileDataBase64)
            .onSuccess { promise?.resolve(it) }
            .onFailure { throwable ->
                val code =
                    if (throwable is IllegalArgumentException) "E_INVALID_ARGS" else "E_ENCRYPT_FAILED"
                promise?.reject(code, throwable.message, throwable)
            }
    }

    override fun decryptPacketBase64(
        base64Data: String?,
        optionsJson: String?,
        promise: Promise?
    ) {
        // Logs only input lengths, never the data or options, and the delegate logs its own start
        // line too.
        LogUtils.info(
            "RRSecretTurboModule",
            "decryptPacketBase64 bridge start, base64Length=${base64Data?.length}, optionsLength=${optionsJson?.length}"
        )

        delegate.decryptPacketBase64(base64Data = base64Data, optionsJson = optionsJson)
            .onSuccess { result ->
                LogUtils.info(
                    "RRSecretTurboModule",
                    "decryptPacketBase64 bridge success, resultLength=${result.length}"
                )
                promise?.resolve(result)
            }
            .onFailure { throwable ->
                LogUtils.error(
                    "RRSecretTurboModule",
                    "decryptPacketBase64 bridge failed, code=${RsaKeyUtils.errorCode("E_DECRYPT_FAILED", throwable)}, message=${throwable.message}"
                )
                // A DecryptException passes its own code to JavaScript. Any other failure falls
                // back to E_DECRYPT_FAILED.
                if (throwable is RRSecretDecryptEngine.DecryptException) {
                    promise?.reject(throwable.code, throwable.message, throwable)
                } else {
                    promise?.reject("E_DECRYPT_FAILED", throwable.message, throwable)
                }
            }
    }

    override fun generateRSAKeyPair(
        optionsJson: String?,
        promise: Promise?
    ) {
        LogUtils.info(
            "RRSecretTurboModule",
            "generateRSAKeyPair bridge start, optionsLength=${optionsJson?.length}"
        )

        delegate.generateRSAKeyPair(optionsJson = optionsJson)
            .onSuccess { result ->
                LogUtils.info(
                    "RRSecretTurboModule",
                    "generateRSAKeyPair bridge success, resultLength=${result.length}"
                )
                promise?.resolve(result)
            }
            .onFailure { throwable ->
                val code = RsaKeyUtils.errorCode("ERR_KEY_GENERATION_FAILED", throwable)
                LogUtils.error(
                    "RRSecretTurboModule",
                    "generateRSAKeyPair bridge failed, code=$code, message=${throwable.message}"
                )
                // The rejection reuses the code that was logged, so the logged and reported codes
                // match, with ERR_KEY_GENERATION_FAILED as the fallback given to
                // RsaKeyUtils.errorCode.
                promise?.reject(
                    code,
                    throwable.message,
                    throwable,
                )
            }
    }
}
