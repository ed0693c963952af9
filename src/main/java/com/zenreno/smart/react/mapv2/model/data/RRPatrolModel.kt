/*
 * Describes a patrol point drawn on the map. Its background pixmap is the reachable or the
 * unreachable image, and its label pixmap shows the 1-based index. prepareBitmap must finish
 * before the textures are used, and dispose frees both of them.
 */
package com.zenreno.smart.react.mapv2.model.data

import com.badlogic.gdx.graphics.Pixmap
import com.badlogic.gdx.math.Vector3
import com.badlogic.gdx.utils.Disposable
import com.zenreno.smart.react.mapv2.util.PixmapUtils

data class RRPatrolModel(val x: Float, val y: Float, val index: Int, val reachable: Boolean, val reachableBg: String, val unReachableBg: String): Disposable {
    /**
     * The map y becomes negative z, so the point (2, 3) sits at (2, 0, -3).
     */
    val position = Vector3(x, 0f, -y)

    var bgTexture: Pixmap? = null
    var labelTexture: Pixmap? = null

    var labelScale = 1.0f
    suspend fun prepareBitmap() {
        val bitmap = PixmapUtils.loadImageWithGlide(
            if (reachable) {
                reachableBg
            } else {
                unReachableBg
            }
        )
        bgTexture = bitmap?.let { PixmapUtils.bitmapToPixmap(it, null) }

        val text = PixmapUtils.generateTextBitmap("#ffffff", (index + 1).toString())
        // The pixmap is built from the returned byte array as a whole.
        labelTexture = text?.first?.let { Pixmap(it, 0, it.size) }
        // If text generation fails, the scale falls back to 1.
        labelScale = text?.second?.toFloat() ?: 1.0f
    }

    override fun dispose() {
        bgTexture?.dispose()
        labelTexture?.dispose()
    }
}
