/*
 * Render action carrying a Location and an optional RoomInfo origin under LocationActionType; it
 * owns nothing to dispose.
 */
package com.zenreno.smart.react.mapv2.view

import actiontype.LocationActionType
import com.zenreno.smart.react.mapv2.model.data.Location
import roominfo.RoomInfo

class RenderLocationAction(val location: Location, val origin: RoomInfo?) : RenderAction {
    override val type = LocationActionType

    override fun dispose() {
        // no op
    }
}
