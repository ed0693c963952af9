/*
 * Render action holding a set of items to add, tagged SetActionType.
 */
package com.zenreno.smart.react.mapv2.view

import actiontype.SetActionType

class RenderAddSetAction(val add: Set<*>) : RenderAction {
    /**
     * Always empty, so this action never removes anything.
     */
    val remove = setOf<Any>()

    override val type = SetActionType

    override fun dispose() {
        // no op
    }
}
