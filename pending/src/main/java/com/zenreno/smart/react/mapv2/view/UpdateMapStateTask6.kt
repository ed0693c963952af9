/*
 * Builds robot-list and charger-list mesh actions from the new and previous map data and states
 * and dispatches each to the 3D view, robots first.
 */
package com.zenreno.smart.react.mapv2.view

import app.map.MapState
import com.zenreno.smart.react.mapv2.model.data.MapData2

private class UpdateMapStateTask6(
    private val factory: MapActionFactory,
    private val mapData: MapData2, private val oldMapData: MapData2,
    private val newMapState: MapState,
    private val oldMapState: MapState, private val view: MapView3D
) {
    private fun execute() {
        val robotListMeshAction = factory.createRobotListMeshAction(
            mapData, oldMapData, newMapState, oldMapState
        )
        // Each result is checked on its own, so a null robot action does not stop the charger
        // action.
        if (robotListMeshAction != null) {
            view.dispatchAction(robotListMeshAction)
        }
        val chargerListMeshAction = factory.createChargerListMeshAction(
            mapData, oldMapData, newMapState, oldMapState
        )
        if (chargerListMeshAction != null) {
            view.dispatchAction(chargerListMeshAction)
        }
    }
}
