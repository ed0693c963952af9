/*
 * Dispatches a state action built from new and old map data and states, if one is built.
 */
package com.zenreno.smart.react.mapv2.view

import app.map.MapState
import com.zenreno.smart.react.mapv2.model.data.MapData2

internal fun RR3DMapView.parseMapDataStep8(
    mapData: MapData2,
    oldMapData: MapData2,
    oldMapState: MapState,
    newMapState: MapState
) {
    // The old state is passed before the new state here.
    val action = MapActionFactory.buildStateAction(mapData, oldMapData, oldMapState, newMapState)
    action?.let {
        dispatchAction(action)
    }
}
