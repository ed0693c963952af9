package com.zenreno.smart.react.mapv2.view

import app.map.MapState
import com.zenreno.smart.react.mapv2.model.data.MapData2

// Dispatches the action computed from the new and old map data and states; null when there is none.
internal class CostTask15(
    private val thisWith: MapActionFactory,
    private val mapData: MapData2,
    private val oldMapData: MapData2,
    private val newMapState: MapState,
    private val oldMapState: MapState,
    private val owner: BaseActivity,
) {
    /**
     * Returns Unit once the computed action has been dispatched and null when the factory produced
     * none, so callers can tell the two apart.
     */
    suspend fun run(): Unit? {
        return thisWith.computeStateAction(mapData, oldMapData, newMapState, oldMapState)
            ?.let {
                owner.dispatchAction(it)
            }
    }

}
