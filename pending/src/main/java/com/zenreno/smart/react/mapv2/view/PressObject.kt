/*
 * Under the data lock, finds the map object whose hash equals objectId and sends its origin data
 * as a pressObject event.
 */
package com.zenreno.smart.react.mapv2.view

import com.facebook.react.bridge.Arguments
import com.zenreno.smart.react.mapv2.model.data.getObjects
import kotlinx.coroutines.sync.withLock

internal suspend fun RR3DMapView.pressObject(objectId: Int) {
    dataMutex.withLock {
        // With no match, the function returns early and sends nothing.
        val obj = getObjects(mapData)
            .firstOrNull { it.hash == objectId }
            ?: return

        val array = Arguments.makeNativeArray(obj.originDate)
        sendEvent("pressObject", array.toString())
    }
}
