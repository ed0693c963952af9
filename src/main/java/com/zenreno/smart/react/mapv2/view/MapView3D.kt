/*
 * Hosts a React Native map view whose drawing is done by a renderer object, and keeps the map
 * state, the latest MapData2 and the user's room and zone selections. Changes flow one way.
 * Selection and zone methods update local lists, wrap the new render data in IAction objects and
 * post them through dispatchAction to the renderer. Then they report the result to JavaScript
 * through sendEvent. The initial MapState takes its dark-mode flag from the app settings store
 * when the view is built. Map parsing and state updates run in coroutineScope on the IO
 * dispatcher, and drainPendingActions takes and runs whatever closures sit in pendingActions.
 */
package com.zenreno.smart.react.mapv2.view

import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import app.lanvira.AndroidGdxApplication
import app.map.MapState
import app.map.render.LineSegment
import com.badlogic.gdx.math.Vector2
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.UIManagerHelper
import com.zenreno.smart.react.mapv2.model.data.MapData2
import com.zenreno.smart.react.mapv2.model.data.MapMode
import com.zenreno.smart.react.mapv2.model.data.SelectRoomBubble
import com.zenreno.smart.react.mapv2.model.data.getBackgroundImages
import com.zenreno.smart.react.mapv2.model.data.centeredLabelPosition
import com.zenreno.smart.react.mapv2.model.data.flippedPosition
import com.zenreno.smart.react.mapv2.model.data.labelPosition
import com.zenreno.smart.react.mapv2.model.data.mapHeight
import com.zenreno.smart.react.mapv2.model.data.mapWidth
import com.zenreno.smart.react.mapv2.model.data.minX
import com.zenreno.smart.react.mapv2.model.data.minY
import com.zenreno.smart.react.mapv2.model.data.pointPositions
import com.zenreno.smart.react.mapv2.model.data.positionVector
import com.zenreno.smart.react.mapv2.model.data.selectMapData
import com.zenreno.smart.refactor.data.repo.AppSettingsEntryPoint
import com.zenreno.smart.refactor.ui.settings.DarkMode
import com.zenreno.smart.utils.AppUiUtils
import entrypoint.EntryPointAccessor as BluerScanUtils
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import app.logging.Logger2
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.crypto3.EncryptedMmkvStorage
import com.zenreno.smart.utils.AppPreferences

/**
 * The view is built on the application context rather than the themed React context, and
 * reactContext keeps the latter for event dispatch.
 */
class MapView3D(context: ThemedReactContext) : FrameLayout(context.applicationContext) {

    val reactContext = context
    @JvmField
    val logTag = "3DMap"
    /** The app's important store: AppSettingsRepository.saveDarkMode keeps "dark-mode" there. */
    private val DataStore<Preferences>.preferences: EncryptedMmkvStorage
        get() = with(AppPreferences) { context.applicationContext.getImportantStore() }
    /**
     * Computed once at construction: the dark-mode flag comes from the settings repository fetched
     * through the entry point, and the map mode starts at MapMode.default.
     */
    @JvmField
    @Volatile var mapState: MapState = run {
        val applicationContext = context.applicationContext
        val appSettings = (BluerScanUtils.getEntryPoint(
            applicationContext,
            AppSettingsEntryPoint::class.java
        ) as AppSettingsEntryPoint).appSettingsRepository()
        // The stored choice is an Int that is compared below against the DarkMode modes.
        val darkModeSetting = appSettings.settingsStore.preferences.getInt(DarkMode.DEFAULT.mode, "dark-mode")
        // Dark when following a dark system theme or when dark mode is forced
        val darkMode = darkModeSetting == DarkMode.FOLLOW_SYSTEM.mode && AppUiUtils.isSystemDarkMode(appSettings.context) ||
            darkModeSetting == DarkMode.DARK_MODE.mode
        MapState(
            mapMode = MapMode.default,
            darkMode = darkMode
        )
    }
    @JvmField
    @Volatile var mapData: MapData2 = MapData2.DEFAULT
    /**
     * Starts as the same object as the initial mapState.
     */
    @Volatile var previousMapState: MapState = mapState
    /**
     * Built from the initial mapState only; later replacements of mapState are not passed to it
     * here.
     */
    @JvmField
    val mapStateHolder: MapRenderer = MapRenderer(mapState)
    /**
     * While this is null, postToRenderer, and so dispatchAction, does nothing with its work.
     */
    var renderer: AndroidGdxApplication? = null
    val wallType: RR3DMapView.WallType = RR3DMapView.WallType.FixHeight
    val actionQueue = MapActionFactory()
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    val dataMutex = Mutex()

    // Pending operations queue
    val pendingLock = Any()
    /**
     * Closures waiting for drainPendingActions, which reads and clears them only while holding
     * pendingLock.
     */
    val pendingActions = mutableListOf<() -> Unit>()

    /**
     * Set to true by drainPendingActions inside the lock and never reset in this class.
     */
    @Volatile
    var isPendingClear = false

