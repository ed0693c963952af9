/*
 * Builds a room's label texture as a 640x640 coloured circle with the room icon centred at half
 * size. The room name, drawn as a text bitmap, is placed to its right. The text strip is 640 times
 * progress wide, where progress is the ratio returned by generateTextBitmap. The composite is
 * therefore 640 plus that width wide, or just the circle when there is no text. It is converted to
 * texture, and the composite, circle and scaled copies are recycled.
 */
package com.zenreno.smart.react.mapv2.model.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import com.zenreno.smart.react.mapv2.util.PixmapUtils
import kotlin.math.max
import app.map.render.MapBitmaps

/**
 * Prepare texture and composite bitmap for this room.
 */
suspend fun RoomModel.prepare() {
    val w = 640
    val h = 640
    val circleBitmap = MapBitmaps.createColoredCircleBitmap(w,h,color,0.5f,0.5f)
    val iconBitmap = PixmapUtils.loadImageWithGlide(icon) as Bitmap?

    val pair = PixmapUtils.generateTextBitmap(color,this.name)
    val textBytes = pair?.first
    val textBitmap = if (textBytes != null){
        BitmapFactory.decodeByteArray(textBytes,0,textBytes.size)
    }else{
        null
    }
    progress = pair?.second
    val textWidth = if (textBitmap != null && progress != null) {
        // For example, progress 0.5 adds 320 pixels, and max keeps at least 1 pixel for a very
        // small ratio.
        max(1,(w * progress!!).toInt())
    } else 0
    val bmp = Bitmap.createBitmap(w + textWidth, h, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bmp)
    canvas.drawBitmap(circleBitmap, 0f, 0f, null)
    circleBitmap.recycle()
    if (iconBitmap != null) {
        val icSize = w / 2
        // With icSize 320 the offset is 160 on both axes, which centres the icon inside the
        // circle.
        val offset = (w - icSize) / 2f
        val scaledIcon = Bitmap.createScaledBitmap(iconBitmap, icSize, icSize, true)
        canvas.drawBitmap(scaledIcon, offset, offset, null)
        if (scaledIcon !== iconBitmap) scaledIcon.recycle()
    }
    if (textBitmap != null) {
        val textWidth = max(1,(w * (progress ?: 0f)).toInt())
        val scaleTextBitmap = Bitmap.createScaledBitmap(textBitmap, textWidth, h, true)
        // Drawing at x = w puts the text right of the circle, in the extra width added above.
        canvas.drawBitmap(scaleTextBitmap, w.toFloat(), 0f, null)
        if (scaleTextBitmap !== textBitmap) scaleTextBitmap.recycle()
        textBitmap.recycle()
    }
    texture = PixmapUtils.bitmapToPixmap(bmp, null)
    bmp.recycle()
}
