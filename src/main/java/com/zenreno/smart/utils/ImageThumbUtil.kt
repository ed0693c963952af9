/*
 * Loads an image through Glide on the IO dispatcher and compresses it with AppUiUtils to the given
 * size and ratio. The bytes, or null on any failure, are passed to the callback on the main
 * thread.
 */
package com.zenreno.smart.utils

import android.content.Context
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageThumbUtil {

    /**
     * The callback runs exactly once per call, with null if loading or compression throws.
     */
    suspend fun downloadAndProcessImage(
        context: Context,
        imageUrl: String,
        maxSizeKB: Int = 100,
        targetRatio: Float = 0.8f,
        callback: (ByteArray?) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            try {
                val futureTarget = Glide.with(context.applicationContext)
                    .asBitmap()
                    .load(imageUrl)
                    .submit()

                // get() blocks until Glide finishes loading, which is why the whole body runs on
                // Dispatchers.IO.
                futureTarget.get().also { bitmap ->
                    val processedImage : ByteArray?
                    try {
                        processedImage = AppUiUtils.compressBitmapToKb(bitmap, maxSizeKB, targetRatio)
                        withContext(Dispatchers.Main) {
                            callback(processedImage) // 在主线程回调
                        }
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            callback(null)
                        }
                    }
                    // Releases the loaded bitmap back to Glide, but only after the callback has
                    // already received the compressed bytes.
                    Glide.with(context.applicationContext).clear(futureTarget)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    callback(null)
                }
            }
        }
    }
}
