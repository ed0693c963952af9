/*
 * Prepares two textures for a dirty-area marker. The image from contentImageUrl becomes
 * contentTexture, or null if none loads. A 320-pixel coloured circle is encoded to PNG and decoded
 * into backgroundTexture.
 */
package com.zenreno.smart.react.mapv2.model.data

import android.graphics.Bitmap
import com.badlogic.gdx.graphics.Pixmap
import com.zenreno.smart.react.mapv2.util.PixmapUtils
import java.io.ByteArrayOutputStream
import app.map.render.MapBitmaps

suspend fun RRDirtyModel.prepareBitmap() {
    val contentBitmap = PixmapUtils.loadImageWithGlide(contentImageUrl) as Bitmap?
    contentTexture = contentBitmap?.let { PixmapUtils.bitmapToPixmap(it, null) }

    val size = 320
    val circle = MapBitmaps.createColoredCircleBitmap(size, size, backgroundColor, 0.5f, 0.5f)
    val baos = ByteArrayOutputStream()
    // The let after finally builds a Pixmap only from the bytes returned by try, and the null from
    // catch skips it.
    backgroundTexture = try {
        circle.compress(Bitmap.CompressFormat.PNG, 100, baos)
        baos.toByteArray()
    } catch (e: Exception) {
        null
    } finally {
        baos.close()
        // The circle is recycled on success and failure alike; on failure backgroundTexture becomes
        // null.
        circle.recycle()
    }?.let { bytes -> Pixmap(bytes, 0, bytes.size) }
}
