package com.zenreno.smart.react.mapv2.view

import app.map.render.AudioLifecycleListener
import com.badlogic.gdx.backends.android.AndroidApplicationBase
import com.badlogic.gdx.backends.android.AndroidAudio
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.uimanager.NativeViewHierarchyManager
import com.facebook.react.uimanager.ReactStylesDiffMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewAtIndex
import com.facebook.react.uimanager.ViewManagerRegistry
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.model.homeDevice
import com.zenreno.smart.model.openPluginPage
import com.zenreno.smart.react.RNActivityDelegate
import com.zenreno.smart.react.module.DispatchBlock
import com.zenreno.smart.react.mapv2.model.data.MapMode
import com.zenreno.smart.react.mapv2.model.data.pointPositions
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.lang.reflect.Proxy
import standin.cloud.CloudServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class MapView3DTest {
    private lateinit var cloud: CloudServer
    private lateinit var views: NativeViewHierarchyManager
    private var rootTag = 0

    @Before
    fun setUp() {
        cloud = startCloud()
        // The map's events go through the page's UIManager, which asks for a frame on every frame: frames come as the
        // clock goes on, not at once on each request.
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * The robot's plugin puts its map (300 x 300, two rooms) on its page as an RR3DMapView; room 1 tapped while
     * blocks are edited is read back by the map module (RR3DMapViewManager) as the selected blocks, and a clean zone
     * added while zones are edited is read back as its corners.
     */
    @Test
    fun pluginMapSelectsRoomsAndKeepsCleanZones() {
        val view = openMap()
        assertEquals(mapOf(0 to listOf(60f, -80f), 1 to listOf(200f, -220f)), view.mapData.pointPositions.mapValues { listOf(it.value.x, it.value.z) })

        setMapMode(view, MapMode.blockCleanEdit)
        // What the renderer calls when room 1's tag is tapped.
        view.mapStateHolder.renderer.firstClickFunction!!.invoke(1)
        // The renderer's thread changes the list while it is read here: a read that meets a change is tried again.
        waitFor { view.selectedBlockIds.takeIf { runCatching { it == listOf(1) }.getOrDefault(false) } }
        assertEquals(listOf(true, listOf(1.0)), mapModule(3))

        setMapMode(view, MapMode.zoneCleanEdit)
        assertEquals(listOf(true), mapModule(1))
        // A new zone starts a third into the map: (100, 100) to (200, 200).
        assertEquals(listOf(true, listOf(listOf(100.0, 100.0, 200.0, 200.0))), mapModule(2))
    }

    /** The map module answers false, with no zones, for the tag of a view that is no map view (here the page's root). */
    @Test
    fun cleanZonesOfAViewThatIsNoMapAreRefused() {
        openMap()
        assertEquals(listOf(false, emptyList<Any>()), mapModule(2, rootTag))
    }

    /** The audio of an app that is no AndroidGdxApplication (the map view manager's, listener type 0) follows its lifecycle. */
    @Test
    fun typeZeroListenerPausesResumesAndDisposesTheAudio() {
        val calls = mutableListOf<String>()
        val audio = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AndroidAudio::class.java)) { _, method, _ -> calls += method.name; null }
        val app = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AndroidApplicationBase::class.java)) { _, method, _ -> audio.takeIf { method.name == "getAudio" } }
        AudioLifecycleListener(app as AndroidApplicationBase, 0).apply { pause(); resume(); dispose() }
        assertEquals(listOf("pause", "resume", "dispose"), calls)
    }

    /**
     * Opens the device's plugin page and mounts the map view on it as the page's renderer does with the plugin's
     * RR3DMapView: made by the view manager the plugin host registers, with the map as its data prop, under the page's
     * root view.
     */
    private fun openMap(): MapView3D {
        cloud.addProduct("robot.vacuum.cleaner", 501, MODEL, "T1", "pid-t1")
        val (page, _) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }
        val reactContext = page.reactInstanceManager.currentReactContext as ReactApplicationContext
        views = NativeViewHierarchyManager(ViewManagerRegistry(page.reactInstanceManager.getOrCreateViewManagers(reactContext)))
        val map = mapOf("width" to 300, "height" to 300, "left" to 0, "top" to 0, "centerInfo" to listOf(mapOf("x" to 60, "y" to 80), mapOf("x" to 200, "y" to 220)))
        val data = mapOf("parsedMapData" to mapOf("map" to map), "originBase64MapData" to "")
        val root: ReactRootView = (page.mDelegate as RNActivityDelegate).rootView!!
        rootTag = root.rootViewTag
        views.addRootView(rootTag, root)
        views.createView(ThemedReactContext(reactContext, page), TAG, "RR3DMapView",
            ReactStylesDiffMap(Arguments.makeNativeMap(mapOf("data" to data, "mapMode" to "main", "isDarkMode" to false))))
        views.manageChildren(rootTag, null, arrayOf(ViewAtIndex(TAG, 0)), null)
        val view = root.findViewById<MapView3D>(TAG)
        waitFor { view.mapData.pointPositions.takeIf { it.isNotEmpty() } }
        return view
    }

    /** The plugin switches the map's mode prop. */
    private fun setMapMode(view: MapView3D, mode: MapMode) {
        views.updateProperties(TAG, ReactStylesDiffMap(JavaOnlyMap.of("mapMode", mode.name)))
        waitFor { view.mapState.takeIf { it.mapMode == mode } }
    }

    /**
     * Runs the UI block that the map module (RR3DMapViewManager) queues for [opcode] (1 addCleanZoneV2, 2
     * getCleanZoneParamsV2, 3 getSelectBlocksV2) on the page's views. (The module hands its blocks to the UIManager,
     * which runs them only while a root view of its own is registered: the page's root is the Fabric renderer's, and a
     * root of the UIManager's needs its native layout engine, Yoga, which can't load here.)
     */
    private fun mapModule(opcode: Int, viewTag: Int = TAG): List<Any?> {
        var answer: List<Any?>? = null
        DispatchBlock(viewTag, opcode, Callback { args -> answer = args.toList() }).execute(views)
        return answer!!.map { if (it is ReadableArray) it.toArrayList() else it }
    }

    private companion object {
        const val MODEL = "zenreno.vacuum.t1"
        const val DUID = "duid-41"
        const val TAG = 43
    }
}
