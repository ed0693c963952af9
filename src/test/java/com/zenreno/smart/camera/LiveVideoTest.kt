package com.zenreno.smart.camera

import android.content.ContentUris
import android.media.AudioManager
import android.provider.MediaStore
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.CatalystInstanceImpl
import com.facebook.react.bridge.ReadableNativeMap
import com.facebook.react.uimanager.NativeViewHierarchyManager
import com.facebook.react.uimanager.ReactStylesDiffMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewAtIndex
import com.facebook.react.uimanager.ViewManagerRegistry
import com.zenreno.homesec.RtcClient
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.ShadowWebRtc
import com.zenreno.smart.ShadowYuvImage
import com.zenreno.smart.called
import com.zenreno.smart.model.openWifiDevicePlugin
import com.zenreno.smart.react.RNActivity
import com.zenreno.smart.react.RNActivityDelegate
import com.zenreno.smart.react.module.RRVideoModule
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import java.io.IOException
import java.io.OutputStream
import java.util.Base64
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.webrtc.StandInPeerConnection
import standin.cloud.CloudServer
import standin.gallery.MediaStoreProvider

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class, ShadowWebRtc.Loader::class, ShadowWebRtc.Factory::class, ShadowWebRtc.Connection::class,
    ShadowWebRtc.Receiver::class, ShadowWebRtc.Track::class, ShadowWebRtc.Video::class, ShadowWebRtc.Sender::class, ShadowWebRtc.AudioDevice::class, ShadowYuvImage::class],
    instrumentedPackages = ["com.zenreno.internal", "org.webrtc"])
class LiveVideoTest {
    private lateinit var cloud: CloudServer
    private lateinit var bridge: CatalystInstanceImpl

    @Before
    fun setUp() {
        cloud = startCloud()
        // The view's events go through the page's UIManager, which asks for a frame on every frame: frames come as the
        // clock goes on, not at once on each request.
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * The robot's plugin puts an RRVideoView on its page, hands the video module its TURN server and starts the
     * preview; the module's offer reaches the plugin as the view's receivedSdp event, goes to the robot in a device
     * call, and the robot's answer and candidate come back to the module: the call connects, the robot's camera
     * streams, and the view reports its first frame; a captured frame is saved to the gallery under the name the plugin
     * gets (a JPEG of the robot's grey 64x36 frame); one the gallery can't take (its storage full) is reported to the
     * plugin as failed. Stopping the preview hangs up at the robot.
     */
    @Test
    fun pluginStartsALiveVideoCallWithTheRobot() {
        openVideoView()
        assertTrue(bridge.called(VIDEO, "sendTurnServerInfoToSDK", mapOf("url" to "turn:127.0.0.1:3478", "user" to "u", "pwd" to "p")).getBoolean(0))
        assertTrue(bridge.called(VIDEO, "startCameraPreview").getBoolean(0))
        callRobot()

        waitFor { event("firstFrameRendered") }
        assertTrue(cloud.wifiDevices[DUID]!!.camera.streaming())
        assertEquals("0", bridge.called(VIDEO, "getCurrentSDKStatusInfo").getString(0).split(" ").last())
        val gallery = Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        val shot = bridge.called(VIDEO, "captureCurrentFrame")
        assertTrue(shot.getBoolean(0))
        assertEquals(shot.getString(1), gallery.rows.values.single().getAsString(MediaStore.Images.ImageColumns.DISPLAY_NAME))
        val saved = gallery.file(gallery.rows.keys.single())
        assertTrue(saved.length() > 0)
        val picture = ImageIO.read(saved)
        assertEquals(listOf(64, 36, 0x808080), listOf(picture.width, picture.height, picture.getRGB(32, 18) and 0xffffff))
        val full = object : OutputStream() {
            override fun write(b: Int) = throw IOException("No space left on device")
        }
        shadowOf(RuntimeEnvironment.getApplication().contentResolver)
            .registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2), full)
        assertFalse(bridge.called(VIDEO, "captureCurrentFrame").getBoolean(0))

        bridge.callNativeModule(VIDEO, "stopCameraPreview")
        waitFor { (!cloud.wifiDevices[DUID]!!.camera.streaming()).takeIf { it } }
    }

    /**
     * With no TURN server (or one with an empty url) the preview does not start. A call whose robot turns its camera off
     * before the link is up gets no frames: after 30 s the module stops it and the view reports the timeout.
     */
    @Test
    fun callWithoutTurnServerOrFramesEnds() {
        openVideoView()
        assertFalse(bridge.called(VIDEO, "startCameraPreview").getBoolean(0))
        assertFalse(bridge.called(VIDEO, "sendTurnServerInfoToSDK", mapOf("url" to "")).getBoolean(0))
        assertTrue(bridge.called(VIDEO, "sendTurnServerInfoToSDK", "turn:127.0.0.1:3478").getBoolean(0))
        assertTrue(bridge.called(VIDEO, "startCameraPreview").getBoolean(0))
        callRobot { cloud.wifiDevices[DUID]!!.camera.close() }

        waitFor(seconds = 90) { event("callingTimeout") }
        assertFalse(cloud.wifiDevices[DUID]!!.camera.streaming())
        assertEquals(null, event("firstFrameRendered"))
    }

