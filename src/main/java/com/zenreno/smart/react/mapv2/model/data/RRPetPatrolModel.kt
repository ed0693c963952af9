/*
 * Pet patrol marker at a map point with two image URLs. prepareBitmap loads both into Pixmaps,
 * tinting only the content image, and dispose frees whichever were loaded.
 */
package com.zenreno.smart.react.mapv2.model.data

import com.badlogic.gdx.graphics.Pixmap
import com.badlogic.gdx.math.Vector3
import com.badlogic.gdx.utils.Disposable
import com.zenreno.smart.react.mapv2.util.PixmapUtils

data class RRPetPatrolModel(
    val x: Float,
    val y: Float,
    val index: Int,
    val contentImageUrl: String,
    val backgroundImageUrl: String,
    val tint: Int
) : Disposable {

    var contentBitmap: Pixmap? = null
    var backgroundBitmap: Pixmap? = null

    /**
     * Maps map y to negative world z at height 0, so x 2 and y 3 give (2, 0, -3); the vector is
     * fixed at construction.
     */
    val worldPosition = Vector3(x, 0f, -y)

    suspend fun prepareBitmap() {
        contentBitmap = PixmapUtils.loadImageWithGlide(contentImageUrl)?.let {
            PixmapUtils.bitmapToPixmap(it, tint)
        }
        backgroundBitmap = PixmapUtils.loadImageWithGlide(backgroundImageUrl)?.let {
            PixmapUtils.bitmapToPixmap(it, null)
        }
    }

    override fun dispose() {
        contentBitmap?.dispose()
        backgroundBitmap?.dispose()
    }

}
