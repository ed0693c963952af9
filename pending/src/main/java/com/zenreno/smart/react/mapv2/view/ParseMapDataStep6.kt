/*
 * This suspending step dispatches the factory's render action when one is built, then a selection
 * action built from new and old map data.
 */
package com.zenreno.smart.react.mapv2.view

import app.map.MapState
import com.zenreno.smart.react.mapv2.model.data.MapData2

internal suspend fun RR3DMapView.parseMapDataStep6(
    factory: MapActionFactory,
    mapData: MapData2,
    oldMapData: MapData2,
    newMapState: MapState,
    oldMapState: MapState
) {
    val s1 = factory.buildRenderAction(
        mapData,
        oldMapData,
        newMapState,
        oldMapState,
        selectedBlockIds
    )
    s1?.let {
        dispatchAction(it)
    }
    // The selection action is dispatched whether or not a render action was.
    val s2 = factory.buildSelectionAction(mapData, oldMapData)
    dispatchAction(s2)
}
