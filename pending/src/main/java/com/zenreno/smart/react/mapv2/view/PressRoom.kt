/*
 * Under the data lock, a room press either goes to selectRoom or sends the matching point marker's
 * fields as a pressRoom event.
 */
package com.zenreno.smart.react.mapv2.view

import com.facebook.react.bridge.Arguments
import com.zenreno.smart.react.mapv2.model.data.MapMode
import com.zenreno.smart.react.mapv2.model.data.getPointMarkers
import kotlinx.coroutines.sync.withLock

internal suspend fun RR3DMapView.pressRoom(roomId: Int) {
    dataMutex.withLock {
        // In this mode, no marker lookup or event happens.
        if (mapState.mapMode == MapMode.blockCleanEdit) {
            selectRoom(roomId)
            return
        }
        val markers = getPointMarkers(mapData)
        val marker = markers.firstOrNull { it.roomId == roomId } ?: return
        val params = Arguments.createArray().apply {
            pushInt(marker.roomId)
            pushString(marker.name)
            pushInt(marker.roomTag)
            pushString(marker.icon)
            pushString(marker.color)
            pushString(marker.borderColor)
            // This value is pushed only when non-null, so the array holds six or seven values.
            marker.roomIndex?.let { pushInt(it) }
        }
        sendEvent("pressRoom", params.toString())
    }
}
