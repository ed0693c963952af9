/*
 * Builds a map action from new and old map data and states, and dispatches it only when the build
 * returns non-null.
 */
package com.zenreno.smart.react.mapv2.view

import app.map.MapState
import com.zenreno.smart.react.mapv2.model.data.MapData2

internal fun RR3DMapView.parseMapDataStep7(mapData: MapData2, oldMapData: MapData2, newMapState: MapState, oldMapState: MapState) {
    val action = MapActionFactory.buildMapAction(
        mapData,
        oldMapData,
        newMapState,
        oldMapState
    )
    action?.let {
        dispatchAction(action)
    }
}
