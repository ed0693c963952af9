package com.zenreno.smart.refactor.ui.plugins.modules

import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.model.homeDevice
import com.zenreno.smart.model.openPluginPage
import com.zenreno.smart.rejected
import com.zenreno.smart.resolved
import com.zenreno.smart.reactBridge
import com.zenreno.smart.refactor.ui.accounts.rn.RNAccountActivity
import com.zenreno.smart.sdk.network.ApiRequest
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import android.content.ContentValues
import android.provider.MediaStore
import org.json.JSONObject
import org.robolectric.Robolectric
import standin.gallery.MediaStoreProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.cloud.CloudServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class PluginHttpTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    private fun data(answer: String) = JSONObject(answer).getJSONObject("data")

    /**
     * A signed-in user's plugin keeps its data on the app server (form POST, GET, PUT, DELETE, a JSON POST,
     * a picture upload) with the user's session token and the app's headers, and creates, lists and deletes a scene
     * on the user's IoT host, which knows the user by the IoT user id the app sends.
     */
    @Test
    fun pluginCallsTheUserAndIotApis() {
        val bridge = reactBridge(signIn(cloud, "rruid-44"))
        val http = "RRPluginHttpTurboModule"
        val path = "api/v1/plugin/data"

        bridge.resolved(http, "userPost", path, mapOf("theme" to "dark", "volume" to "7"), null)
        bridge.resolved(http, "userPut", path, mapOf("volume" to "8"), null)
        bridge.resolved(http, "userPostJsonV2", path, """{"mode":"eco"}""", null)
        bridge.resolved(http, "userDelete", path, mapOf("key" to "theme"))
        val read = data(bridge.resolved(http, "userGet", path, null, null).getString(0))
        assertEquals("8", read.getString("volume"))
        assertEquals("eco", read.getString("mode"))
        assertTrue(!read.has("theme"))
        assertEquals(mapOf("volume" to "8", "mode" to "eco"), cloud.pluginData["token-rruid-44"])
        // Every app-server call carries the session token and the app's default headers.
        val defaults = ApiRequest.defaultHeaders()
        cloud.seen().filter { it.path == "/$path" }.also { assertEquals(5, it.size) }.forEach { request ->
            assertEquals("token-rruid-44", request.header("Authorization"))
            assertEquals(defaults["header_clientid"], request.header("header_clientid"))
            assertEquals(defaults["header_appversion"], request.header("header_appversion"))
        }

        // A picture from the app's cache goes up under a new name with its own extension, beside the form fields.
        val app = RuntimeEnvironment.getApplication()
        val picture = File(app.cacheDir, "garden.png").apply { writeText("picture-bytes") }
        val upload = data(bridge.resolved(http, "userPostImages", "api/v1/plugin/images", listOf(picture.path), mapOf("album" to "garden"), null).getString(0))
        assertEquals("garden", upload.getString("album"))
        val name = upload.getJSONArray("images").getString(0)
        assertTrue(name, name.matches(Regex("[0-9a-f-]{36}\\.png")))
        assertEquals(mapOf(name to "picture-bytes"), cloud.uploads["token-rruid-44"])

        // The IoT API: the request reaches the user's IoT host with the IoT user id and the app's identity.
        val created = JSONObject(bridge.resolved(http, "iotPostJson", "user/scene", mapOf("name" to "Night", "homeId" to 1), null).getString(0))
        val id = created.getLong("result")
        val sent = cloud.seen().last { it.path == "/user/scene" }
        assertEquals("u", sent.header("X-UID"))
        assertEquals(app.packageName, sent.header("X-APP-NAME"))
        assertEquals(app.packageManager.getPackageInfo(app.packageName, 0).versionName, sent.header("X-APP-VERSION-NAME"))
        assertEquals("Night", JSONObject(sent.body).getString("name"))
        val list = JSONObject(bridge.resolved(http, "iotGet", "user/scene/home/1", null, null).getString(0)).getJSONArray("result")
        assertEquals(listOf("Night"), (0 until list.length()).map { list.getJSONObject(it).getString("name") })
        bridge.resolved(http, "iotDelete", "user/scene/$id", null)
        assertTrue(cloud.scenes.isEmpty())
        assertEquals(0, JSONObject(bridge.resolved(http, "iotGet", "user/scene/home/1", null, null).getString(0)).getJSONArray("result").length())
    }

    /**
     * From a device's plugin page, through its HTTP module (RRHttpModule): the plugin posts and reads its data on
     * the app server with the user's session token, and creates and lists a scene of the home on the IoT host as the IoT user.
     */
    @Test
    fun pluginPageCallsTheUserAndIotApis() {
        cloud.addProduct("robot.vacuum.cleaner", 501, "zenreno.vacuum.t1", "T1", "pid-t1")
        val (_, bridge) = openPluginPage(cloud) { homeDevice("duid-44", "zenreno.vacuum.t1", "pid-t1") }
        val http = "RRHttpModule"
        val path = "api/v1/plugin/data"

        bridge.resolved(http, "userPost", path, mapOf("theme" to "dark"))
        assertEquals("dark", data(bridge.resolved(http, "userGet", path, null).getString(0)).getString("theme"))
        assertEquals(mapOf("theme" to "dark"), cloud.pluginData["token-rruid-plugin"])
        cloud.seen().filter { it.path == "/$path" }.also { assertEquals(2, it.size) }
            .forEach { assertEquals("token-rruid-plugin", it.header("Authorization")) }

        bridge.resolved(http, "iotPostJson", "user/scene", mapOf("name" to "Night", "homeId" to 1))
        assertEquals("u", cloud.scenes.values.single().get("uid").asString)
        val list = JSONObject(bridge.resolved(http, "iotGet", "user/scene/home/1", null).getString(0)).getJSONArray("result")
        assertEquals("Night", list.getJSONObject(0).getString("name"))
        assertEquals("u", cloud.seen().last { it.path == "/user/scene/home/1" }.header("X-UID"))
    }

    /** From a device's plugin page: a form field the plugin leaves null stays out of its upload, not sent as "null". */
    @Test
    fun pluginPageUploadLeavesOutANullField() {
        cloud.addProduct("robot.vacuum.cleaner", 501, "zenreno.vacuum.t1", "T1", "pid-t1")
        val (_, bridge) = openPluginPage(cloud) { homeDevice("duid-44n", "zenreno.vacuum.t1", "pid-t1") }
        val upload = data(bridge.resolved("RRHttpModule", "userPostImages", "api/v1/plugin/images",
            mapOf("album" to "garden", "note" to null), listOf<String>()).getString(0))
        assertEquals("garden", upload.getString("album"))
        assertTrue(upload.toString(), !upload.has("note"))
    }

    /** A picture the plugin picked from the gallery (a content URI, as getSystemImages hands it) goes up as it is. */
    @Test
    fun pluginUploadsAPictureFromTheGallery() {
        val bridge = reactBridge(signIn(cloud, "rruid-44g"))
        val gallery = Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        val photo = gallery.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put(MediaStore.Images.Media.MIME_TYPE, "image/png") })
        gallery.file(photo).writeText("photo-bytes")
        bridge.resolved("RRPluginHttpTurboModule", "userPostImages", "api/v1/plugin/images", listOf(photo.toString()), null, null)
        assertEquals(listOf("photo-bytes"), cloud.uploads["token-rruid-44g"]!!.values.toList())
    }

    /** An IoT error answer is handed to the plugin as a rejection with the answer's error code. */
    @Test
    fun iotErrorAnswerIsRejectedWithItsCode() {
        val bridge = reactBridge(signIn(cloud, "rruid-44e"))
        val rejection = bridge.rejected("RRPluginHttpTurboModule", "iotDelete", "user/scene/99", null)
        assertEquals("scene.not.found", rejection.getString("code"))
    }

    /** An IoT call before anyone has signed in (no IoT host yet) is rejected with the reason. */
    @Test
    fun iotCallBeforeSignInIsRejected() {
        val bridge = reactBridge(Robolectric.buildActivity(RNAccountActivity::class.java).setup().get())
        assertEquals("user iotUrl is null", bridge.rejected("RRPluginHttpTurboModule", "iotGet", "user/scene/home/1", null, null).getString("message"))
    }
}
