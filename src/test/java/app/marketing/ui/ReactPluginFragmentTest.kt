package app.marketing.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.CatalystInstanceImpl
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.refactor.ui.plugins.modules.HomeSmallCardType
import com.zenreno.smart.rejected
import com.zenreno.smart.resolved
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.cloud.CloudServer
import org.json.JSONObject
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class ReactPluginFragmentTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /** Signs in and opens the home screen, which preloads the assistant panel; gives the home screen and the panel's bridge. */
    private fun openPanel(): Pair<HomeActivity, CatalystInstanceImpl> {
        signIn(cloud, "rruid-31")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.dismissModule(HomeSmallCardType.HOME_SMALL_CARD)
        // Robolectric runs idle handlers only after it runs a message: one is sent while waiting, as a device's frames would.
        val panel = waitFor { Handler(Looper.getMainLooper()).post {}; home.supportFragmentManager.findFragmentByTag("AIAssistantContent") as ReactPluginFragment? }
        return home to waitFor {
            ((panel.view as ReactRootView?)?.reactInstanceManager?.currentReactContext?.catalystInstance as CatalystInstanceImpl?)
                ?.takeIf { b -> b.jsCalls.any { it.method == "runApplication" } }
        }
    }

    /**
     * Once the devices tab shows its avatar it asks the home screen for the assistant module (dismissModule, as
     * DevicesFragmentHandler does; HomeActivity doesn't add its tab fragments in this build yet), and the home screen
     * preloads the AI assistant panel hidden: its React app AIAssistantContent runs with its native UI context. The
     * panel's JavaScript closes it through RRPluginSmartAssistant, and hears that its container is no longer visible.
     */
    @Test
    fun assistantPanelRunsOverHomeAndCloses() {
        val (home, bridge) = openPanel()
        val run = bridge.jsCalls.first { it.method == "runApplication" }.arguments
        assertEquals("AIAssistantContent", run.getString(0))
        val uiContext = run.getMap(1).getMap("initialProps")!!.getMap("nativeUIContext")!!
        assertEquals("AIAssistantContent", uiContext.getString("moduleName"))
        assertEquals(View.INVISIBLE, home.aiAssistantContainer!!.visibility)

        bridge.callNativeModule("RRPluginSmartAssistant", "setNativeUIContext", uiContext)
        bridge.callNativeModule("RRPluginSmartAssistant", "hideContainer")
        val event = waitFor {
            bridge.jsCalls.firstOrNull { it.method == "emit" && it.arguments.getString(0) == "AIAssistantContainerVisibilityChange" }
        }.arguments.getMap(1)
        assertFalse(event.getBoolean("visible"))
        assertEquals(HomeSmallCardType.HOME_SMALL_CARD.value, event.getString("source"))
        assertEquals(View.INVISIBLE, home.aiAssistantContainer!!.visibility)
    }

    /** The panel's JavaScript may close it before it has handed over its native UI context: it closes all the same. */
    @Test
    fun assistantPanelClosesBeforeItsUiContextIsSet() {
        val (_, bridge) = openPanel()
        bridge.callNativeModule("RRPluginSmartAssistant", "hideContainer")
        val event = waitFor {
            bridge.jsCalls.firstOrNull { it.method == "emit" && it.arguments.getString(0) == "AIAssistantContainerVisibilityChange" }
        }.arguments.getMap(1)
        assertFalse(event.getBoolean("visible"))
    }

    /**
     * The panel asks where to upload a picture it is to describe (RRAppSysModule.getR50_uploadFileSignUrl): it gets the
     * address the cloud signs for the picture's name, and puts the picture there. The cloud then describes each picture
     * by what it shows (getR50_imageDes: its colour, shape and size) and words it with the colour, shape and category the
     * panel sends (getR50_imageTranslation); a picture that was never uploaded is refused.
     */
    @Test
    fun assistantDescribesThePicturesItUploads() {
        val (_, bridge) = openPanel()
        for ((name, size, rgb) in listOf(Triple("sofa.png", 64 to 48, 0xff0000), Triple("lamp.png", 32 to 32, 0x0000ff))) {
            val address = bridge.resolved("RRAppSysModule", "getR50_uploadFileSignUrl", name).getString(0)
            assertTrue(address, address.startsWith(cloud.baseUrl() + "/oss/logs/$name?signature="))
            val (w, h) = size
            val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB).apply { setRGB(0, 0, w, h, IntArray(w * h) { rgb }, 0, w) }, "png", it) }
            assertEquals("success", bridge.resolved("RRAppSysModule", "uploadImageDataToOssV2",
                "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()), address).getString(0))
        }
        fun described(name: String) = JSONObject(bridge.resolved("RRAppSysModule", "getR50_imageDes", name).getString(0)).getJSONObject("data").getJSONArray("content").getJSONObject(0).toString()
        assertEquals("""{"color":"red","shape":"rectangle","category":"64x48 picture"}""", described("sofa.png"))
        assertEquals("""{"color":"blue","shape":"square","category":"32x32 picture"}""", described("lamp.png"))
        val words = bridge.resolved("RRAppSysModule", "getR50_imageTranslation", "sofa.png", mapOf("color" to "red", "shape" to "rectangle", "category" to "furniture")).getString(0)
        assertEquals("red rectangle furniture, as in the red rectangle 64x48 picture", JSONObject(words).getJSONObject("data").getString("content"))
        assertEquals("HTTP 404 Not Found", bridge.rejected("RRAppSysModule", "getR50_imageDes", "chair.png").getString("message"))
    }
}
