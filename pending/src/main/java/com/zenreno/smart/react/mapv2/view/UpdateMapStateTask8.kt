/*
 * Dispatches two actions to the 3D view in order: an optional render action that uses the selected
 * block ids, then a map action built from the new and old map data.
 */
package com.zenreno.smart.react.mapv2.view

import app.map.MapState
import com.zenreno.smart.react.mapv2.model.data.MapData2

private class UpdateMapStateTask8(
    private val factory: MapActionFactory,
    private val mapData: MapData2, private val oldMapData: MapData2,
    private val newMapState: MapState, private val oldMapState: MapState,
    private val view: MapView3D
) {
    private suspend fun execute() {
        val selectedBlockIds: MutableList<String?> = view.selectedBlockIds
        val renderAction = factory.createRenderAction(
            mapData, oldMapData, newMapState, oldMapState, selectedBlockIds
        )
        if (renderAction != null) {
            view.dispatchAction(renderAction)
        }
        // Unlike the render action, this result is dispatched without a null check.
        val created = factory.createMapAction(mapData, oldMapData)
        view.dispatchAction(created)
    }

}
