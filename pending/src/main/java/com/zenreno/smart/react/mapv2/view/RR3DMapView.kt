/*
 * Holds a map view's current state and its last rendered state, and turns state changes into
 * render work. updateMapState applies a transform under dataMutex. It stops early when the map
 * data has zero width and height, or when the result equals the last rendered state. Otherwise it
 * queues any dark-mode and map-mode changes through queueRenderTask, then runs thirteen update
 * steps concurrently and waits for all of them before the lock is released.
 */
package com.zenreno.smart.react.mapv2.view

import com.zenreno.smart.react.mapv2.model.data.MapData2
import com.zenreno.smart.react.mapv2.model.data.getMapHeight
import com.zenreno.smart.react.mapv2.model.data.getMapWidth
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger2
import app.map.MapState

open class RR3DMapView {
    var mapState: MapState = MapState()
    /**
     * Last state that passed both checks in updateMapState; each new state is compared against it
     * to detect updates that change nothing.
     */
    var previousMapState: MapState = MapState()
    lateinit var mapData: MapData2
    var logTag: String? = ""
    /**
     * Serializes updateMapState so the read, transform and write of mapState and previousMapState
     * never interleave between callers.
     */
    var dataMutex: Mutex = Mutex()
    var actionQueue: MapActionFactory? = null
    var lastSelection: List<Area>? = null
    var selectedBlockIds: MutableList<Int?> = mutableListOf<Int?>()
    lateinit var mapStateHolder: MapRenderer
    private fun applyDarkMode(state: MapState) {
        mapStateHolder.renderState?.setDarkMode(state.darkMode)
    }

    private fun applyBackgroundColor(state: MapState) {
        mapStateHolder.clearColor = state.backgroundColor
    }

    private fun applyMapMode(state: MapState) {
        mapStateHolder.updateMapMode(state.mapMode)
    }

    /**
     * block receives the current mapState and returns its replacement; mapState is assigned before
     * the checks, so an update that is then skipped still keeps the new state.
     */
    private suspend fun updateMapState(block: (MapState) -> MapState) {
        coroutineScope<Unit> {
            dataMutex.withLock {
                val oldState = previousMapState
                mapState = block(mapState)
                val newState = mapState

                val mapData = mapData
                // Skips only when both sizes are zero; a width of 0 with a height of 100 still
                // renders.
                if (mapData.getMapWidth() == 0f && mapData.getMapHeight() == 0f) {
                    Logger2.warn(logTag, "updateMapState map data is ILLEGAL, skip re-render")
                    return@coroutineScope
                }
                // Uses MapState's equals, so a transform that returns an equal state queues no
                // render tasks and runs no steps.
                if (previousMapState == newState) {
                    return@coroutineScope
                }
                previousMapState = newState
                Logger2.debug(
                    logTag,
                    "RR3DMapAdmin update map state old state[$oldState] new state[$newState]"
                )
                // Phase 1: dark mode and map mode changes are queued as render tasks
                if (newState.darkMode != oldState.darkMode) queueRenderTask { applyDarkMode(newState) }
                if (newState.mapMode != oldState.mapMode) queueRenderTask { applyMapMode(newState) }

                // Phase 2: all map update steps run concurrently and are awaited together
                val capturedSelectedIds = selectedBlockIds.toList()
                val capturedLastSelection = lastSelection
                val actionQueue = actionQueue
                // The lock stays held until all steps finish, so a following update waits. If one
                // step throws, coroutineScope cancels the rest, and previousMapState already holds
                // newState.
                awaitAll(
                    async { mapUpdateStep1(actionQueue, mapData, oldState, newState) },
                    async { mapUpdateStep2(actionQueue, mapData, newState) },
                    async {
                        mapUpdateStep3(
                            actionQueue,
                            mapData,
                            oldState,
                            newState,
                            capturedSelectedIds,
                            capturedLastSelection
                        )
                    },
                    async { mapUpdateStep4(actionQueue, mapData, newState, oldState) },
                    async { mapUpdateStep5(actionQueue, mapData, newState, oldState) },
                    async { mapUpdateStep6(actionQueue, mapData, newState, oldState) },
                    async { mapUpdateStep7(actionQueue, mapData, newState, oldState) },
                    async { mapUpdateStep8(actionQueue, mapData, newState, oldState) },
                    async { mapUpdateStep9(actionQueue, mapData, oldState, newState) },
                    async { mapUpdateStep10(actionQueue, mapData, newState, oldState) },
                    async { mapUpdateStep11(actionQueue, mapData, newState, oldState) },
                    async { mapUpdateStep12(actionQueue, mapData, newState, oldState) },
                    async { mapUpdateStep13(actionQueue, mapData, newState, oldState) },
                )
            }
        }
    }
}
