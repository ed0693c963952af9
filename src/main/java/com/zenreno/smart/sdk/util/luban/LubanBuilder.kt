package com.zenreno.smart.sdk.util.luban

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.zenreno.smart.sdk.SdkGlobals
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Compresses pictures before an upload: each picked picture ([setFiles]) becomes a JPEG file in the cache of at
 * most [targetSize] KB (the quality stepped down until it fits); [listener] hears of the files, or of the failure.
 */
class LubanBuilder(private val context: Context?) {
    interface Listener {
        fun onSuccess(files: List<File>)

        fun onError(error: Throwable)
    }

    private var files: List<Uri> = emptyList()
    var targetSize = 1024
    var listener: Listener? = null

    fun setFiles(files: MutableList<Uri>) {
        this.files = files.toList()
    }

    fun launch() {
        val context = context ?: return
        SdkGlobals.executor.submit {
            try {
                val out = files.mapIndexed { index, uri -> compress(context, uri, index) }
                listener?.onSuccess(out)
            } catch (e: Exception) {
                listener?.onError(e)
            }
        }
    }

    private fun compress(context: Context, uri: Uri, index: Int): File {
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            ?: throw IllegalArgumentException("not a picture: $uri")
        val bytes = ByteArrayOutputStream()
        var quality = 90
        do {
            bytes.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes)
            quality -= 10
        } while (bytes.size() > targetSize * 1024 && quality > 10)
        val file = File(context.cacheDir, "feedback_${System.currentTimeMillis()}_$index.jpg")
        file.writeBytes(bytes.toByteArray())
        return file
    }
}
