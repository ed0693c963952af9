package com.zenreno.smart.refactor.ui.plugins.modules

import android.Manifest
import com.zenreno.smart.rejected
import com.zenreno.smart.resolved
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.appcompat.app.AppCompatDelegate
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.appComponent
import com.zenreno.smart.model.homeDevice
import com.zenreno.smart.model.openPluginPage
import com.zenreno.smart.refactor.ui.settings.DarkMode
import com.zenreno.smart.utils.AppPreferences
import kotlinx.coroutines.runBlocking
import com.zenreno.smart.reactBridge
import com.zenreno.smart.refactor.data.repo.user.UserInfoRepository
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
import org.json.JSONObject
import java.io.File
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class PluginAppSysTest {
    private lateinit var cloud: CloudServer
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        cloud.stop()
    }

    /**
     * A plugin's JavaScript asks the app for its build, time zone, location permission and location service;
     * each answer follows the app's state, and a permission the user grants at the prompt is reported as granted. Once
     * a user is signed in, it reads the user and sizes and clears the app's plugin cache.
     */
    @Test
    fun pluginReadsAppStateAndAsksForLocation() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(RNAccountActivity::class.java).setup()
        val page = controller.get()
        val bridge = reactBridge(page)

        val build = bridge.resolved("RROmniAppSysTurboModule", "getAppBuildConfig").getMap(0)
        val installed = app.packageManager.getPackageInfo(app.packageName, 0)
        assertEquals(installed.versionName, build.getString("versionName"))
        assertEquals(installed.longVersionCode.toString(), build.getString("versionCode"))
        val turboBuild = bridge.resolved("RRAppSysTurboModule", "getAppBuildConfig").getMap(0)
        assertEquals(installed.versionName, turboBuild.getString("versionName"))
        assertEquals(installed.longVersionCode.toString(), turboBuild.getString("versionCode"))
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"))
        assertEquals("America/Sao_Paulo", bridge.resolved("RROmniAppSysTurboModule", "getTimeZone").getString(0))
        // The zone as a POSIX TZ string (the tz database's rule), as a plugin hands it to a device.
        assertEquals("CET-1CEST,M3.5.0,M10.5.0/3", bridge.resolved("RROmniAppSysTurboModule", "getPosixZone", "Europe/Berlin").getString(0))

        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        assertEquals("disabled", bridge.resolved("RROmniPermissionTurboModule", "checkService", "LOCATION").getString(0))
        assertEquals("denied", bridge.resolved("RROmniPermissionTurboModule", "check", "LOCATION_APPROXIMATE").getString(0))

        // The prompt asks the system for coarse and fine location; the user allows both.
        val resolve = bridge.newFunction()
        val reject = bridge.newFunction()
        bridge.callNativeModule("RROmniPermissionTurboModule", "request", "LOCATION_PRECISE", resolve, reject)
        val asked = waitFor { shadowOf(page).lastRequestedPermission }
        assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        controller.pause()
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_GRANTED })
        controller.resume()
        assertEquals("granted", waitFor { resolve.takeIf { it.wasCalled() } }.await(0).getString(0))
        assertFalse(reject.wasCalled())
        assertEquals("granted", bridge.resolved("RROmniPermissionTurboModule", "check", "LOCATION_APPROXIMATE").getString(0))

        // Signed in, the plugin reads who the user is, and the app's plugin cache, which it can size and clear.
        val user = reactBridge(signIn(cloud, "rruid-46"))
        assertEquals("rruid-46", user.resolved("RROmniUserTurboModule", "getRRUid").getString(0))
        assertEquals("rruid-46", JSONObject(user.resolved("RRPluginStateSyncTurboModule", "loadFeatureCache", "LoginResponse").getString(0)).getString("rruid"))
        val bundle = File(app.filesDir, "plugin_v2/demo/index.android.bundle").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(50_000)) }
        assertTrue(user.resolved("RRPluginStateSyncTurboModule", "getAppCacheSize").getDouble(0) >= 50_000)
        assertTrue(user.resolved("RRPluginStateSyncTurboModule", "clearAppCache").getBoolean(0))
        assertFalse(bundle.exists())
        assertTrue(user.resolved("RRPluginStateSyncTurboModule", "getAppCacheSize").getDouble(0) < 50_000)
    }

    /**
     * From a device's plugin page, through its dark-mode module (RRPluginDarkMode): the plugin turns the app dark,
     * which the app keeps as its setting and applies; the open page is told of the change and answers dark, and its
     * answers follow the app's setting when the app goes light again.
     */
    @Test
    fun pluginPageDarkModeFollowsTheAppSetting() {
        val app = RuntimeEnvironment.getApplication()
        cloud.addProduct("robot.vacuum.cleaner", 501, "zenreno.vacuum.t1", "T1", "pid-t1")
        val (_, bridge) = openPluginPage(cloud) { homeDevice("duid-46", "zenreno.vacuum.t1", "pid-t1") }
        val dark = "RRPluginDarkMode"

        bridge.callNativeModule(dark, "setColorModel", "dark")
        waitFor { AppPreferences.getImportantInt(app, DarkMode.DEFAULT.mode, "dark-mode").takeIf { it == DarkMode.DARK_MODE.mode } }
        waitFor { AppCompatDelegate.getDefaultNightMode().takeIf { it == AppCompatDelegate.MODE_NIGHT_YES } }
        waitFor { bridge.jsCalls.lastOrNull { it.method == "emit" && it.arguments.getString(0) == "themeDidChange" }
            ?.takeIf { it.arguments.getMap(1)!!.getString("colorScheme") == "dark" } }
        assertEquals("dark", bridge.resolved(dark, "getColorScheme").getString(0))

        runBlocking { appComponent().getAppSettingsRepository().saveDarkMode(DarkMode.NORMAL_MODE.mode) }
        assertEquals("light", bridge.resolved(dark, "getColorModel").getString(0))
        assertEquals("light", bridge.resolved(dark, "getColorScheme").getString(0))
    }

    /** A plugin files an internal bug report; the cloud keeps its fields and the plugin is told it went through. */
    @Test
    fun pluginFilesAnInternalBugReport() {
        cloud.addProduct("robot.vacuum.cleaner", 501, "zenreno.vacuum.t1", "T1", "pid-t1")
        val (_, bridge) = openPluginPage(cloud) { homeDevice("duid-60", "zenreno.vacuum.t1", "pid-t1") }
        assertEquals("success", bridge.resolved("RRAppSysModule", "fileInternalBug", "Ann", "map", "zenreno.vacuum.t1", "Map lost",
            "The map vanished after a clean", "2024-05-01 10:00", "T1 1.0", listOf("logs/a.zip"), "clean-7").getString(0))
        val report = cloud.feedback.reports.single()
        assertEquals("Map lost", report.get("content").asString)
        assertEquals("The map vanished after a clean", report.get("reproduceOperations").asString)
        assertEquals("logs/a.zip", report.getAsJsonArray("filePaths").single().asString)
        // The device SDK module files it the same way.
        assertEquals("success", bridge.resolved("RRPluginSDK", "fileInternalBug", "Ann", "map", "zenreno.vacuum.t1", "Dock lost",
            "The dock was not found", "2024-05-02 10:00", "T1 1.0", listOf<String>(), "clean-8").getString(0))
        assertEquals("Dock lost", cloud.feedback.reports.last().get("content").asString)
    }

    /**
     * The assistant uploads the user's chat history of two sessions, each from its file in the features folder, to
     * the CN mall (with the user's mall token); the mall keeps each session's text for the user. A file that isn't there
     * is not uploaded.
     */
    @Test
    fun pluginUploadsEachSessionsChatHistory() {
        val account = cloud.accounts.add("rruid-49@example.com", "86", null, "CN", "pw")
        cloud.accounts.sessions["token-rruid-49"] = account
        val bridge = reactBridge(signIn(cloud, "rruid-49", "86"))
        runBlocking { (appComponent().userInfoRepoProvider.get() as UserInfoRepository).refreshTokenForMainMallApi() }
        val features = File(appComponent().getPluginFileModule().featuresDir).apply { mkdirs() }
        File(features, "chat-s71.txt").writeText("Q: what can you do?\nA: clean the kitchen")
        File(features, "chat-s72.txt").writeText("Q: is the dock full?\nA: no")
        assertTrue(bridge.resolved("RRAppSysModule", "uploadUserChatHistory", "s71", "chat-s71.txt").getBoolean(0))
        assertTrue(bridge.resolved("RRAppSysModule", "uploadUserChatHistory", "s72", "chat-s72.txt").getBoolean(0))
        assertFalse(bridge.resolved("RRAppSysModule", "uploadUserChatHistory", "s73", "chat-s73.txt").getBoolean(0))
        assertEquals(mapOf("s71" to "Q: what can you do?\nA: clean the kitchen", "s72" to "Q: is the dock full?\nA: no"), cloud.accounts.chats[account.rruid])
    }

    /** Only one permission prompt may be open at a time: a second request while the first waits is refused. */
    @Test
    fun secondPermissionRequestWhileOneIsOpenIsRefused() {
        val page = Robolectric.buildActivity(RNAccountActivity::class.java).setup().get()
        val bridge = reactBridge(page)
        val first = bridge.newFunction()
        bridge.callNativeModule("RROmniPermissionTurboModule", "request", "LOCATION_PRECISE", first, bridge.newFunction())
        waitFor { shadowOf(page).lastRequestedPermission }
        assertEquals("E_REQUEST_IN_PROGRESS", bridge.rejected("RROmniPermissionTurboModule", "request", "LOCATION_APPROXIMATE").getString("code"))
        assertFalse(first.wasCalled())
    }
}
