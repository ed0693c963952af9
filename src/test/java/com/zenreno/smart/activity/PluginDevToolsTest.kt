/*
 * Robolectric tests of the plugin developer screens, each run against a fresh local cloud started
 * before and stopped after every test. The first test walks three screens in turn: it checks the
 * React Native run call, then the debug switch and packager address kept in preferences, then a
 * debug record it seeds directly into the debug package manager and removes through the list's
 * delete button. The other two feed a scanned-code payload through the launch intent, serve zipped
 * bundles from the cloud, and check which package is fetched and that a failed signature leaves no
 * record.
 */
package com.zenreno.smart.activity

import android.content.Intent
import com.zenreno.smart.reactBridge
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import android.preference.PreferenceManager
import com.zenreno.smart.refactor.debug.PluginDebugPackageManager
import com.zenreno.smart.refactor.debug.PluginDebugRecord
import com.zenreno.smart.refactor.ui.plugins.modules.PluginType
import com.zenreno.smart.startCloud
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class PluginDevToolsTest {
    private lateinit var cloud: CloudServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * Collects this view and all its descendants that are instances of type, depth first with each
     * parent before its children, so indexing and destructuring follow layout order.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> =
        listOfNotNull(type.takeIf { it.isInstance(this) }?.cast(this)) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(type) } } ?: emptyList())

    /**
     * The RN test screen runs its "Test" app; the developer screen points React Native at the packager
     * address entered while debugging is on; the debug-package screen lists an installed debug plugin and removes it.
     */
    @Test
    fun developerToolsRunTestAppSetPackagerAndRemoveDebugPlugin() {
        val test = Robolectric.buildActivity(RNTestActivity::class.java).setup().get()
        val run = reactBridge(test).jsCalls.first { it.method == "runApplication" }
        assertEquals("Test", run.arguments.getString(0))

        val odm = Robolectric.buildActivity(ODMDeveloperActivity::class.java).setup()
        val screen = odm.get().window.decorView
        // Exactly one switch may be shown; single fails on zero or several.
        screen.all(Switch::class.java).single { it.isShown }.performClick()
        assertTrue(AppPreferences.getMiscBoolean(app, "rn-debug"))
        // Destructuring takes the first two edit fields in tree order, host then port, and throws
        // if fewer than two exist.
        val (host, port) = screen.all(EditText::class.java)
        host.setText("10.0.2.2")
        port.setText("8081")
        // The preference is read only after the screen is paused and stopped, and the assertion
        // expects host and port joined by a colon by then.
        odm.pause().stop()
        assertEquals("10.0.2.2:8081", PreferenceManager.getDefaultSharedPreferences(app).getString("debug_http_host", null))

        // The bundle file and its parent folders must exist, since the record points at both the
        // file and its folder.
        val bundle = File(app.filesDir, "plugin_debug/DEVICE/abc/3/index.android.bundle").apply { parentFile!!.mkdirs(); writeText("//") }
        PluginDebugPackageManager.saveRecords(app, arrayListOf(PluginDebugRecord(PluginType.DEVICE, "light.a1", "abc", 3, "http://packages/light.zip",
            bundle.path, bundle.parentFile!!.path, System.currentTimeMillis(), "android", 1, 10028)))
        // With QR debugging on, the lookup by plugin key resolves the seeded record to its local
        // bundle path.
        PluginDebugPackageManager.setQrDebugEnabled(app, true)
        assertEquals(bundle.path, PluginDebugPackageManager.findDevicePlugin(app, "light.a1")?.localBundlePath)
        val page = Robolectric.buildActivity(DevPluginPackageActivity::class.java).setup().get()
        val list = page.getBindingView()
        // The label is hidden while a record is listed and becomes visible once the delete empties
        // the list.
        assertEquals(View.GONE, list.labelTwo.visibility)
        list.container.all(Button::class.java).single { it.text == "删除" }.performClick()
        assertEquals(View.VISIBLE, list.labelTwo.visibility)
        assertTrue(PluginDebugPackageManager.getRecords(app).isEmpty())
        assertEquals(null, PluginDebugPackageManager.findDevicePlugin(app, "light.a1"))
    }

    /** A debug package from a scanned code whose signature does not verify is refused and nothing is installed. */
    @Test
    fun unsignedDebugPackageIsRefused() {
        // The zip is built in memory with one bundle entry and served by the cloud under this file
        // name.
        cloud.pluginPackages["light.zip"] = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("out/index.android.bundle")); it.write("//".toByteArray()) }
        }.toByteArray()
        val code = """{"schema":"rr_plugin_debug_v1","version":2,"url_a":"${cloud.baseUrl()}/files/plugin/light.zip",""" +
            """"pluginKey":"light.a1","pluginType":"DEVICE","plugin_level":1,"api_level":10028}"""
        val intent = Intent(app, DevPluginPackageActivity::class.java).putExtra(DevPluginPackageActivity.EXTRA_AUTO_SCAN_QR_PAYLOAD, code)
        val page = Robolectric.buildActivity(DevPluginPackageActivity::class.java, intent).setup().get()
        // Waiting for the refusal toast means the download and check have finished before the
        // request log and records are inspected.
        waitFor { ShadowToast.showedToast("invalid_signature").takeIf { it } }
        assertTrue("GET /files/plugin/light.zip" in cloud.requestLog())
        assertTrue(PluginDebugPackageManager.getRecords(app).isEmpty())
        assertEquals(View.VISIBLE, page.getBindingView().labelTwo.visibility)
    }

    /** A code that names the iOS package beside the Android one installs the Android package. */
    @Test
    fun debugCodeForBothSystemsFetchesTheAndroidPackage() {
        val files = "${cloud.baseUrl()}/files/plugin"
        cloud.pluginPackages["light.zip"] = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("out/index.android.bundle")); it.write("//".toByteArray()) }
        }.toByteArray()
        // An iOS package is also served, so a fetch of it would appear in the request log.
        cloud.pluginPackages["light-ios.zip"] = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("out/main.jsbundle")); it.write("//".toByteArray()) }
        }.toByteArray()
        val code = """{"schema":"rr_plugin_debug_v1","version":2,"url_i":"$files/light-ios.zip","url_a":"$files/light.zip",""" +
            """"pluginKey":"light.a1","pluginType":"DEVICE","plugin_level":1,"api_level":10028}"""
        val intent = Intent(app, DevPluginPackageActivity::class.java).putExtra(DevPluginPackageActivity.EXTRA_AUTO_SCAN_QR_PAYLOAD, code)
        Robolectric.buildActivity(DevPluginPackageActivity::class.java, intent).setup()
        // These packages also fail the signature check; the toast only marks that the download is
        // done.
        waitFor { ShadowToast.showedToast("invalid_signature").takeIf { it } }
        // Filtering to plugin file requests leaves exactly one GET, the Android URL, even though
        // the payload lists the iOS URL first.
        assertEquals(listOf("GET /files/plugin/light.zip"), cloud.requestLog().filter { it.startsWith("GET /files/plugin/") })
    }
}
