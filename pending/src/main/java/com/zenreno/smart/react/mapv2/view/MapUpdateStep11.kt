/*
 * Gets one render action from the factory's suspending async builder, comparing new and previous
 * map data and states, and dispatches it to the map view.
 */
package com.zenreno.smart.react.mapv2.view

import app.map.MapState
import com.zenreno.smart.react.mapv2.model.data.MapData2

class MapUpdateStep11(
    private val factory: MapActionFactory,
    private val mapData: MapData2,
    private val oldMapData: MapData2,
    private val newMapState: MapState,
    private val oldMapState: MapState,
    private val mapView: RR3DMapView
) {
    suspend fun run() {
        val action = factory.createRenderActionAsync(
            mapData,
            oldMapData,
            newMapState,
            oldMapState
        )

        // A null result skips the dispatch.
        action?.let { mapView.dispatch(it) }

    }
}
