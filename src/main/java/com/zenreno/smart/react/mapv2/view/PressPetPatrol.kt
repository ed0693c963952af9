/*
 * Under the data lock, sends the pressed pet patrol's task id, index and point data, read from the
 * parsed petPatrol, as a pressPatrol event.
 */
package com.zenreno.smart.react.mapv2.view

import com.zenreno.smart.react.mapv2.view.MapView3D as RR3DMapView
import com.facebook.react.bridge.Arguments
import com.zenreno.smart.react.mapv2.model.data.PetPatrolModel
import kotlinx.coroutines.sync.withLock

internal suspend fun RR3DMapView.pressPetPatrol(patrol: PetPatrolModel) {
    dataMutex.withLock {
        val points = mapData.parsedMapData.petPatrol
        val data = Arguments.createMap().apply {
            putDouble("taskId", points.taskId)
            putInt("index", patrol.index)
            // patrol.index must be a valid position in points.points.
            putArray("data", Arguments.makeNativeArray(points.points[patrol.index]))
        }
        sendEvent("pressPatrol", data.toString())
    }
}
