/*
 * Builds a buffer-vectors action by comparing the new map data and state with the previous ones,
 * and dispatches it to the 3D view.
 */
package com.zenreno.smart.react.mapv2.view

import app.map.MapState
import com.zenreno.smart.react.mapv2.model.data.MapData2

private class UpdateMapStateTask5(
    private val factory: MapActionFactory,
    private val mapData: MapData2, private val oldMapData: MapData2,
    private val newMapState: MapState, private val oldMapState: MapState,
    private val view: MapView3D
) {
    private fun execute() {
        val bufferVectors = factory.createBufferVectorsAction(
            mapData, oldMapData, newMapState, oldMapState
        )
        // A null result from the factory skips dispatch.
        if (bufferVectors != null) {
            view.dispatchAction(bufferVectors)
        }
    }
}
