/*
 * Render action for selected-room tag bubbles: a replacement list plus single bubbles to add and
 * remove.
 */
package com.zenreno.smart.react.mapv2.view

import app.map.model.SelectedRoomTagType
import com.zenreno.smart.react.mapv2.model.data.SelectRoomBubble

data class RenderHighLightBubbleAction(

    val replace: List<SelectRoomBubble>? = null,

    val add: SelectRoomBubble? = null,

    val remove: SelectRoomBubble? = null

) : RenderAction {
    override val type: SelectedRoomTagType = SelectedRoomTagType.INSTANCE

    /**
     * Disposes each non-null field, so a no-argument instance disposes nothing.
     */
    override fun dispose() {
        add?.dispose()

        remove?.dispose()

        replace?.forEach {
            it.dispose()
        }
    }
}
