/*
 * Turbo module that compresses a base64-encoded image to a target size for JavaScript and settles
 * the promise once per call. Input is checked first. The size in kilobytes is then turned into
 * bytes and passed, inside an ImageCompressTask, to OooOOO_2.compressBase64Image.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.zenreno.smart.fbreact.NativeRROmniCompressionTurboModuleSpec
import androidx.camera.core.impl.utils.executor.OooOOO_2
import imaging.ImageCompressTask

class RROmniCompressionTurboModule(reactContext: ReactApplicationContext) :
    NativeRROmniCompressionTurboModuleSpec(reactContext) {
    companion object {
        private const val TAG = "RROmniCompressionTurboModule"
    }

    /**
     * Built on first access by the with block, and Kotlin's default lazy is synchronized.
     */
    private val delegate: CompressionDelegate by lazy {
        CompressionDelegate()
    }
    @ReactMethod
    fun addListener(eventName: String?) {
    }

    @ReactMethod
    fun removeListeners(count: Int?) {
    }

    override fun compressImageToTargetBytes(
        base64Data: String,
        targetKBytes: Double,
        promise: Promise
    ) {
        // Blank data, or a target that is NaN, infinite, zero or negative, fails with
        // IllegalArgumentException before any compression. For example, 100.5 KB gives 102912
        // bytes. 0.0005 KB gives 0.512, which truncates to 0 and is raised to 1. Very large values
        // saturate at Int.MAX_VALUE through toInt.
        val result: Result<String> = with(delegate) {
            if (base64Data.isBlank()) {
                Result.failure(IllegalArgumentException("base64Data is blank"))
            } else if (!targetKBytes.isNaN() && !targetKBytes.isInfinite() && !(targetKBytes <= 0.0)) {
                // Target size in bytes, at least one byte
                val targetBytes = (targetKBytes * 1024.0).toInt().let { if (it < 1) 1 else it }
                // runCatching turns any exception from compression into a failure Result instead
                // of throwing across the bridge.
                runCatching { OooOOO_2.compressBase64Image(base64Data, ImageCompressTask(targetBytes)) }
            } else {
                Result.failure(IllegalArgumentException("targetKBytes must be > 0"))
            }
        }
        if (result.isSuccess) {
            promise.resolve(result.getOrNull())
        }
        // Any IllegalArgumentException maps to E_INVALID_ARGS, including one thrown inside
        // compression, and every other error maps to E_COMPRESS_FAILED.
        result.onFailure { error ->
            val code = if (error is IllegalArgumentException) "E_INVALID_ARGS" else "E_COMPRESS_FAILED"
            promise.reject(code, error.message, error)
        }
    }

}