    /** A plugin that hands the video module an empty candidate list is answered true, as for any list. */
    @Test
    fun emptyCandidateListIsAnsweredTrue() {
        bridge = openWifiDevicePlugin(cloud, DUID, MODEL)
        assertTrue(bridge.called(VIDEO, "sendIceInfoToSDK", listOf<String>()).getBoolean(0))
    }

    /**
     * Two-way audio: a plugin that asks for an audio call (only its first ask counts) gets an offer that sends the
     * microphone's track and receives the robot's audio, and the robot answers talking back. The track starts muted; the
     * module's microphone switch unmutes it, records and plays out on the speaker, then mutes it. Once the call has
     * ended, the switch finds no connection and leaves the microphone muted.
     */
    @Test
    fun pluginTalksWithTheRobotOverTheCall() {
        openVideoView()
        bridge.callNativeModule("RRPluginSDK", "enableAVCall", true)
        bridge.callNativeModule("RRPluginSDK", "enableAVCall", false)
        assertTrue(bridge.called(VIDEO, "sendTurnServerInfoToSDK", "turn:127.0.0.1:3478").getBoolean(0))
        assertTrue(bridge.called(VIDEO, "startCameraPreview").getBoolean(0))
        val answer = String(Base64.getDecoder().decode(callRobot()))
        assertTrue(String(Base64.getDecoder().decode(event("receivedSdp")!!.getString("value"))).contains("a=sendrecv\\r\\na=msid:- ARDAMSa0"))
        assertTrue(answer.contains("m=audio") && answer.contains("a=sendrecv"))
        waitFor { event("firstFrameRendered") }

        val module = bridge.getNativeModule(RRVideoModule::class.java)!!
        val client = RRVideoModule::class.java.getDeclaredField("mClient").apply { isAccessible = true }.get(module) as RtcClient
        val sent = client.peerConnection!!.senders.single().track()!!
        val device = StandInPeerConnection.of(client.peerConnection!!).audio
        assertEquals(client.localAudioTrack!!.id(), sent.id())
        assertFalse(sent.enabled())
        microphone(true)
        assertTrue(sent.enabled() && device.recording && device.playout && module.context.getSystemService(AudioManager::class.java).isSpeakerphoneOn)
        microphone(false)
        assertFalse(sent.enabled() || device.recording || device.playout)

        bridge.callNativeModule(VIDEO, "stopCameraPreview")
        waitFor { (!cloud.wifiDevices[DUID]!!.camera.streaming()).takeIf { it } }
        microphone(true)
        assertFalse(client.localAudioTrack!!.enabled() || device.recording)
    }

    /** The plugin's microphone switch, once the module has handled it. */
    private fun microphone(on: Boolean) {
        bridge.callNativeModule(VIDEO, "enableMicrophone", on)
        bridge.called(VIDEO, "getCurrentSDKStatusInfo")
    }

    /** Mounts the plugin's RRVideoView on its page, made by the view manager the plugin host registers. */
    private fun openVideoView() {
        bridge = openWifiDevicePlugin(cloud, DUID, MODEL)
        val context = bridge.getNativeModule(RRVideoModule::class.java)!!.context
        val page = context.currentActivity as RNActivity
        val views = NativeViewHierarchyManager(ViewManagerRegistry(page.reactInstanceManager.getOrCreateViewManagers(context)))
        val root = (page.mDelegate as RNActivityDelegate).rootView!!
        views.addRootView(root.rootViewTag, root)
        views.createView(ThemedReactContext(context, page), TAG, "RRVideoView", ReactStylesDiffMap(Arguments.makeNativeMap(mapOf<String, Any>())))
        views.manageChildren(root.rootViewTag, null, arrayOf(ViewAtIndex(TAG, 0)), null)
    }

    /**
     * As the plugin does with the view's receivedSdp event: the offer goes to the robot in a device call, and the answer
     * and the robot's candidate that it answers with go to the video module ([between] runs at the robot meanwhile).
     * Returns the answer.
     */
    private fun callRobot(between: () -> Unit = {}): String {
        val offer = waitFor { event("receivedSdp") }.getString("value")
        val result = bridge.called("RRPluginSDK", "callMethodFromCloud", "camera_offer", listOf(offer), mapOf<String, Any>())
            .getMap(1)!!.getArray("result")!!
        between()
        assertTrue(bridge.called(VIDEO, "sendSdpInfoToSDK", result.getString(0)).getBoolean(0))
        assertTrue(bridge.called(VIDEO, "sendIceInfoToSDK", listOf(result.getString(1))).getBoolean(0))
        return result.getString(0)
    }

    /** The data of the view's event of that name, once the module has sent it to the plugin. */
    private fun event(name: String): ReadableNativeMap? = bridge.jsCalls
        .firstOrNull { it.method == "receiveEvent" && it.arguments.getInt(0) == TAG && it.arguments.getString(1) == name }
        ?.arguments?.getMap(2)

    private companion object {
        const val VIDEO = "RRVideoViewManager"
        const val MODEL = "zenreno.vacuum.t1"
        const val DUID = "duid-38"
        const val TAG = 45
    }
}
