/*
 * Dispatches a texture action, then a single-list action built from the map data, the states and
 * both block-id lists. It returns the single-list action, or null when none was built.
 */
package com.zenreno.smart.react.mapv2.view

import app.map.MapState
import com.zenreno.smart.react.mapv2.model.data.MapData2

class MapUpdateStep3(
    private val factory: MapActionFactory,
    private val mapData: MapData2,
    private val oldMapData: MapData2,
    private val oldMapState: MapState,
    private val newMapState: MapState,
    private val mapView: RR3DMapView,
    private val newSelectBlockIds: List<Int>,
    private val oldRoomBaseColorSelectBlockIds: List<Int>
) {

    suspend fun run(): RenderAction? {
        factory.createTextureAction(
            mapData,
            oldMapData,
            oldMapState,
            newMapState
        )?.let { mapView.dispatch(it) }

        val singleAction =
            factory.createSingleListAction(
                mapData,
                oldMapData,
                newMapState,
                oldMapState,
                newSelectBlockIds,
                oldRoomBaseColorSelectBlockIds
            )
        singleAction?.run {
            mapView.dispatch(this)
            // This runs only when the single-list action exists, so a null result leaves the
            // previous lastSelection in place.
            mapView.lastSelection = newSelectBlockIds
        }
        return singleAction
    }
}
