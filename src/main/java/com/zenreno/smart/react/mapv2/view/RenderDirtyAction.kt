/*
 * Render action carrying dirty-zone models to add and remove, reported as the dirty-zone kind.
 */
package com.zenreno.smart.react.mapv2.view

import app.map.model.DirtyZoneType
import com.zenreno.smart.react.mapv2.model.data.RRDirtyModel

data class RenderDirtyAction(

    val add: List<RRDirtyModel>?,

    val remove: List<RRDirtyModel>?

) : RenderAction {
    override val type: DirtyZoneType = DirtyZoneType.INSTANCE

    /**
     * A null list is skipped, and each model present is disposed.
     */
    override fun dispose() {
        add?.forEach {
            it.dispose()
        }

        remove?.forEach {
            it.dispose()
        }
    }
}
