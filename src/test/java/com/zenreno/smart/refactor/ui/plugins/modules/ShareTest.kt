package com.zenreno.smart.refactor.ui.plugins.modules

import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.model.homeDevice
import com.zenreno.smart.model.openPluginPage
import com.zenreno.smart.resolved
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class ShareTest {
    private lateinit var cloud: CloudServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val sys = "RROmniAppSysTurboModule"

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    private fun page() = run {
        cloud.addProduct("robot.vacuum.cleaner", 501, "zenreno.vacuum.t1", "T1", "pid-t1")
        openPluginPage(cloud) { homeDevice("duid-69", "zenreno.vacuum.t1", "pid-t1") }.second
    }

    /** The share sheet the app opened: the intent the chooser offers. */
    private fun sheet(): Intent {
        val chooser = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } }
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
    }

    /**
     * A plugin asks which platforms it may share to (the system's share sheet only), then shares a text and a
     * picture it holds as data: each opens the system share sheet with the text, or with the picture as a file of the
     * app's file provider that the receiving app may read.
     */
    @Test
    fun pluginSharesTextAndPictureThroughTheSystemShareSheet() {
        val bridge = page()
        assertTrue(bridge.resolved(sys, "isSupportShareToSocialPlatform", "SYSTEM").getBoolean(0))
        assertFalse(bridge.resolved(sys, "isSupportShareToSocialPlatform", "WECHAT").getBoolean(0))

        val text = bridge.resolved(sys, "shareToSocialPlatform", mapOf("platform" to "SYSTEM", "type" to "text", "title" to "Share", "content" to "My clean map")).getMap(0)
        assertTrue(text.getBoolean("success"))
        val sentText = sheet()
        assertEquals(Intent.ACTION_SEND, sentText.action)
        assertEquals("text/plain", sentText.type)
        assertEquals("My clean map", sentText.getStringExtra(Intent.EXTRA_TEXT))

        val png = Base64.encodeToString(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47), Base64.NO_WRAP)
        val image = mapOf("platform" to "SYSTEM", "type" to "image", "title" to "Share", "image" to mapOf("data" to "data:image/png;base64,$png"))
        assertTrue(bridge.resolved(sys, "shareToSocialPlatform", image).getMap(0).getBoolean("success"))
        val sentImage = sheet()
        assertEquals("image/*", sentImage.type)
        val uri = sentImage.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("${app.packageName}.fileprovider", uri.authority)
        assertTrue(sentImage.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    /** From the plugin's share list bar: the title, the description with the link and the plugin's picture reach the system share sheet. */
    @Test
    fun pluginShareListBarOpensTheSystemShareSheet() {
        val bridge = page()
        val picture = java.io.File(app.filesDir, "share/map.png").apply { parentFile!!.mkdirs() }.apply { writeBytes(byteArrayOf(1, 2, 3)) }
        bridge.callNativeModule("RRPluginSDK", "openShareListBar", "My map", "Cleaned in 20 min", mapOf("uri" to picture.path), "https://example.com/map")
        val sent = sheet()
        assertEquals("My map", sent.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Cleaned in 20 min\nhttps://example.com/map", sent.getStringExtra(Intent.EXTRA_TEXT))
        val uri = sent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertTrue(app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }.contentEquals(picture.readBytes()))
        assertTrue(sent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    /** A platform the app does not know, or a picture share without a picture, is refused as invalid (-2), and nothing opens. */
    @Test
    fun unknownPlatformOrMissingPictureIsRefused() {
        val bridge = page()
        assertFalse(bridge.resolved(sys, "isSupportShareToSocialPlatform", "MYSPACE").getBoolean(0))
        for (share in listOf(mapOf("platform" to "MYSPACE", "type" to "text", "content" to "x"), mapOf("platform" to "SYSTEM", "type" to "image", "title" to "Share"))) {
            val answer = bridge.resolved(sys, "shareToSocialPlatform", share).getMap(0)
            assertFalse(answer.getBoolean("success"))
            assertEquals(-2, answer.getInt("customErrorCode"))
        }
        assertEquals(null, shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER })
    }
}
