/*
 * Builds the select-room bubble texture from a coloured shape whose width is fontSize times 40 and
 * whose height is lineHeight times 40. For example, fontSize 12 gives 480 pixels. The shape is
 * encoded to PNG and decoded into a Pixmap, and texture becomes null if encoding throws.
 */
package com.zenreno.smart.react.mapv2.model.data

import android.graphics.Bitmap
import com.badlogic.gdx.graphics.Pixmap
import java.io.ByteArrayOutputStream
import app.map.render.MapBitmaps

fun RR3DMapSelectRoomBubble.prepare() {
    val size = fontSize * 40
    val height = lineHeight * 40
    val roundBitmap = MapBitmaps.createColoredCircleBitmap(size, height, hexColor, 0.45f, 0.26f)
    val bytes = ByteArrayOutputStream().use { baos ->
        try {
            roundBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            baos.toByteArray()
        } catch (e: Exception) {
            null
        } finally {
            // The bitmap is recycled whether compression succeeds or fails.
            roundBitmap.recycle()
        }
    }
    texture = bytes?.let { Pixmap(it, 0, it.size) }
}
