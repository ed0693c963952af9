/*
 * Builds an array-texture action from the new and previous map data and states and passes it to
 * the 3D view.
 */
package com.zenreno.smart.react.mapv2.view

import app.map.MapState
import com.zenreno.smart.react.mapv2.model.data.MapData2

private class UpdateMapStateTask4(
    private val factory: MapActionFactory,
    private val mapData: MapData2,
    private val oldMapData: MapData2,
    private val newMapState: MapState,
    private val oldMapState: MapState,
    private val view: MapView3D
) {
    private fun execute() {
        val separateRsp = factory.createArrayTextureAction(
            mapData, oldMapData,
            newMapState, oldMapState
        )
        // A null result means no action is needed, so nothing is dispatched.
        if (separateRsp != null) {
            view.dispatchAction(separateRsp)
        }
    }
}
