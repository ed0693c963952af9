package com.zenreno.smart.react.mapv2.view

import app.map.MapState
import com.zenreno.smart.react.mapv2.model.data.MapData2

// Dispatches the action computed from the new and old map data and states; null when there is none.
internal class CostTask16(
    private val thisWith: MapActionFactory,
    private val mapData: MapData2,
    private val oldMapData: MapData2,
    private val newMapState: MapState,
    private val oldMapState: MapState,
    private val owner: BaseActivity,
) {
    /**
     * Unit means one diff action reached the owner; null means nothing was computed and the owner
     * was not called.
     */
    suspend fun run(): Unit? {
        return thisWith.computeStateDiffAction(mapData, oldMapData, newMapState, oldMapState)
            ?.let {
                owner.dispatchAction(it)
            }
    }

}
