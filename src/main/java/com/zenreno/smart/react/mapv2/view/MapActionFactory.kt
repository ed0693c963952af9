package com.zenreno.smart.react.mapv2.view

import app.map.MapState
import app.map.render.LineSegment
import com.zenreno.smart.react.mapv2.model.data.MapData2
import com.zenreno.smart.react.mapv2.model.data.MapMode
import com.zenreno.smart.react.mapv2.model.data.centeredLabelPosition
import com.zenreno.smart.react.mapv2.model.data.flippedPosition
import com.zenreno.smart.react.mapv2.model.data.labelPosition
import com.zenreno.smart.react.mapv2.model.data.positionVector
import com.zenreno.smart.react.mapv2.model.data.selectMapData

/**
 * Builds what a change of map data or map state asks of the renderer, comparing the old with the
 * new; null where nothing changed.
 */
class MapActionFactory {

    /** The clean zones to draw: all of them while zones are edited, none in any other mode. */
    fun createCleanZonesAction(newMapState: MapState, cleanZones: List<LineSegment>): ListOnlyAction =
        ListOnlyAction(if (newMapState.mapMode == MapMode.zoneCleanEdit) ArrayList(cleanZones) else ArrayList<LineSegment>())

    /** The contour meshes of the selected blocks, again when the map or the selection changed. */
    fun createSelectionAction(
        mapData: MapData2,
        oldMapData: MapData2,
        selectedBlockIds: List<Int>,
        lastSelection: List<Int>,
    ): MeshListVectorsAction? {
        if (mapData == oldMapData && selectedBlockIds == lastSelection) return null
        val contours = mapData.parsedMapData.selectMapData.roomNameContourMap
        val blocks = selectedBlockIds.mapNotNull { contours[it.toString()] }
        return MeshListVectorsAction(
            list = blocks, mapData.flippedPosition, mapData.labelPosition, mapData.centeredLabelPosition,
            mapData.positionVector,
        )
    }
}
