/*
 * Dispatches the factory's texture action, built from both map data snapshots and both map states,
 * to the view only when it is non-null.
 */
package com.zenreno.smart.react.mapv2.view

import com.zenreno.smart.react.mapv2.model.data.MapData2
import app.map.MapState

fun parseMapDataCost13(
    factory: MapActionFactory,
    mapData: MapData2,
    oldMapData: MapData2,
    newMapState: MapState,
    oldMapState: MapState,
    mapView: MapView3D,
) {
    factory.textureAction(mapData, oldMapData, newMapState, oldMapState)?.let {
        mapView.dispatchAction(it)
    }
}
