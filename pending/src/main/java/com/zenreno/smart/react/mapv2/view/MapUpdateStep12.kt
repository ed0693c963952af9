/*
 * Builds a zone action from the current and previous map data and states, and dispatches it to the
 * map view when the factory returns one.
 */
package com.zenreno.smart.react.mapv2.view

import app.map.MapState
import com.zenreno.smart.react.mapv2.model.data.MapData2

class MapUpdateStep12(
    private val factory: MapActionFactory,
    private val mapData: MapData2,
    private val oldMapData: MapData2,
    private val newMapState: MapState,
    private val oldMapState: MapState,
    private val mapView: RR3DMapView
) {

    suspend fun run() {
        val action = factory.buildZoneAction(
            mapData,
            oldMapData,
            newMapState,
            oldMapState
        )
        // A null result skips the dispatch.
        action?.let { mapView.dispatch(it) }
    }
}
