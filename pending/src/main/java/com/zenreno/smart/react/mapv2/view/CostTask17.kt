package com.zenreno.smart.react.mapv2.view

import app.map.MapState
import com.zenreno.smart.react.mapv2.model.data.MapData2

// Dispatches the action computed from the new and old map data only; null when there is none.
internal class CostTask17(
    private val thisWith: MapActionFactory,
    private val mapData: MapData2,
    private val oldMapData: MapData2,
    private val newMapState: MapState,
    private val oldMapState: MapState,
    private val owner: BaseActivity,
) {
    /**
     * The stored states are not passed on, so only a map data change can yield an action; null
     * means nothing was dispatched.
     */
    suspend fun run(): Unit? {
        return thisWith.computeDataAction(mapData, oldMapData)
            ?.let {
                owner.dispatchAction(it)
            }
    }

}
