package com.zenreno.smart.refactor.data.di

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Base64
import androidx.camera.core.impl.utils.OooO0o_2
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.zenreno.smart.activity.GeneralUtils
import java.io.ByteArrayOutputStream
import java.util.EnumMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PluginPicSaveModule {
    /**
     * Failures inside the inner try come back as a successful Result holding "", so callers must
     * check for an empty string, not only isFailure.
     */
    suspend fun getQRCodeImageBase64(data: ByteArray): Result<String> = runCatching {
        withContext(Dispatchers.IO) {
            // QR version is picked from the payload size; the first threshold the size falls under
            // wins. For example, 120 bytes gives 6, 153 gives 7, and 230 or more gives 10.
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
                val bitMatrix =
                    OooO0o_2.OooOOO0(
                        data,
                        BarcodeFormat.QR_CODE,
                        hints
                    )
                // The loop reads every x,y from 0 to 599, so the matrix must cover at least
                // 600x600.
                val bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)
                for (x in 0 until 600) {
                    for (y in 0 until 600) {
                        // Unset modules stay transparent rather than white.
                        bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.TRANSPARENT)
                    }
                }
                //以上代码生成了二维码的Bitmap,

                val baos = ByteArrayOutputStream()//内存字节流
                // PNG is lossless, so Android ignores the quality value of 100 here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)  //把二维码Bitmap存进去
                val bytes: ByteArray = baos.toByteArray()
                // Safe to release here because the encoded bytes have already been copied out of
                // the stream.
                bitmap.recycle()
                "data:image/png;base64," + String(Base64.encode(bytes, Base64.DEFAULT), Charsets.UTF_8)
            } catch (e: Exception) {
                ""
            }
        }
    }

    /**
     * Null, empty or unparsable input returns false without logging. Only thrown exceptions are
     * logged.
     */
    suspend fun saveImageBase64(data: String?): Result<Boolean> = runCatching {
        withContext(Dispatchers.IO) {
            if (data.isNullOrEmpty()) return@withContext false
            try {
                val parseResult = parseDataUri(data) ?: return@withContext false
                val extension: String = parseResult.first
                // The first value of the pair is the file extension and the second is the Base64
                // payload.
                val decodedBytes = Base64.decode(parseResult.second, Base64.DEFAULT)
                // The name depends only on the current millisecond, so two saves in the same
                // millisecond get the same name.
                val fileName = "rr_pic_" + System.currentTimeMillis()
                saveImageToGallery(fileName, fileName, extension, decodedBytes)
            } catch (e: Exception) {
                GeneralUtils.logMessage("saveImageBase64 e: ", e.message, "PluginPicSaveModule")
                false
            }
        }
    }

    /**
     * Returns "" for empty input, unparsable input or any caught exception. Otherwise it returns
     * whatever saveImageToFile returns.
     */
    suspend fun saveImageBase64ToFile(data: String, savePath: String): Result<String> = runCatching {
        withContext(Dispatchers.IO) {
            try {
                if (data.isEmpty()) return@withContext ""
                val parseResult = parseDataUri(data) ?: return@withContext ""
                val extension: String = parseResult.first
                val decodedBytes = Base64.decode(parseResult.second, Base64.DEFAULT)
                val fileName = "rr_pic_" + System.currentTimeMillis()
                saveImageToFile(savePath, fileName, extension, decodedBytes)
            } catch (e: Exception) {
                GeneralUtils.logMessage("saveImageBase64 e: ", e.message, "PluginPicSaveModule")
                ""
            }
        }
    }

}
