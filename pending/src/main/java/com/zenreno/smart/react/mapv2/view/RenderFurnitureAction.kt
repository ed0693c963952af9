/*
 * Render action carrying a list of replacement furnitures under FurnitureActionType; it has
 * nothing to dispose.
 */
package com.zenreno.smart.react.mapv2.view

import actiontype.FurnitureActionType

class RenderFurnitureAction(val replaceFurnitures: List<*>) : RenderAction {
    override val type = FurnitureActionType

    override fun dispose() {
        // no op
    }

}
