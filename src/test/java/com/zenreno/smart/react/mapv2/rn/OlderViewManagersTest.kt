/*
 * Mounts views made by the view managers that TypedReactPackage creates, using a real plugin
 * page's React context and a NativeViewHierarchyManager built in setUp. setUp opens the device's
 * plugin page, builds a registry from the package's managers, and registers the page's root view.
 * Each test then creates one view under TAG through create and reads it back by tag. The video
 * test checks that a dropped view is handed out again as the same instance, and the map test waits
 * for props to reach the map's state.
 */
package com.zenreno.smart.react.mapv2.rn

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.touch.JSResponderHandler
import com.facebook.react.uimanager.NativeViewHierarchyManager
import com.facebook.react.uimanager.ReactStylesDiffMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManager
import com.facebook.react.uimanager.ViewManagerRegistry
import com.solmevio.maps.TypedReactPackage
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.ShadowWebRtc
import com.zenreno.smart.model.homeDevice
import com.zenreno.smart.model.openPluginPage
import com.zenreno.smart.react.RNActivity
import com.zenreno.smart.react.RNActivityDelegate
import com.zenreno.smart.react.mapv2.model.data.MapMode
import com.zenreno.smart.react.mapv2.view.MapView3D
import com.zenreno.smart.react.view.RRVideoView
import com.zenreno.smart.react.view.RRVideoViewManager
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.cloud.CloudServer

/**
 * The older video and map view managers (RRVideoViewManager, MapViewManager), which TypedReactPackage registers beside
 * their modules (index 13): a plugin page's view made by them, with its props applied.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class, ShadowWebRtc.Loader::class, ShadowWebRtc.Factory::class, ShadowWebRtc.Connection::class,
    ShadowWebRtc.Receiver::class, ShadowWebRtc.Track::class, ShadowWebRtc.Video::class, ShadowWebRtc.Sender::class, ShadowWebRtc.AudioDevice::class],
    instrumentedPackages = ["com.zenreno.internal", "org.webrtc"])
class OlderViewManagersTest {
    private lateinit var cloud: CloudServer
    private lateinit var page: RNActivity
    private lateinit var views: NativeViewHierarchyManager
    /**
     * Holds only the managers of TypedReactPackage(13), cast to wildcard view-manager types so
     * that ViewManagerRegistry accepts them.
     */
    private lateinit var managers: List<ViewManager<*, *>>
    private lateinit var themed: ThemedReactContext

    @Before
    fun setUp() {
        cloud = startCloud()
        cloud.addProduct("robot.vacuum.cleaner", 501, MODEL, "T1", "pid-t1")
        // Only the activity, the first item of the pair, is needed here.
        page = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }.first
        // The cast throws if the page has no current React context by the time openPluginPage
        // returns.
        val context = page.reactInstanceManager.currentReactContext as ReactApplicationContext
        @Suppress("UNCHECKED_CAST")
        managers = TypedReactPackage(13).createViewManagers(context) as List<ViewManager<*, *>>
        views = NativeViewHierarchyManager(ViewManagerRegistry(managers))
        themed = ThemedReactContext(context, page)
        val root = (page.mDelegate as RNActivityDelegate).rootView!!
        views.addRootView(root.rootViewTag, root)
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * Every view is created under the same TAG, so each test makes at most one view through
     * create. Arguments.makeNativeMap turns nested Kotlin maps and lists into native React maps
     * and arrays.
     */
    private fun create(name: String, props: Map<String, Any>) {
        views.createView(themed, TAG, name, ReactStylesDiffMap(Arguments.makeNativeMap(props)))
    }

    /** The plugin's RRVideoView from the older manager comes from the video module, rendering; dropped, it goes back to the module for the next one. */
    @Test
    fun videoViewComesFromTheVideoModule() {
        // single throws unless exactly one manager is named RRVideoView.
        val manager = managers.single { it.name == "RRVideoView" } as RRVideoViewManager
        create("RRVideoView", mapOf())
        val view = views.resolveView(TAG) as RRVideoView
        assertTrue(view.renderingEnabled)

        // Dropping the view turns rendering off. The manager's next createView, under the new tag
        // 48, must return that same instance with rendering on again.
        manager.onDropViewInstance(view)
        assertFalse(view.renderingEnabled)
        assertSame(view, manager.createView(TAG + 1, themed, null, null, JSResponderHandler()))
        assertTrue(view.renderingEnabled)
    }

    /** The plugin's RR3DMapView from the older manager takes its mode and background colour into the map's state. */
    @Test
    fun mapViewTakesModeAndBackground() {
        // A 300 x 300 map placed at the origin, with one centre point at (60, 80).
        val map = mapOf("width" to 300, "height" to 300, "left" to 0, "top" to 0, "centerInfo" to listOf(mapOf("x" to 60, "y" to 80)))
        create("RR3DMapView", mapOf("data" to mapOf("parsedMapData" to mapOf("map" to map), "originBase64MapData" to ""),
            "mapMode" to "zoneCleanRO", "backgroundColor" to 0xFF336699.toInt().toDouble()))
        val view = views.resolveView(TAG) as MapView3D
        // takeIf gives null until both the mode and the colour match, and waitFor waits on that.
        // The ARGB value 0xFF336699 is expected back as the text 336699ff, with alpha moved to the
        // end.
        waitFor { view.mapState.takeIf { it.mapMode == MapMode.zoneCleanRO && it.backgroundColor.toString() == "336699ff" } }
    }

    private companion object {
        const val MODEL = "zenreno.vacuum.t1"
        const val DUID = "duid-older-views"
        /**
         * The video test's TAG + 1 gives its second view the separate tag 48.
         */
        const val TAG = 47
    }
}
