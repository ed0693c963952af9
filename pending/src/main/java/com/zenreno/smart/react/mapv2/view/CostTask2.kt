/*
 * Builds and dispatches up to two actions through the owner: first a map data action, then a room
 * selection action for the new block ids. Only the second is returned.
 */
package com.zenreno.smart.react.mapv2.view

import app.map.MapState
import com.zenreno.smart.react.mapv2.model.data.MapData2

internal class CostTask2(
    private val thisWith: MapActionFactory,
    private val mapData: MapData2,
    private val oldMapData: MapData2,
    private val oldMapState: MapState,
    private val newMapState: MapState,
    private val owner: BaseActivity,
    private val newSelectBlockIds: List<Int>,
    private val oldRoomBaseColorSelectBlockIds: List<Int>,
) {
    fun run(): RenderAction? {
        // A data action is dispatched but never returned, so a null result can still follow an
        // applied data action.
        thisWith.buildMapDataAction(mapData, oldMapData, oldMapState, newMapState)
            ?.let {
                owner.dispatchAction(it)
            }
        // The selection is only remembered when a room selection action was produced.
        thisWith.buildRoomSelectAction(
            mapData, oldMapData,
            newMapState, oldMapState,
            newSelectBlockIds,
            oldRoomBaseColorSelectBlockIds
        )?.let {
            owner.dispatchAction(it)
            owner.lastSelection = newSelectBlockIds
            return it
        }
        // Null means no room selection action was built.
        return null
    }

}
