/*
 * Builds a model-render action from current and previous map data and states and dispatches it to
 * the 3D view when non-null.
 */
package com.zenreno.smart.react.mapv2.view

import app.map.MapState
import com.zenreno.smart.react.mapv2.model.data.MapData2

/**
 * Old state comes before new state here, unlike the sibling tasks.
 */
private class UpdateMapStateTask9

    (
    private val factory: MapActionFactory,
    private val mapData: MapData2, private val oldMapData: MapData2,
    private val oldMapState: MapState,
    private val newMapState: MapState, private val view: MapView3D
) {
    private fun execute() {
        val modelRenderAction = factory.createModelRenderAction(
            mapData, oldMapData,
            oldMapState, newMapState
        )
        if (modelRenderAction != null) {
            view.dispatchAction(modelRenderAction)
        }
    }


}
