/*
 * Readies an obstacle for drawing in one of two modes. In 3D it looks up a model file name for the
 * object's type and loads it into model. In 2D it paints the icon over a coloured circle on a
 * 640-pixel square and converts the result to pixmap. In both modes a null result is logged with
 * the object's hash and type.
 */
package com.zenreno.smart.react.mapv2.model.data

import android.graphics.Bitmap
import android.graphics.Canvas
import com.zenreno.smart.react.mapv2.util.LazyDataHolder
import com.zenreno.smart.react.mapv2.util.PixmapUtils
import com.zenreno.smart.react.mapv2.util.RRAssetManager
import logging.Logger2
import model3d.Model3D
import app.map.render.MapBitmaps

/**
 * Loads the 3D model of the obstacle, or composes its 2D icon texture when [is2D] is set.
 */
suspend fun RR3DMapObject.prepare(is2D: Boolean) {
    if (!is2D) {
        // The entry is found by exact match on type; when nothing matches, modelFileName is null
        // and is still passed to the loader.
        val modelFileName = LazyDataHolder.categoryPlugDataLazy.value
            .entries.firstOrNull { it.key == type }?.value
        model = RRAssetManager.loadG3DBAsset<Model3D>(modelFileName)
        if (model == null) {
            Logger2.e(
                "3DMap",
                "Obstacle.prepare() 3D model load failed, key=$hash, type=$type, modelFile=$modelFileName",
            )
        }
        // The early return means the 2D composite below is built only when is2D is set.
        return
    }

    val size = 640
    val circle = MapBitmaps.createColoredCircleBitmap(size, size, color, 0.5f, 0.5f)
    val iconBitmap = PixmapUtils.loadImageWithGlide(imagePath) as Bitmap?
    val combined = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(combined)
    canvas.drawBitmap(circle, 0f, 0f, null)
    // Without an icon the texture is the bare circle.
    if (iconBitmap != null) {
        val iconScaled = Bitmap.createScaledBitmap(iconBitmap, size, size, true)
        canvas.drawBitmap(iconScaled, 0f, 0f, null)
        // createScaledBitmap can hand back the source itself when it is already 640x640, so only a
        // distinct copy is recycled here.
        if (iconScaled !== iconBitmap) iconScaled.recycle()
    }
    pixmap = PixmapUtils.bitmapToPixmap(combined, null)
    // Recycled only after bitmapToPixmap has read combined.
    combined.recycle()
    circle.recycle()
    if (pixmap == null) {
        Logger2.e(
            "3DMap",
            "Obstacle.prepare() 2D composite failed, key=$hash, type=$type",
        )
    }

}
