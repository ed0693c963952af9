/*
 * Render action for an area given by four optional corners, a color and an optional texture,
 * reported as ColorActionType.
 */
package com.zenreno.smart.react.mapv2.view

import actiontype.ColorActionType
import com.badlogic.gdx.graphics.OooO0O0_2
import com.badlogic.gdx.graphics.OooO_2
import com.badlogic.gdx.math.Vector3

class RenderAreaAction(textureBytes: ByteArray?, val topLeft: Vector3?, val topRight: Vector3?, val bottomRight: Vector3?, val bottomLeft: Vector3?, val color: OooO0O0_2) : RenderAction {
    /**
     * Null bytes leave texture null, so dispose() skips it.
     */
    val texture = textureBytes?.let { OooO_2(textureBytes, it.size) }

    override val type = ColorActionType

    override fun dispose() {
        texture?.dispose()
    }
}
