package com.zenreno.smart.container.web

import android.content.Intent
import android.provider.Settings
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.answered
import com.zenreno.smart.refactor.ui.personal.PersonalCenterReactActivity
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

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class WebContainerTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    private fun openContainer(url: String): Pair<WebContainerActivity, JsBridge> {
        signIn(cloud, "rruid-48")
        val intent = Intent(RuntimeEnvironment.getApplication(), WebContainerActivity::class.java).putExtra("url", url)
        val page = Robolectric.buildActivity(WebContainerActivity::class.java, intent).setup().get()
        val webView = (page.supportFragmentManager.fragments.single() as WebFragment).binding.webView
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        return page to shadowOf(webView).getJavascriptInterface("smartBridge") as JsBridge
    }

    /**
     * A page of the cloud in the web container calls a native function by name (getUserInfo) with its
     * callback's name, and the callback gets the signed-in user; the page's smart:// route opens the app's notification
     * settings, and its back closes the container.
     */
    @Test
    fun pageCallsTheAppByNameRoutesAndGoesBack() {
        val (page, bridge) = openContainer(cloud.baseUrl() + "/web/help")
        val webView = bridge.webView
        assertTrue(bridge.isSupportProtocol("getUserInfo"))
        bridge.call("getUserInfo", "{}", "onUser")
        val answer = webView.answered("onUser")
        assertTrue(answer.getBoolean("isSuccess"))
        assertEquals("rruid-48", answer.getJSONObject("result").getString("rrUid"))

        assertTrue(bridge.isSupportRoute("smart://misc/notice/setting"))
        bridge.route("smart://misc/notice/setting")
        val settings = shadowOf(page).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(page.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        bridge.goBack()
        waitFor { page.isFinishing.takeIf { it } }
    }

    /**
     * The bridge's failures reach the page's callback as {isSuccess: false, error}: a function the app doesn't have,
     * and a call whose parameters lack what the function needs (hasPermission without a permission).
     */
    @Test
    fun unknownFunctionsAndMissingParametersFailThroughTheCallback() {
        val (_, bridge) = openContainer(cloud.baseUrl() + "/web/help")
        assertFalse(bridge.isSupportProtocol("openDoor"))
        bridge.call("openDoor", "{}", "onDoor")
        val unknown = bridge.webView.answered("onDoor")
        assertFalse(unknown.getBoolean("isSuccess"))
        assertEquals("UnknownProtocolException", unknown.getJSONObject("error").getString("expName"))

        bridge.call("hasPermission", "{}", "onPermission")
        val missing = bridge.webView.answered("onPermission")
        assertFalse(missing.getBoolean("isSuccess"))
        assertEquals("JSONException", missing.getJSONObject("error").getString("expName"))
    }

    /**
     * Routes: only smart:// links to the app's pages are supported; the bind-email route opens the profile's
     * bind-email page, the system settings route the settings the link's type names, and other links open nothing.
     */
    @Test
    fun onlyTheAppsRoutesOpenScreens() {
        val (page, bridge) = openContainer(cloud.baseUrl() + "/web/help")
        assertFalse(bridge.isSupportRoute("https://example.com/notice/setting"))
        assertFalse(bridge.isSupportRoute("smart://device/list"))

        bridge.route("smart://profile/bindemail")
        val bind = shadowOf(page).nextStartedActivity
        assertEquals(PersonalCenterReactActivity::class.java.name, bind.component!!.className)
        assertEquals("RRBindEmailView", bind.getBundleExtra("option_bundle")!!.getString("name"))

        bridge.route("smart://misc/system/settings?type=app_details")
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(page).nextStartedActivity.action)
        bridge.route("smart://misc/system/settings?type=system_location")
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(page).nextStartedActivity.action)

        bridge.route("smart://device/list")
        bridge.route("https://example.com/notice/setting")
        assertEquals(null, shadowOf(page).nextStartedActivity)
    }
}