    @Volatile
    var isReady = false

    //Block clean select
    val selectedBlockIds = mutableListOf<Int>()
    /**
     * Copy of selectedBlockIds taken at the end of each emitSelectionState call.
     */
    var lastSelection: List<Int> = emptyList()
    @JvmField
    var coroutineScope =
        CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineName("scope-rn-data-to-model"))



    //Zone clean select
    @JvmField
    val cleanZones = mutableListOf<LineSegment>()


    // ==================== Event Sending Methods ====================
    fun sendEvent(type: String, data: String) {
        // Each event carries a type and a string payload; the view's id serves as the React tag,
        // and the event is dropped when no dispatcher is found for it.
        val event: WritableMap = Arguments.createMap()

        event.putString("type", type)
        event.putString("data", data)

        val reactContext = reactContext
        val surfaceId = UIManagerHelper.getSurfaceId(reactContext)
        val dispatcher =
            UIManagerHelper.getEventDispatcherForReactTag(reactContext, id)
        val mapEvent = MapEvent(surfaceId, id, event, 0)
        dispatcher?.dispatchEvent(mapEvent)
    }




    fun addCleanZone() {
        // add clean zone
        val currentData = mapData
        // No zone is added before real map data arrives or once five zones exist. Example: minX 0,
        // minY 0, mapWidth 300 and mapHeight 600 with no zones give start (100, 200) and end (200,
        // 400); a second zone shifts by 10 to start (110, 210) and end (210, 410).
        if (currentData == MapData2.DEFAULT || cleanZones.size >= 5) return
        val w =  currentData.mapWidth
        val h =  currentData.mapHeight / 3

        val start =
            Vector2(currentData.minX + currentData.mapWidth / 3 + (cleanZones.size * 10), currentData.minY + currentData.mapHeight / 3 + (cleanZones.size * 10))
        val end = Vector2(start.x + w / 3, start.y + h)
        val segment = LineSegment(start, end)
        cleanZones.add(segment)
        // The same segment goes to the renderer in three wrapper actions, then the whole zone list
        // is sent, and only after that is JavaScript told.
        dispatchAction(RR2DWrapperAction(segment))
        dispatchAction(WrappedRR2DAction(segment))
        dispatchAction(Action2DWrapper(segment))
        dispatchAction(ListOnlyAction(cleanZones))
        sendEvent("selectZones", getCleanZoneParams().toString());
    }

    companion object {
        suspend fun toggleBlockSelection(
            view: MapView3D,
            blockId: Int,
        ) {
            // Reads mapData once, so every lookup below uses the same snapshot even if mapData is
            // replaced meanwhile.
            val currentData = view.mapData
            // Toggling membership means this path never stores the same id twice. The mesh list
            // below is rebuilt from the whole selection, and ids without a contour entry are left
            // out of it.
            if (view.selectedBlockIds.contains(blockId)) {
                // Deselect: remove block and its highlight bubble
                view.selectedBlockIds.remove(blockId)
                view.dispatchAction(RenderHighLightBubbleAction(deWrite = SelectRoomBubble(blockId)))
            } else {
                // Select: add block and create highlight bubble
                view.selectedBlockIds.add(blockId)
                val centerPosition =
                    currentData.pointPositions[blockId]

                // Without a center point the block stays selected but gets no bubble; a block with
                // no roomColorMap entry uses the fallback color #FF744D.
                if (centerPosition != null) {
                    val color =
                        currentData.parsedMapData.selectMapData.roomColorMap.getOrNull(blockId)
                            ?: "#FF744D"
                    // Create and add highlight bubble
                    val bubble = SelectRoomBubble(blockId, color, centerPosition)
                    bubble.prepare()
                    view.dispatchAction(RenderHighLightBubbleAction( write = bubble))
                }
            }

            // Collect all selected block byte arrays (filter out null values)
            val blocks: List<ByteArray> =
                view.selectedBlockIds.mapNotNull { blockIdItem ->
                    currentData.parsedMapData.selectMapData.roomNameContourMap[blockIdItem.toString()] as ByteArray?
                }
            // Set mesh vectors for selected blocks
            view.dispatchAction(MeshListVectorsAction(list = blocks, currentData.flippedPosition, currentData.labelPosition, currentData.centeredLabelPosition,
                currentData.positionVector))

            // Update background images
            view.emitSelectionState(currentData)
            // The payload is the list's string form, so selecting 3 and then 7 sends "[3, 7]".
            view.sendEvent("selectBlocks", view.selectedBlockIds.toString())
            Logger2.log(
                view.logTag,
                "on actor clicked ,select blocks changed ${view.selectedBlockIds.joinToString()}"
            )
        }

        /**
         * Same steps as toggleBlockSelection, except that it reads self.mapData afresh on every
         * access instead of using one snapshot, and it logs nothing.
         */
        suspend fun selectRoom(
            self: MapView3D,
            blockId: Int,
        ) {
            if (self.selectedBlockIds.contains(blockId)) {
                // Deselect: remove block and its highlight bubble
                self.selectedBlockIds.remove(blockId)
                self.dispatchAction(RenderHighLightBubbleAction(deWrite = SelectRoomBubble(blockId)))
            } else {
                // Select: add block and create highlight bubble
                self.selectedBlockIds.add(blockId)
                val centerPosition =
                    self.mapData.pointPositions[blockId]

                if (centerPosition != null) {
                    val color =
                        self.mapData.parsedMapData.selectMapData.roomColorMap.getOrNull(blockId)
                            ?: "#FF744D"
                    // Create and add highlight bubble
                    val bubble = SelectRoomBubble(blockId, color, centerPosition)
                    bubble.prepare()
                    self.dispatchAction(RenderHighLightBubbleAction(write = bubble))
                }
            }

            // Collect all selected block byte arrays (filter out null values)
            val blocks: List<ByteArray> =
                self.selectedBlockIds.mapNotNull { blockIdItem ->
                    self.mapData.parsedMapData.selectMapData.roomNameContourMap[blockIdItem.toString()] as ByteArray?
                }
            // Set mesh vectors for selected blocks
            self.dispatchAction(MeshListVectorsAction(list =  blocks, self.mapData.flippedPosition,
                self.mapData.labelPosition,
                self.mapData.centeredLabelPosition,
                self.mapData.positionVector))

            // Update background images
            self.emitSelectionState(self.mapData)
            self.sendEvent("selectBlocks", self.selectedBlockIds.toString());
        }

        @JvmStatic
        fun drainPendingActions(self: MapView3D) {

            // Child views are removed before the queued closures are taken.
            self.removeAllViews()
            // clear view
            val actions: List<() -> Unit> = synchronized(self.pendingLock) {
                // The flag is set and the list is copied and cleared in one locked step, so the
                // lock is not held while the closures run.
                self.isPendingClear = true
                val copy = self.pendingActions.toList()
                self.pendingActions.clear()
                copy
            }
            actions.forEach { it() }
        }
    }

    // ==================== Map State Management ====================
    fun updateMapState(updater: (MapState) -> MapState) {
        // Returns at once; the update runs later on the IO dispatcher, so mapState may not have
        // changed yet when this returns.
        coroutineScope.launch {
           updateMapStateAsync(updater)
        }
    }

    fun dispatchAction(action: IAction) {
        // The action is queued with the renderer inside an ActionRunnable bound to this view;
        // nothing is queued while renderer is null.
        postToRenderer(ActionRunnable(this, action))
    }
    var renderJob: Job? = null
    fun parseMapAsync(dataProtocol: ReadableMap) {
        // Cancelling the previous job first lets a newer payload supersede a parse still in
        // progress, as far as parseAsyncV2 honours cancellation.
        renderJob?.cancel()
        renderJob = coroutineScope.launch {
            parseAsyncV2( dataProtocol)
        }
    }


    fun emitSelectionState(currentData: MapData2) {
        // In blockCleanRO the highlighted set is the disabled rooms rather than the user's picks;
        // every other mode uses selectedBlockIds.
        val selection: Set<Int> =  when (mapState.mapMode) {
            MapMode.blockCleanRO -> {
                // Read-only mode: show disabled blocks only
                currentData.parsedMapData.disabledAreas.disabled_rooms.toSet()
            }

            MapMode.blockCleanEdit -> {
                selectedBlockIds.toSet()
            }

            else -> {
                selectedBlockIds.toSet()
            }
        }
        dispatchAction(SingleListAction(list = getBackgroundImages(currentData, mapState.darkMode,selection)))
        // Recorded from selectedBlockIds even in blockCleanRO, where it differs from the set that
        // was drawn.
        lastSelection = selectedBlockIds.toList()
    }


    fun postToRenderer(runnable: Runnable) {
        renderer?.postRunnable(runnable)
    }

    fun getCleanZoneParams(): WritableNativeArray {
        val zones: MutableList<WritableNativeArray> = ArrayList()
        var count = 0
        for (zone in cleanZones) {
            // Zones flagged selected are skipped. Each other zone becomes [startX, startY, endX,
            // endY], with at most five of them returned.
            if (zone.selected) {
                continue
            }
            val arr = ArrayList<Float>()
            arr.add(zone.start.x)
            arr.add(zone.start.y)
            arr.add(zone.end.x)
            arr.add(zone.end.y)
            zones.add(Arguments.makeNativeArray(arr))
            count++
            if (count >= 5) {
                break
            }
        }
        return Arguments.makeNativeArray(zones)
    }

    /**
     * Ids come out in the order they were selected.
     */
    fun getSelectBlocks(): WritableNativeArray {
        val arr = ArrayList<Int>()
        for (id in selectedBlockIds) {
            arr.add(id)
        }
        return Arguments.makeNativeArray(arr)
    }
}
