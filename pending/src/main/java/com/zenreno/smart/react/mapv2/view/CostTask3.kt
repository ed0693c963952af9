package com.zenreno.smart.react.mapv2.view

import app.map.MapState
import com.zenreno.smart.react.mapv2.model.data.MapData2

// Dispatches the action computed from the new and old map data and states; null when there is none.
internal class CostTask3(
    private val thisWith: MapActionFactory,
    private val mapData: MapData2,
    private val oldMapData: MapData2,
    private val oldMapState: MapState,
    private val newMapState: MapState,
    private val owner: BaseActivity,
) {
    fun run(): Unit? {
        // States are passed old then new here; null means no action was dispatched.
        return thisWith.buildStateAction(mapData, oldMapData, oldMapState, newMapState)
            ?.let {
                owner.dispatchAction(it)
            }
    }

}
