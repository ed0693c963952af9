package com.zenreno.smart.sdk

import android.content.Intent
import android.net.ConnectivityManager
import app.region.NetworkHolder
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.connectWifi
import com.zenreno.smart.model.homeDevice
import com.zenreno.smart.model.openPluginPage
import com.zenreno.smart.refactor.ui.accounts.rn.RNAccountActivity
import com.zenreno.smart.refactor.ui.splash.SplashActivity
import com.zenreno.smart.startCloud
import com.zenreno.smart.utils.NetworkUtil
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class SystemChangesTest {
    private lateinit var cloud: CloudServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /** The system tells the app its language changed (after the change itself); gives the screen the app restarts into. */
    private fun changeLanguage(qualifiers: String): String {
        while (shadowOf(app).nextStartedActivity != null) Unit
        RuntimeEnvironment.setQualifiers(qualifiers)
        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        return waitFor { shadowOf(app).nextStartedActivity }.component!!.className
    }

    /**
     * On a device's plugin page: the system turning to night mode reaches the page's dark-mode module, which
     * tells the page's JavaScript "dark"; joining a Wi-Fi network reaches the app's network callbacks and receiver
     * (the app and its usage tracker count Wi-Fi, the receiver sees the app connected); a language change restarts
     * the signed-in app into the home screen in the new language and closes the screens that were open.
     */
    @Test
    fun darkModeNetworkAndLanguageChangesReachTheApp() {
        cloud.addProduct("robot.vacuum.cleaner", 501, "zenreno.vacuum.t1", "T1", "pid-t1")
        val (page, bridge) = openPluginPage(cloud) { homeDevice("duid-70", "zenreno.vacuum.t1", "pid-t1") }

        RuntimeEnvironment.setQualifiers("+night")
        page.onConfigurationChanged(app.resources.configuration)
        val theme = waitFor { bridge.jsCalls.lastOrNull { it.method == "emit" && it.arguments.getString(0) == "themeDidChange" } }
        assertEquals("dark", theme.arguments.getMap(1)!!.getString("colorScheme"))

        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetwork!!
        val info = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo!!
        connectivity.clearAllNetworks()
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        waitFor { (!NetworkUtil.networkReceiver.connected).takeIf { it } }
        connectivity.addNetwork(network, info)
        connectWifi()
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        waitFor { NetworkUtil.networkReceiver.connected.takeIf { it } }
        assertEquals(1, NetworkUtil.networkType)
        assertEquals(1, NetworkHolder.networkType)

        assertEquals(HomeActivity::class.java.name, changeLanguage("fr-rFR"))
        assertTrue(SdkUtils.fallbackUserAgent, SdkUtils.fallbackUserAgent.startsWith("fr"))
        assertTrue(page.isFinishing)
    }

    /** Signed out, a language change restarts the app from its start screen instead. */
    @Test
    fun signedOutLanguageChangeRestartsFromTheStartScreen() {
        val login = Robolectric.buildActivity(RNAccountActivity::class.java).setup().get()
        assertEquals(SplashActivity::class.java.name, changeLanguage("de-rDE"))
        assertTrue(login.isFinishing)
        assertTrue(SdkUtils.fallbackUserAgent, SdkUtils.fallbackUserAgent.startsWith("de"))
    }
}
