/*
 * Builds a block action from new and old map data, states and selectedBlockIds, then dispatches
 * it.
 */
package com.zenreno.smart.react.mapv2.view

import app.map.MapState
import com.zenreno.smart.react.mapv2.model.data.MapData2

internal fun RR3DMapView.parseMapDataStep5(mapData: MapData2, oldMapData: MapData2, newMapState: MapState, oldMapState: MapState) {
    val subActions = MapActionFactory.buildBlockAction(
        mapData,
        oldMapData,
        newMapState,
        oldMapState,
        selectedBlockIds
    )
    // A null result means there is no block action, so the step returns without dispatching.
    subActions ?: return
    dispatchAction(subActions)
}
