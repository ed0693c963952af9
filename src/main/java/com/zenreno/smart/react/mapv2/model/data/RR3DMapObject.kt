package com.zenreno.smart.react.mapv2.model.data

import com.badlogic.gdx.graphics.Pixmap
import gdxdata.ModelGroup

/**
 * An obstacle placed on the map at (x, y): drawn either as a flat picture ([pixmap]) or, when
 * the map draws obstacles as objects, as a loaded [model]. [hash] keys its render.
 */
data class RR3DMapObject(
    @JvmField val type: Int,
    @JvmField val x: Float,
    @JvmField val y: Float,
    @JvmField val pixmap: Pixmap? = null,
    @JvmField val model: ModelGroup? = null,
) {
    @JvmField val hash: Int = hashCode()
}
