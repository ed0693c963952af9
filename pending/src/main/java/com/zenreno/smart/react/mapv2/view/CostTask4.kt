package com.zenreno.smart.react.mapv2.view

import app.map.MapState
import com.zenreno.smart.react.mapv2.model.data.MapData2

// Dispatches the action computed from the new and old map data and states; null when there is none.
internal class CostTask4(
    private val thisWith: MapActionFactory,
    private val mapData: MapData2,
    private val oldMapData: MapData2,
    private val newMapState: MapState,
    private val oldMapState: MapState,
    private val owner: BaseActivity,
) {
    fun run(): Unit? {
        // States are passed new then old here, the reverse of CostTask3; Unit means the action was
        // dispatched, null none.
        return thisWith.buildStateDiffAction(mapData, oldMapData, newMapState, oldMapState)
            ?.let {
                owner.dispatchAction(it)
            }
    }

}
