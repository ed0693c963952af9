/*
 * Builds a room action by comparing only the current and previous map data, and dispatches it to
 * the map view when one is returned.
 */
package com.zenreno.smart.react.mapv2.view

import app.map.MapState
import com.zenreno.smart.react.mapv2.model.data.MapData2

class MapUpdateStep13(
    private val factory: MapActionFactory,
    private val mapData: MapData2,
    private val oldMapData: MapData2,
    private val newMapState: MapState,
    private val oldMapState: MapState,
    private val mapView: RR3DMapView
) {

    suspend fun run() {
        val action = factory.buildRoomAction(
            mapData,
            oldMapData
        )
        action?.let { mapView.dispatch(it) }
    }
}
