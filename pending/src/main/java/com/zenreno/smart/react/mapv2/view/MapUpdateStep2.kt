/*
 * Dispatches map view parameters derived from the new and previous map data and the new state,
 * then always sends a clean-zones action whose contents depend on the map mode.
 */
package com.zenreno.smart.react.mapv2.view

import app.map.MapState
import com.zenreno.smart.react.mapv2.model.data.MapData2
import com.zenreno.smart.react.mapv2.model.data.MapMode

class MapUpdateStep2(
    private val factory: MapActionFactory,
    private val mapData: MapData2,
    private val oldMapData: MapData2,
    private val newMapState: MapState,
    private val mapView: RR3DMapView
) {

    fun run() {
        val mapViewParams =
            factory.createMapViewParams(mapData, oldMapData, newMapState)
        // Null params skip only this dispatch; the clean-zones action below is still sent.
        mapViewParams?.let { mapView.dispatch(it) }


        // Clean zones are only shown while editing zones for zone cleaning
        val cleanZones = if (newMapState.mapMode == MapMode.zoneCleanEdit) {
            mapView.cleanZones
        } else {
            emptyList()
        }
        mapView.dispatch(CleanZonesAction(cleanZones))
    }
}
