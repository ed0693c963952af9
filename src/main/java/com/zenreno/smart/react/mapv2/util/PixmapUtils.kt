package com.zenreno.smart.react.mapv2.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.badlogic.gdx.graphics.Pixmap
import com.bumptech.glide.Glide
import com.zenreno.smart.ActivityDisplayUtil
import app.logging.Logger2
import java.io.ByteArrayOutputStream
import kotlin.math.ceil
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Bitmaps for the 3D map's textures: images loaded by url or asset path, text labels, and the
 * conversion of an Android bitmap into the map's image buffer.
 */
object PixmapUtils {
    private const val TAG = "3DMap"

    /** Text labels are drawn this tall, in pixels. */
    private const val TEXT_HEIGHT = 64

    /** Loads an image (url, file or asset path) as a bitmap; null when the path is empty or the load fails. */
    suspend fun loadImageWithGlide(path: String): Bitmap? {
        if (path.isEmpty()) return null
        return withContext(Dispatchers.IO) {
            try {
                Glide.with(ActivityDisplayUtil.getCurrentHost()).asBitmap().load(path).submit().get()
            } catch (e: Exception) {
                Logger2.e(TAG, "load image failed: $path ${e.message}")
                null
            }
        }
    }

    /**
     * PNG-encodes the bitmap, tinted with the given colour when one is given (the tint replaces
     * the colour and keeps the alpha), and decodes it into an image buffer; null when encoding fails.
     */
    fun bitmapToPixmap(bitmap: Bitmap, tint: Int?): Pixmap? {
        var source = bitmap
        if (tint != null) {
            source = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            val paint = Paint()
            paint.colorFilter = PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN)
            Canvas(source).drawBitmap(bitmap, 0f, 0f, paint)
        }
        val bytes = ByteArrayOutputStream().use { out ->
            if (!source.compress(Bitmap.CompressFormat.PNG, 100, out)) null else out.toByteArray()
        }
        if (source !== bitmap) source.recycle()
        return bytes?.let { Pixmap(it, 0, it.size) }
    }

    /**
     * Draws text in the given colour (#RRGGBB or #AARRGGBB) on a transparent strip TEXT_HEIGHT
     * tall. Returns the PNG bytes and the strip's width-to-height ratio; null for empty text or a
     * colour that does not parse.
     */
    fun generateTextBitmap(color: String, text: String): Pair<ByteArray, Float>? {
        if (text.isEmpty()) return null
        val parsed = try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            return null
        }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = parsed
        paint.textSize = TEXT_HEIGHT * 0.75f
        val width = max(1, ceil(paint.measureText(text)).toInt())
        val bitmap = Bitmap.createBitmap(width, TEXT_HEIGHT, Bitmap.Config.ARGB_8888)
        val metrics = paint.fontMetrics
        // Vertically centred on the strip.
        val baseline = TEXT_HEIGHT / 2f - (metrics.ascent + metrics.descent) / 2f
        Canvas(bitmap).drawText(text, 0f, baseline, paint)
        val bytes = ByteArrayOutputStream().use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.toByteArray()
        }
        bitmap.recycle()
        return bytes to width.toFloat() / TEXT_HEIGHT
    }
}
