package com.zenreno.smart.react.mapv2.view

import app.crypto3.EncryptedMmkvStorage
import app.logging.Logger2
import app.map.MapState
import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.react.mapv2.model.data.MapMode
import com.zenreno.smart.react.mapv2.model.data.mapHeight
import com.zenreno.smart.react.mapv2.model.data.mapWidth
import com.zenreno.smart.react.mapv2.model.data.parseMapProtocol
import kotlinx.coroutines.sync.withLock

/**
 * Parses the map protocol the plugin sent and shows it: what changed against the map shown so
 * far goes to the renderer, then the new map and state become the ones later changes compare to.
 * A map without width and height is left unshown.
 */
suspend fun MapView3D.parseAsyncV2(dataProtocol: ReadableMap) {
    val newData = parseMapProtocol(dataProtocol.toHashMap())
    dataMutex.withLock {
        if (newData.mapWidth == 0f && newData.mapHeight == 0f) {
            Logger2.warn(logTag, "parseAsyncV2 map data is ILLEGAL, skip all rendering")
            return
        }
        val oldData = mapData
        val state = mapState
        postStateChanges(state, previousMapState)
        actionQueue.createSelectionAction(newData, oldData, selectedBlockIds.toList(), lastSelection)
            ?.let { dispatchAction(it) }
        dispatchAction(actionQueue.createCleanZonesAction(state, cleanZones))
        mapData = newData
        previousMapState = state
        emitSelectionState(newData)
        Logger2.log(logTag, "map data parsed ${newData.mapWidth} x ${newData.mapHeight}")
    }
}

/**
 * Applies [updater] to the map state and re-renders what differs from the state last rendered.
 * Before a map is shown only the state changes; it is rendered with the first map.
 */
suspend fun MapView3D.updateMapStateAsync(updater: (MapState) -> MapState) {
    dataMutex.withLock {
        val oldState = previousMapState
        mapState = updater(mapState)
        val newState = mapState
        val data = mapData
        if (data.mapWidth == 0f && data.mapHeight == 0f) {
            Logger2.warn(logTag, "updateMapState map data is ILLEGAL, skip re-render")
            return
        }
        if (oldState == newState) return
        previousMapState = newState
        Logger2.debug(logTag, "update map state old state[$oldState] new state[$newState]")
        postStateChanges(newState, oldState)
        dispatchAction(actionQueue.createCleanZonesAction(newState, cleanZones))
        emitSelectionState(data)
    }
}

/**
 * Joins the renderer's taps to the view: on rooms, obstacles, patrol points, pet patrol points and
 * dirty zones (the model renderer's first to fifth click functions), and on the overlay actors.
 */
fun MapView3D.start() {
    val models = mapStateHolder.renderer
    models.firstClickFunction = MapClickFunction(this, 1)
    models.secondClickFunction = MapClickFunction(this, 2)
    models.thirdClickFunction = MapClickFunction(this, 3)
    models.fourthClickFunction = MapClickFunction(this, 4)
    models.fifthClickFunction = MapClickFunction(this, 5)
    mapStateHolder.listener = MapFunction(this, 0)
}

/** Hands a change of theme, then of mode, to the render thread. */
private fun MapView3D.postStateChanges(newState: MapState, oldState: MapState) {
    if (newState.darkMode != oldState.darkMode) postToRenderer(MapStateRunnable(this, newState, 0))
    if (newState.mapMode != oldState.mapMode) postToRenderer(MapStateRunnable(this, newState, 1))
}

/** A tap on a block of the map while blocks are edited: selects or deselects it. */
suspend fun MapView3D.onBlockClicked(blockId: Int) {
    dataMutex.withLock { MapView3D.selectRoom(this, blockId) }
}

/** A tap on a room: selects it while blocks are edited, else tells the plugin which room. */
suspend fun MapView3D.onRoomPressed(roomId: Int) {
    dataMutex.withLock {
        if (mapState.mapMode == MapMode.blockCleanEdit) {
            MapView3D.selectRoom(this, roomId)
        } else {
            sendEvent("pressRoom", listOf(roomId).toString())
        }
    }
}

/** A tap on an obstacle: tells the plugin which one. */
suspend fun MapView3D.onObjectPressed(objectId: Int) {
    dataMutex.withLock { sendEvent("pressObject", listOf(objectId).toString()) }
}

suspend fun MapView3D.toggleBlockSelection(blockId: Int) = MapView3D.toggleBlockSelection(this, blockId)

/** Int settings by default first, as AppPreferences reads them. */
fun EncryptedMmkvStorage.getInt(default: Int, key: String): Int = mmkv.OooO0o0(default, key)

/** The map object kinds, as values where Kotlin code names the Java classes. */
val HighlightBubble: app.map.model.HighlightBubble get() = app.map.model.HighlightBubble.instance
val RoomTagType: app.map.model.RoomTagType get() = app.map.model.RoomTagType.INSTANCE
val ObstacleType: app.map.model.ObstacleType get() = app.map.model.ObstacleType.INSTANCE
