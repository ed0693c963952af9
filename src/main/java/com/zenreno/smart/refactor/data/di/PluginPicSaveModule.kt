/*
 * Turns bytes or text into a QR code PNG returned as a data URI. It also decodes image data URIs
 * and writes the bytes either into the shared Pictures collection through MediaStore or into a
 * file under a directory the caller gives. The suspend entry points run on Dispatchers.IO inside
 * runCatching, and they report most failures as an empty string or false inside a successful
 * Result. Both save paths first check that the bytes have a readable image header. They rely on
 * parseDataUri to split a "data:<type>;base64,<payload>" string.
 */
package com.zenreno.smart.refactor.data.di

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.webkit.MimeTypeMap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.Logger2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.EnumMap
import java.util.concurrent.CancellationException

class PluginPicSaveModule(
    val context: Context,
    val dispatcher: CoroutineDispatcher
) {
    suspend fun getQRCodeImageBase64(data: ByteArray): Result<String> = runCatching {
        withContext(Dispatchers.IO) {
            // Picks the QR version from the payload length, using the code's own thresholds. For
            // example, 120 bytes gives version 6 and 300 bytes gives version 10.
            val wh =
                if (data.size < 106) {
                    5
                } else if (data.size < 134) {
                    6
                } else if (data.size < 154) {
                    7
                } else if (data.size < 192) {
                    8
                } else if (data.size < 230) {
                    9
                } else {
                    10
                }
            val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
            hints[EncodeHintType.QR_VERSION] = wh
            try {
                // ISO-8859-1 maps each byte to exactly one char, so every byte value reaches the
                // encoder unchanged. Any exception from encoding or compressing is caught below
                // and yields "".
                val bitMatrix =
                    QRCodeWriter().encode(
                        String(data, Charsets.ISO_8859_1),
                        BarcodeFormat.QR_CODE,
                        600, 600,
                        hints
                    )
                val bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)
                // Copies the matrix pixel by pixel, setting modules to black and everything else
                // to transparent. The PNG therefore keeps an alpha background.
                for (x in 0 until 600) {
                    for (y in 0 until 600) {
                        bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.TRANSPARENT)
                    }
                }
                //以上代码生成了二维码的Bitmap,

                val baos = ByteArrayOutputStream()//内存字节流
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)  //把二维码Bitmap存进去
                // Base64.DEFAULT wraps its output with line breaks, so the returned data URI can
                // contain newlines.
                val bytes: ByteArray = baos.toByteArray()
                // The bytes have already been copied out, so the bitmap's memory can be released
                // here.
                bitmap.recycle()
                "data:image/png;base64," + String(Base64.encode(bytes, Base64.DEFAULT), Charsets.UTF_8)
            } catch (e: Exception) {
                ""
            }
        }
    }

    /**
     * Returns false for null or empty input, a string that is not a data URI, an undecodable
     * payload, or a failed save. All of these arrive as a successful Result.
     */
    suspend fun saveImageBase64(data: String?): Result<Boolean> = runCatching {
        withContext(Dispatchers.IO) {
            if (data.isNullOrEmpty()) return@withContext false
            try {
                // The first element is the MIME type taken from the URI, and save stores it as
                // MIME_TYPE.
                val parseResult = parseDataUri(data) ?: return@withContext false
                val extension: String = parseResult.first
                val decodedBytes = Base64.decode(parseResult.second, Base64.DEFAULT)
                // The current millisecond timestamp serves as both display name and description,
                // so two saves within the same millisecond get the same name.
                val fileName = "rr_pic_" + System.currentTimeMillis()
                save(fileName, fileName, extension, decodedBytes)
            } catch (e: Exception) {
                GeneralUtils.logMessage("saveImageBase64 e: ", e.message.toString(), "PluginPicSaveModule")
                false
            }
        }
    }

    /**
     * Returns "" for empty input, unparsable input or any caught exception. Otherwise it returns
     * whatever saveToFile returns.
     */
    suspend fun saveImageBase64ToFile(data: String, savePath: String): Result<String> = runCatching {
        withContext(Dispatchers.IO) {
            try {
                if (data.isEmpty()) return@withContext ""
                val parseResult = parseDataUri(data) ?: return@withContext ""
                val extension: String = parseResult.first
                val decodedBytes = Base64.decode(parseResult.second, Base64.DEFAULT)
                val fileName = "rr_pic_" + System.currentTimeMillis()
                // saveToFile turns the MIME type into a file extension and returns the absolute
                // path, or "".
                saveToFile(savePath, fileName, extension, decodedBytes)
            } catch (e: Exception) {
                GeneralUtils.logMessage("saveImageBase64 e: ", e.message.toString(), "PluginPicSaveModule")
                ""
            }
        }
    }

    /**
     * Encodes the text as UTF-8 and delegates to the byte overload on the injected dispatcher.
     * getOrThrow rethrows an inner failure into the catch below.
     */
    suspend fun getQRCodeImageBase64(text: String): Result<String> {
        return try {
            val bytes = text.toByteArray(Charsets.UTF_8)
            // The text's UTF-8 bytes as a QR code image.
            Result.success(withContext(dispatcher) { getQRCodeImageBase64(bytes).getOrThrow() })
        } catch (e: Throwable) {
            // Only unexpected exceptions are reported
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            // For every caught Throwable, cancellation included, whatever logAndFail returns
            // becomes this function's Result.
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    fun save(displayName: String, description: String, mimeType: String, bytes: ByteArray): Boolean {
        // inJustDecodeBounds reads only the header. outMimeType stays null when the bytes are not
        // a recognised image, so nothing gets inserted.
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
            // RELATIVE_PATH exists only on Android 10 and later. Older versions store the entry in
            // the collection's default location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }

        // A null URI from insert means no entry was created, so the method returns false.
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: return false

        return try {
            context.contentResolver.openOutputStream(uri)?.use { it.write(bytes) }
            true
        } catch (e: Exception) {
            GeneralUtils.logMessage("save exception: ", e.message.toString(), "PluginPicSaveModule")
            // Removes the entry inserted above so that a failed write leaves no empty record. Any
            // failure of the delete itself is ignored.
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
            // For example, "image/png" becomes "png", and a MIME type the map does not know falls
            // back to "jpg".
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: "jpg"
            val file = File(directoryPath, "$fileName.$extension")
            // The result of mkdirs is ignored. If the directory still cannot be used,
            // FileOutputStream throws, and that exception is caught and returns "".
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { it.write(bytes) }
            file.absolutePath
        } catch (e: Exception) {
            GeneralUtils.logMessage("save exception: ", e.message.toString(), "PluginPicSaveModule")
            ""
        }
    }

    companion object {
        private const val TAG = "PluginPicSaveModule"
        /**
         * DOT_MATCHES_ALL lets the payload span line breaks, such as those that Base64.DEFAULT
         * produces. Group 1 ends at the first ';'.
         */
        private val DATA_URI_REGEX = Regex("^data:([^;]+);base64,(.+)", RegexOption.DOT_MATCHES_ALL)

        /**
         * For example, "data:image/png;base64,AAAA" gives ("image/png", "AAAA"). A string that
         * does not start with "data:" returns null.
         */
        fun parseDataUri(base64Data: String): Pair<String, String>? {
            val match = DATA_URI_REGEX.find(base64Data) ?: return null
            val mimeType = match.groups[1]?.value?.takeIf { it.isNotEmpty() } ?: return null
            val base64Payload = match.groups[2]?.value?.takeIf { it.isNotEmpty() } ?: return null
            return Pair(mimeType, base64Payload)
        }
    }
}
