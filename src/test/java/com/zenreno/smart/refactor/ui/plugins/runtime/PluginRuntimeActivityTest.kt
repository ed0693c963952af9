/*
 * Tests the plugin runtime module as JavaScript would call it, through the React bridge of a live
 * activity, against a cloud server started before and stopped after each test. The zip helper
 * writes archives under the app's files folder, and the module's methods take paths relative to
 * that folder. The first test chains extract, load and exit: the intent the home screen starts is
 * given to a new PluginRuntimeActivity, whose bridge shows what it runs. The second checks two
 * refusals by error code and that nothing is written.
 */
package com.zenreno.smart.refactor.ui.plugins.runtime

import com.zenreno.smart.rejected
import com.zenreno.smart.resolved
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.reactBridge
import com.zenreno.smart.refactor.ui.accounts.rn.RNAccountActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudServer
import java.io.File
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class PluginRuntimeActivityTest {
    private lateinit var cloud: CloudServer
    /**
     * A getter, so each use reads the application's files folder afresh; paths such as
     * "downloads/demo.zip" are relative to it.
     */
    private val root get() = File(RuntimeEnvironment.getApplication().filesDir, "rr_omni_file")

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * Writes each name and text pair as one entry, in the order given and with the name unaltered,
     * so "../../evil.js" stays in the archive as written.
     */
    private fun zip(path: String, vararg entries: Pair<String, String>): File = File(root, path).apply {
        // The parent folders must exist before outputStream opens the file.
        parentFile!!.mkdirs()
        // use closes the stream, which finishes the archive so it can be read back.
        ZipOutputStream(outputStream()).use { out ->
            entries.forEach { (name, text) -> out.putNextEntry(ZipEntry(name)); out.write(text.toByteArray()); out.closeEntry() }
        }
    }

    /**
     * A plugin's JavaScript unpacks a plugin package (a real archive) into the app's plugin files and loads its
     * bundle over the home screen: the module opens PluginRuntimeActivity on the bundle it unpacked, with the plugin's
     * component and properties; the container runs that component, and the plugin closes it with exitPluginContainer.
     */
    @Test
    fun pluginPackageIsUnpackedAndItsBundleLoaded() {
        // The component name registered here is the one later passed to loadPluginBundle and
        // expected in runApplication.
        val bundle = "AppRegistry.registerComponent('DemoPlugin', () => Demo);"
        zip("downloads/demo.zip", "demo/index.android.bundle" to bundle, "demo/manifest.json" to "{\"name\":\"demo\"}")
        val page = signIn(cloud, "rruid-43")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = reactBridge(page)
        assertTrue(host.resolved("RRPluginRuntimeTurboModule", "extractPluginPackage", "downloads/demo.zip", "plugins/demo").getBoolean(0))
        // The archive's own "demo/" folder is kept under the target "plugins/demo", hence the
        // doubled folder.
        val unpacked = File(root, "plugins/demo/demo/index.android.bundle")
        assertEquals(bundle, unpacked.readText())
        assertEquals("{\"name\":\"demo\"}", File(root, "plugins/demo/demo/manifest.json").readText())

        // The properties map reaches the intent as a Bundle extra and the container's
        // runApplication call as initialProps.
        assertTrue(host.resolved("RRPluginRuntimeTurboModule", "loadPluginBundle", "plugins/demo/demo/index.android.bundle",
            "DemoPlugin", mapOf("deviceId" to "dev-1")).getBoolean(0))
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(PluginRuntimeActivity::class.java.name, intent.component!!.className)
        // The module passes on the canonical path of the bundle, not the relative path it was
        // given.
        assertEquals(unpacked.canonicalPath, intent.getStringExtra("plugin_bundle_path"))
        assertEquals("DemoPlugin", intent.getStringExtra(PluginRuntimeActivity.PLUGIN_MODULE_NAME))
        assertEquals("dev-1", intent.getBundleExtra(PluginRuntimeActivity.PLUGIN_INITIAL_PROPERTIES)!!.getString("deviceId"))

        // Building the container from that same intent shows it reads the extras the module set.
        val container = Robolectric.buildActivity(PluginRuntimeActivity::class.java, intent).setup().get()
        val plugin = reactBridge(container)
        assertEquals(unpacked.canonicalPath, plugin.sourceURL)
        // first throws if the container never called runApplication.
        val run = plugin.jsCalls.first { it.method == "runApplication" }.arguments
        assertEquals("DemoPlugin", run.getString(0))
        assertEquals("dev-1", run.getMap(1).getMap("initialProps")!!.getString("deviceId"))
        assertTrue(plugin.resolved("RRPluginRuntimeTurboModule", "exitPluginContainer").getBoolean(0))
        // takeIf gives null until isFinishing turns true.
        assertTrue(waitFor { container.isFinishing.takeIf { it } })
    }

    /**
     * A package signed by a key that isn't the app's is refused, and so is an archive whose entry would land outside
     * the target folder: nothing is written there.
     */
    @Test
    fun foreignSignedOrEscapingPackageIsRefused() {
        // The module is reached here from the account page's bridge, with no sign-in.
        val host = reactBridge(Robolectric.buildActivity(RNAccountActivity::class.java).setup().get())
        val signed = zip("downloads/other.zip", "other/index.android.bundle" to "x")
        // A fresh key pair, so the signature cannot be made with the app's key.
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val sig = Signature.getInstance("SHA256WithRSA").apply { initSign(keys.private); update(signed.readBytes()) }.sign()
        // The signature covers the whole archive and is appended after its bytes.
        signed.appendBytes(sig)
        assertEquals("-1022", host.rejected("RRPluginRuntimeTurboModule", "verifyPluginPackage", "downloads/other.zip").getString("code"))

        // The escaping entry comes first, so the refusal must come before the harmless entry is
        // written.
        zip("downloads/evil.zip", "../../evil.js" to "x", "index.android.bundle" to "x")
        assertEquals("-21026", host.rejected("RRPluginRuntimeTurboModule", "extractPluginPackage", "downloads/evil.zip", "plugins/evil").getString("code"))
        // From "plugins/evil", "../../evil.js" resolves to evil.js directly under the files
        // folder.
        assertFalse(File(root, "evil.js").exists())
        assertFalse(File(root, "plugins/evil/index.android.bundle").exists())
    }
}
