package com.zenreno.smart.react.mapv2.view

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.uimanager.NativeViewHierarchyManager
import com.facebook.react.uimanager.ReactStylesDiffMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManagerRegistry
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.react.module.DispatchBlock
import com.zenreno.smart.react.mapv2.model.data.MapData2
import com.zenreno.smart.react.mapv2.model.data.MapMode
import com.zenreno.smart.react.view.RR3DMapViewNativeManager
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.cloud.CloudServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class MapView3DTest {
    private lateinit var cloud: CloudServer
    private val views = NativeViewHierarchyManager(ViewManagerRegistry(listOf(RR3DMapViewNativeManager())))

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * Job 41: the plugin's map (300 x 300) goes to the 3D map view as its data prop; a room tapped while blocks are
     * edited is selected, and a clean zone added while zones are edited is read back, through the map module's UI
     * blocks (addCleanZoneV2 / getCleanZoneParamsV2 / getSelectBlocksV2 queue them for the view's tag).
     */
    @Test
    fun mapViewSelectsRoomsAndKeepsCleanZones() {
        val view = openMap()

        setMapMode(view, MapMode.blockCleanEdit)
        // What the renderer calls when room 1's tag is tapped.
        view.mapStateHolder.renderer.firstClickFunction!!.invoke(1)
        waitFor { view.selectedBlockIds.takeIf { it == listOf(1) } }
        val (selected, blocks) = mapModule(3)
        assertEquals(true, selected)
        assertEquals(listOf(1), numbers(blocks))

        setMapMode(view, MapMode.zoneCleanEdit)
        assertEquals(listOf(true), mapModule(1))
        val (read, zones) = mapModule(2)
        assertEquals(true, read)
        // A new zone starts a third into the map: (100, 100) to (200, 200).
        assertEquals(listOf(listOf(100, 100, 200, 200)), (zones as ReadableArray).toArrayList().map { numbers(it) })
    }

    /** The map module answers false when the tag it is given is no map view. */
    @Test
    fun cleanZonesOfAnUnknownViewAreRefused() {
        openMap()
        val (read, zones) = mapModule(2, viewTag = TAG + 1)
        assertEquals(false, read)
        assertEquals(0, (zones as ReadableArray).size())
    }

    private fun openMap(): MapView3D {
        val app = RuntimeEnvironment.getApplication()
        val context = ThemedReactContext(ReactApplicationContext(app), app)
        val protocol = JavaOnlyMap.of(
            "parsedMapData", """{"map":{"width":300,"height":300,"left":0,"top":0}}""",
            "originBase64MapData", "",
        )
        views.createView(context, TAG, RR3DMapViewNativeManager.NAME, ReactStylesDiffMap(JavaOnlyMap.of("data", protocol)))
        val view = views.resolveView(TAG) as MapView3D
        waitFor { view.mapData.takeIf { it != MapData2.DEFAULT } }
        return view
    }

    private fun setMapMode(view: MapView3D, mode: MapMode) {
        views.updateProperties(TAG, ReactStylesDiffMap(JavaOnlyMap.of("mapMode", mode.name)))
        waitFor { view.mapState.takeIf { it.mapMode == mode } }
    }

    /** Runs the UI block the map module queues for [opcode] (1 add zone, 2 zone params, 3 selected blocks). */
    private fun mapModule(opcode: Int, viewTag: Int = TAG): List<Any?> {
        var answer: List<Any?>? = null
        DispatchBlock(viewTag, opcode, Callback { args -> answer = args.toList() }).execute(views)
        return answer!!
    }

    private fun numbers(array: Any?): List<Int> =
        (if (array is ReadableArray) array.toArrayList() else array as List<*>).map { (it as Number).toInt() }

    private companion object {
        const val TAG = 41
    }
}
