/*
 * Render action pairing items to add and items to remove, each a DisposableItem, under
 * IterableActionType.
 */
package com.zenreno.smart.react.mapv2.view

import actiontype.IterableActionType
import actiontype.RenderActionType
import com.zenreno.smart.react.mapv2.model.data.DisposableItem

class RenderIterableAction(val add: Iterable<DisposableItem>, val remove: Iterable<DisposableItem>) : RenderAction {
    override val type: RenderActionType = IterableActionType

    /**
     * Disposes every item in both collections, add first, then remove.
     */
    override fun dispose() {
        add.forEach { it.dispose() }
        remove.forEach { it.dispose() }
    }
}
