/*
 * Handles a tapped map object while holding the view's data lock, branching on the object's type.
 * A highlight bubble toggles block selection, but only in block clean edit mode. A delete zone
 * object removes its zone, but only in zone clean edit mode, then publishes the new zone list and
 * sends a selectZones event.
 */
package com.zenreno.smart.react.mapv2.view

import com.zenreno.smart.react.mapv2.model.data.MapMode
import kotlinx.coroutines.sync.withLock
import app.map.model.DeleteCleanZone
import app.map.model.HighlightBubble
import app.map.model.MapObjectType
import app.map.model.MoveCleanZone
import app.map.model.ObstacleType
import app.map.model.RoomTagType
import app.map.model.ScaleCleanZone

// 在数据锁内处理被点中的地图对象
internal class StartActionCoroutine(
    private val view: MapView3D,
    private val type: MapObjectType,
    private val actorId: Int
) {
    suspend fun run() {
        // Holding dataMutex makes the mode check and the edits that follow one step relative to
        // other holders of the lock.
        view.dataMutex.withLock {
            when (type) {
                HighlightBubble -> {
                    if (view.mapState.mapMode != MapMode.blockCleanEdit) {
                        // This return leaves run entirely, and withLock releases the mutex on the
                        // way out.
                        return
                    }
                    view.toggleBlockSelection(actorId)
                }

                RoomTagType -> {

                }
                ObstacleType -> {}
                is DeleteCleanZone -> {
                    if (view.mapState.mapMode == MapMode.zoneCleanEdit) {
                        // The zone list is republished and the event sent even if remove found no
                        // matching zone.
                        view.cleanZones.remove(type.model)
                        view.dispatchAction(ListOnlyAction(view.cleanZones))
                        // Parameters are read after the removal, so the event carries only the
                        // remaining zones.
                        view.sendEvent("selectZones", view.getCleanZoneParams().toString())
                        view.dispatchAction(RR2DWrapperAction(null))
                        view.dispatchAction(WrappedRR2DAction(null))
                        view.dispatchAction(Action2DWrapper(null))
                    }
                }
                is MoveCleanZone -> {
                    when (view.mapState.mapMode) {
                        MapMode.default_ -> {}
                        else -> {}
                    }
                }
                is ScaleCleanZone -> {
                    when (view.mapState.mapMode) {
                        MapMode.default_ -> {}
                        else -> {}
                    }
                }
            }
        }
    }
}
