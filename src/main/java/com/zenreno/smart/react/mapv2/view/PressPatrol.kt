/*
 * Under the data lock, sends the pressed patrol's task id, index and point data from the parsed
 * map as a pressPatrol event.
 */
package com.zenreno.smart.react.mapv2.view

import com.zenreno.smart.react.mapv2.view.MapView3D as RR3DMapView
import com.facebook.react.bridge.Arguments
import com.zenreno.smart.react.mapv2.model.data.RRPatrolModel
import kotlinx.coroutines.sync.withLock

internal suspend fun RR3DMapView.pressPatrol(patrol: RRPatrolModel) {
    dataMutex.withLock {
        val points = mapData.parsedMapData.patrol
        val data = Arguments.createMap().apply {
            putDouble("taskId", points.taskId)
            putInt("index", patrol.index)
            // patrol.index picks the point entry, so it must lie inside points.points.
            putArray("data", Arguments.makeNativeArray(points.points[patrol.index]))
        }
        sendEvent("pressPatrol", data.toString())
    }
}
