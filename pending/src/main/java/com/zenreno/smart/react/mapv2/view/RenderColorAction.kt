/*
 * Render action that carries only a color, tagged ColorActionType; dispose() frees nothing.
 */
package com.zenreno.smart.react.mapv2.view

import actiontype.ColorActionType
import com.badlogic.gdx.graphics.OooO0O0_2

class RenderColorAction(val color: OooO0O0_2) : RenderAction {
    override val type = ColorActionType

    override fun dispose() {
        // no op
    }
}
