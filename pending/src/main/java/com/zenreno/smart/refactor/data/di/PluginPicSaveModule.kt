package com.zenreno.smart.refactor.data.di

import android.content.ContentValues
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.webkit.MimeTypeMap
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logging.Logger2
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException

class PluginPicSaveModule(
    val context: Context,
    val dispatcher: CoroutineDispatcher
) {
    suspend fun saveImageBase64(base64Data: String): Result<Boolean> = runCatching {
        withContext(dispatcher) {
            val (mimeType, base64Payload) = parseDataUri(base64Data) ?: return@withContext false
            val bytes = Base64.decode(base64Payload, Base64.DEFAULT)
            val displayName = "IMG_${System.currentTimeMillis()}"
            save(displayName, displayName, mimeType, bytes)
        }
    }

    suspend fun saveImageBase64ToFile(base64Data: String, directoryPath: String): Result<String> = runCatching {
        withContext(dispatcher) {
            val (mimeType, base64Payload) = parseDataUri(base64Data) ?: return@withContext ""
            val bytes = Base64.decode(base64Payload, Base64.DEFAULT)
            saveToFile(directoryPath, "IMG_${System.currentTimeMillis()}", mimeType, bytes)
        }
    }

    suspend fun getQRCodeImageBase64(text: String): Result<String> {
        return try {
            val bytes = text.toByteArray(Charsets.UTF_8)
            Result.success(withContext(dispatcher) { Base64.encodeToString(bytes, Base64.NO_WRAP) })
        } catch (e: Throwable) {
            // Only unexpected exceptions are reported
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.reportError("rrRunCatching", e)
            }
            GeneralUtils.failureResult(e, "rrRunCatching", e)
        }
    }

    fun save(displayName: String, description: String, mimeType: String, bytes: ByteArray): Boolean {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        if (options.outMimeType == null) {
            Logger2.log(TAG, "save: invalid image data")
            return false
        }

        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.DESCRIPTION, description)
            put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }

        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: return false

        return try {
            context.contentResolver.openOutputStream(uri)?.use { it.write(bytes) }
            true
        } catch (e: Exception) {
            GeneralUtils.logMessage("save exception: ", e.message, "PluginPicSaveModule")
            try { context.contentResolver.delete(uri, null, null) } catch (_: Exception) {}
            false
        }
    }

    fun saveToFile(directoryPath: String, fileName: String, mimeType: String, bytes: ByteArray): String {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        if (options.outMimeType == null) {
            Logger2.log(TAG, "saveToFile: invalid image data")
            return ""
        }

        return try {
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: "jpg"
            val file = File(directoryPath, "$fileName.$extension")
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { it.write(bytes) }
            file.absolutePath
        } catch (e: Exception) {
            GeneralUtils.logMessage("save exception: ", e.message, "PluginPicSaveModule")
            ""
        }
    }

    companion object {
        private const val TAG = "PluginPicSaveModule"
        private val DATA_URI_REGEX = Regex("^data:([^;]+);base64,(.+)")

        fun parseDataUri(base64Data: String): Pair<String, String>? {
            val match = DATA_URI_REGEX.find(base64Data) ?: return null
            val mimeType = match.groups[1]?.value?.takeIf { it.isNotEmpty() } ?: return null
            val base64Payload = match.groups[2]?.value?.takeIf { it.isNotEmpty() } ?: return null
            return Pair(mimeType, base64Payload)
        }
    }
}
