/*
 * Turns a change of map data and state into one action from the factory and dispatches it, if
 * there is one.
 */
package com.zenreno.smart.react.mapv2.view

import com.zenreno.smart.react.mapv2.model.data.MapData2
import com.zenreno.smart.react.mapv2.view.MapStateHolder.MapState

internal suspend fun RR3DMapView.updateMapState(
    actionFactory: MapActionFactory,
    newMapData: MapData2,
    oldMapData: MapData2,
    oldMapState: MapState,
    newMapState: MapState,
) {
    val action = actionFactory.createAction(
        mapData = newMapData,
        oldMapData = oldMapData,
        oldMapState = oldMapState,
        newMapState = newMapState
    )
    // A null action means nothing is dispatched.
    action?.let { dispatchAction(it) }
}
