/*
 * Map marker holding a position, index, image URL and color, plus two optional pixmaps;
 * prepareBitmap runs prepareBitmapBlock on Dispatchers.Default, and dispose frees whichever
 * pixmaps are set.
 */
package com.zenreno.smart.react.mapv2.model.data

import com.badlogic.gdx.graphics.Pixmap
import com.badlogic.gdx.math.Vector3
import com.badlogic.gdx.utils.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

data class RRDirtyModel(
    val x: Float,
    val y: Float,
    val index: Int,
    val contentImageUrl: String,
    val backgroundColor: String,
    val originData: List<Any>,
) : Disposable {

    /**
     * The sum is a Float before truncation; for example x=1, y=2, index=3 gives 3021 plus the
     * color's hash code.
     */
    val hash: Int = (x + y * 10 + index * 1000 + backgroundColor.hashCode()).toInt()
    /**
     * Map y becomes negative z, with the marker on the y=0 plane.
     */
    val position = Vector3(x, 0.0f, -y)

    var backgroundTexture: Pixmap? = null
    var contentTexture: Pixmap? = null

    suspend fun prepareBitmap() {
        withContext(Dispatchers.Default) {
            prepareBitmapBlock(this@RRDirtyModel)
        }
    }

    override fun dispose() {
        backgroundTexture?.dispose()
        contentTexture?.dispose()
    }
}
