/*
 * Combines current and previous map data and states with the view's selected block ids into a
 * mesh-list-vectors action and dispatches it when non-null.
 */
package com.zenreno.smart.react.mapv2.view

import app.map.MapState
import com.zenreno.smart.react.mapv2.model.data.MapData2

private class UpdateMapStateTask7(
    private val factory: MapActionFactory,
    private val mapData: MapData2, private val oldMapData: MapData2,
    private val newMapState: MapState, private val oldMapState: MapState,
    private val view: MapView3D
) {
    private fun execute() {
        // Read when execute runs, so the selection at that moment is used.
        val selectedBlockIds: MutableList<String?> = view.selectedBlockIds
        val meshListVectors = factory.createMeshListVectorsAction(
            mapData, oldMapData,
            newMapState, oldMapState, selectedBlockIds
        )
        if (meshListVectors != null) {
            view.dispatchAction(meshListVectors)
        }
    }
}
