/*
 * Dispatches the factory's charger action, built from the new and old map data, only when it is
 * non-null.
 */
package com.zenreno.smart.react.mapv2.view

import com.zenreno.smart.react.mapv2.model.data.MapData2

suspend fun parseMapDataCost11(
    factory: MapActionFactory,
    mapData: MapData2,
    oldMapData: MapData2,
    mapView: MapView3D,
) {
    factory.chargerAction(mapData, oldMapData)?.let {
        mapView.dispatchAction(it)
    }
}
