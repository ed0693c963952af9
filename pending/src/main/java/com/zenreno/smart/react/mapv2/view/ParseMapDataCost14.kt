/*
 * Updates the view's meshes by dispatching, in this order, the factory's list-mesh action, a
 * zone-tag mesh, the factory's room action, a no-go mesh and a block-zone mesh. Factory results go
 * out only when non-null. Each zone mesh is built here from its item list and sent only when that
 * list differs from the old map data's.
 */
package com.zenreno.smart.react.mapv2.view

import com.badlogic.gdx.graphics.Color
import com.zenreno.smart.react.mapv2.model.data.MapData2
import app.map.MapState
import app.map.model.BlockZoneKind
import app.map.model.NoGoZoneKind
import app.map.model.ZoneTagKind

fun parseMapDataCost14(
    factory: MapActionFactory,
    mapData: MapData2,
    oldMapData: MapData2,
    newMapState: MapState,
    oldMapState: MapState,
    mapView: MapView3D,
) {
    factory.listMeshAction(mapData, oldMapData, newMapState, oldMapState)?.let {
        mapView.dispatchAction(it)
    }

    //zone
    val oldZone = oldMapData.parsedMapData.zones.items
    val newZone = mapData.parsedMapData.zones.items
    (if (oldZone.size == newZone.size && oldZone == newZone) {
        null
    } else {
        ListMeshAction(
            data = newZone,
            color = Color(0xF0E44266.toInt()),
            kind = ZoneTagKind
        )
    })?.let {
        mapView.dispatchAction(it)
    }

    factory.roomAction(mapData, oldMapData, newMapState, oldMapState)?.let {
        mapView.dispatchAction(it)
    }

    //no go
    val oldNoGo = oldMapData.parsedMapData.noGoZones.items
    val newNoGo = mapData.parsedMapData.noGoZones.items
    (if (oldNoGo.size == newNoGo.size && oldNoGo == newNoGo) {
        null
    } else {
        ListMeshAction(
            data = newNoGo,
            color = Color(0xFB080B4C.toInt()),
            kind = NoGoZoneKind
        )
    })?.let {
        mapView.dispatchAction(it)
    }

    //block zone
    val oldMop = oldMapData.parsedMapData.blockZones.items
    val newMop = mapData.parsedMapData.blockZones.items
    (if (oldMop.size == newMop.size && oldMop == newMop) {
        null
    } else {
        ListMeshAction(
            data = newMop,
            color = Color.OooO0o0,
            kind = BlockZoneKind
        )
    })?.let {
        mapView.dispatchAction(it)
    }
}
