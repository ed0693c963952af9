/*
 * Under the data lock, wraps the dirty zone's origin data with a fixed zoneType and sends it as a
 * pressSmartZone event.
 */
package com.zenreno.smart.react.mapv2.view

import com.zenreno.smart.react.mapv2.view.MapView3D as RR3DMapView
import com.facebook.react.bridge.Arguments
import com.zenreno.smart.react.mapv2.model.data.RRDirtyModel
import kotlinx.coroutines.sync.withLock

internal suspend fun RR3DMapView.pressSmartZone(dirty: RRDirtyModel) {
    dataMutex.withLock {
        val data = Arguments.createMap().apply {
            putArray("pressSmartZone", Arguments.makeNativeArray(dirty.originData))
            // This value is a constant and is not read from dirty.
            putInt("zoneType", 32)
        }
        sendEvent("pressSmartZone", data.toString())
    }
}
