/*
 * Render action mapping a texture onto a quad whose corners tl, tr, br and bl are named as in the
 * quad diagram, under TextureActionType.
 */
package com.zenreno.smart.react.mapv2.view

import actiontype.TextureActionType
import com.badlogic.gdx.graphics.OooO_2
import com.badlogic.gdx.math.Vector3

/**
 *  Quad coordinate system.

 *  topLeft          +--------+    topRight
 *                   |        |
 *  bottomLeft       +--------+   bottomRight

 */

class RenderTextureQuadAction(replaceTexture: ByteArray, val tl: Vector3, val tr: Vector3, val br: Vector3, val bl: Vector3) : RenderAction {
    /**
     * An empty byte array gives a null texture, which dispose() then skips.
     */
    val texture = if (replaceTexture.isEmpty()) null else OooO_2(replaceTexture, replaceTexture.size)

    override val type = TextureActionType

    override fun dispose() {
        texture?.dispose()
    }
}
