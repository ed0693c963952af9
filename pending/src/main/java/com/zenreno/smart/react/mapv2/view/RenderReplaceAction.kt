/*
 * Render action carrying a replacement list under ReplaceActionType; disposing does nothing.
 */
package com.zenreno.smart.react.mapv2.view

import actiontype.ReplaceActionType

class RenderReplaceAction(replace: List<*>) : RenderAction {
    /**
     * Exposed as Any, so callers must cast it to use it.
     */
    val replace: Any = replace

    override val type = ReplaceActionType

    override fun dispose() {
        // do none
    }
}
