/*
 * Builds a render action list from the current and previous map data and states, then hands it to
 * the map view.
 */
package com.zenreno.smart.react.mapv2.view

import app.map.MapState
import com.zenreno.smart.react.mapv2.model.data.MapData2

class MapUpdateStep10(
    private val factory: MapActionFactory,
    private val mapData: MapData2,
    private val oldMapData: MapData2,
    private val newMapState: MapState,
    private val oldMapState: MapState,
    private val mapView: RR3DMapView
) {
    suspend fun run() {

        val actionList = factory.createRenderActionList(
            mapData,
            oldMapData,
            newMapState,
            oldMapState
        )

        // A null list means nothing is dispatched for this update.
        actionList?.let { mapView.dispatch(it) }
    }
}
