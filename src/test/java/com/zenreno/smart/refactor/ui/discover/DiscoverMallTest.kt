package com.zenreno.smart.refactor.ui.discover

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.activity.MallActivity
import com.zenreno.smart.answered
import com.zenreno.smart.connectWifi
import com.zenreno.smart.container.web.JsBridge
import com.zenreno.smart.container.web.MallJsInterface
import com.zenreno.smart.fragment.MallFragment
import com.zenreno.smart.refactor.ui.home.HomeViewModel
import com.zenreno.smart.refactor.ui.personal.InnerFeedbackReactActivity
import com.zenreno.smart.refactor.ui.personal.PersonalCenterReactActivity
import com.zenreno.smart.refactor.ui.settings.SettingsActivity
import com.zenreno.smart.refactor.ui.webview.GeneralBrowserActivity
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import org.json.JSONObject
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class DiscoverMallTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
        cloud.web.mallType = "OVERSEAS_MALL"
        cloud.web.addMallModule(7, "CLEANING", 1)
    }

    @After
    fun tearDown() = cloud.stop()

    /** Signs in on a phone with internet and taps the home screen's mall tab. */
    private fun openMall(): Pair<HomeActivity, DiscoverMallFragment> {
        signIn(cloud, "rruid-49")
        connectWifi()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor { home.homeViewModel.uiState.value.showMall.takeIf { it } }
        home.findViewById<View>(R.id.tab_message).performClick()
        val mall = waitFor { home.supportFragmentManager.findFragmentByTag(HomeViewModel.TabID.TAB_MESSAGE_OR_MALL.toString()) as DiscoverMallFragment? }
        return home to mall
    }

    private val DiscoverMallFragment.page get() = waitFor { webHolder.webView }
    private val DiscoverMallFragment.smartBridge get() = shadowOf(page).getJavascriptInterface("smartBridge") as JsBridge
    private val DiscoverMallFragment.nativeBridge get() = shadowOf(page).getJavascriptInterface("nativeBridge") as MallJsInterface

    /** The token the page's script asks the app for, as the mall's page does on load (getMallTokenV2). */
    private fun DiscoverMallFragment.askToken(params: JSONObject, callback: String = "onToken", pageUrl: String = shadowOf(page).lastLoadedUrl): JSONObject {
        shadowOf(page).webViewClient.onPageStarted(page, pageUrl, null)
        smartBridge.call("getMallTokenV2", params.toString(), callback)
        return page.answered(callback)
    }

    /**
     * The mall tab shows the cloud's mall module: its page comes from the cloud, and the page's script gets
     * the module's mall token, the one the cloud issued to this user; back in the mall goes back in its pages.
     */
    @Test
    fun mallPageLoadsWithTheMallTokenFromTheCloud() {
        val (home, mall) = openMall()
        assertEquals(cloud.baseUrl() + "/web/mall/cleaning?id=7&type=cleaning&apilevel=40760&colorMode=light", shadowOf(mall.page).lastLoadedUrl)
        val token = mall.askToken(JSONObject().put("type", "CLEANING").put("host", cloud.baseUrl()))
        assertTrue(token.toString(), token.getBoolean("isSuccess"))
        assertEquals(cloud.web.mallTokens.values.single()[7L], token.getJSONObject("result").getString("token"))

        shadowOf(mall.page).setCanGoBack(true)
        home.onBackPressed()
        assertEquals(1, shadowOf(mall.page).goBackInvocations)
    }

    /**
     * The mall page's native calls: the recommendations consent is read from and written to the cloud, and the page
     * learns its scene (the discover tab); help, the profile and the notification settings open their pages, the app's
     * settings are not offered to the web; binding a mobile number opens the profile's bind-mobile page and reloads the
     * mall when it returns; a general jump opens an H5 page in the app's browser and a mall link in the mall screen.
     */
    @Test
    fun mallPageCallsTheAppAsTheCodeSays() {
        val (home, mall) = openMall()
        val native = mall.nativeBridge
        assertFalse(native.checkRecommendAgree())
        assertTrue(native.activeRecommendAgree())
        assertEquals("ACCEPT", cloud.web.recommendation)
        assertTrue(native.checkRecommendAgree())
        mall.smartBridge.call("setRecommendAgree", JSONObject().put("agree", false).toString(), "onAgree")
        assertTrue(mall.page.answered("onAgree").getJSONObject("result").getBoolean("result"))
        assertEquals("REJECT", cloud.web.recommendation)
        mall.smartBridge.call("getCurrentScene", "{}", "onScene")
        assertEquals("DISCOVER", mall.page.answered("onScene").getJSONObject("result").getString("scene"))

        assertTrue(native.openHelpAndFeedback())
        assertEquals(InnerFeedbackReactActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertTrue(native.openProfilePage())
        assertEquals(PersonalCenterReactActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertTrue(native.openSettingPage())
        assertEquals(SettingsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        native.openNoticeSetting()
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(home).nextStartedActivity.action)

        native.bindMobile()
        val bind = shadowOf(home).nextStartedActivityForResult
        assertEquals("RRBindMobileView", bind.intent.getBundleExtra("option_bundle")!!.getString("name"))
        shadowOf(home).receiveResult(bind.intent, Activity.RESULT_OK, null)
        assertEquals(1, shadowOf(mall.page).reloadInvocations)

        native.generalJumpPage("""{"type":"BANNER","jump":{"type":"OTHER","target":"${cloud.baseUrl()}/web/guide"}}""")
        val h5 = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(GeneralBrowserActivity::class.java.name, h5.component!!.className)
        assertEquals(cloud.baseUrl() + "/web/guide", h5.getStringExtra("Uri"))
        native.generalJumpPage("""{"type":"BANNER","jump":{"type":"OVERSEAS_MALL","target":"${cloud.baseUrl()}/web/mall/cleaning"}}""")
        val link = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(MallActivity::class.java.name, link.component!!.className)
        val mallScreen = Robolectric.buildActivity(MallActivity::class.java, link).setup().get()
        assertTrue(shadowOf(mallScreen.mallFragment.binding.webView).lastLoadedUrl.startsWith(cloud.baseUrl() + "/web/mall/cleaning"))
    }

    /** The mall's own page gets the mall token from the app's bridge; a page of another site that it led to gets none. */
    @Test
    fun onlyTheMallsOwnPageGetsTheBridgesToken() {
        val (_, mall) = openMall()
        cloud.web.mallType = "MAINLAND_MALL"
        val client = shadowOf(mall.page).webViewClient
        client.onPageStarted(mall.page, shadowOf(mall.page).lastLoadedUrl, null)
        assertTrue(mall.nativeBridge.getMallToken().startsWith("mall-"))
        client.onPageStarted(mall.page, "https://elsewhere.example/offer", null)
        assertEquals("", mall.nativeBridge.getMallToken())
        assertFalse(mall.askToken(JSONObject().put("id", 7), "onOtherToken", "https://elsewhere.example/offer").getBoolean("isSuccess"))
    }

    /** A mall screen that the system recreates (the phone turned) keeps its one mall page, not a second one over it. */
    @Test
    fun recreatedMallScreenKeepsOneMallPage() {
        signIn(cloud, "rruid-49")
        connectWifi()
        val link = Intent(RuntimeEnvironment.getApplication(), MallActivity::class.java).putExtra("param_path", cloud.baseUrl() + "/web/mall/cleaning")
        val mallScreen = Robolectric.buildActivity(MallActivity::class.java, link).setup().recreate().get()
        assertEquals(listOf(mallScreen.mallFragment), mallScreen.supportFragmentManager.fragments.filterIsInstance<MallFragment>())
    }

    /** A mall page that loads without an error is shown once: its end doesn't start it again and again. */
    @Test
    fun finishedMallPageIsNotReloaded() {
        signIn(cloud, "rruid-49")
        connectWifi()
        val path = cloud.baseUrl() + "/web/mall/cleaning"
        val link = Intent(RuntimeEnvironment.getApplication(), MallActivity::class.java).putExtra("param_path", path)
        val page = Robolectric.buildActivity(MallActivity::class.java, link).setup().get().mallFragment.binding.webView
        val reloads = shadowOf(page).reloadInvocations
        shadowOf(page).webViewClient.onPageStarted(page, path, null)
        shadowOf(page).webViewClient.onPageFinished(page, path)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(reloads, shadowOf(page).reloadInvocations)
    }

    /**
     * A mall whose agreement the user hasn't signed refuses the token (code 3006): the tab asks for the agreement, and
     * the page gets no token; accepting signs the agreement with the token request, and the page gets its token.
     */
    @Test
    fun unsignedMallAgreementIsAskedForFirst() {
        cloud.web.mallAgreementRequired = true
        val (_, mall) = openMall()
        waitFor { mall.binding.header.takeIf { it.visibility == View.VISIBLE } }
        val refused = mall.askToken(JSONObject().put("id", 7))
        assertFalse(refused.getBoolean("isSuccess"))
        assertEquals(3006, refused.getJSONObject("error").getInt("code"))

        mall.binding.caption.performClick()
        waitFor { mall.binding.header.takeIf { it.visibility == View.GONE } }
        waitFor { cloud.web.mallAgreementSigned.takeIf { it.isNotEmpty() } }
        val signed = mall.askToken(JSONObject().put("id", 7), "onSignedToken")
        assertTrue(signed.toString(), signed.getBoolean("isSuccess"))
    }

    /** The page asks for the token of a module the mall doesn't have: its callback gets the failure. */
    @Test
    fun tokenOfAnUnknownModuleFails() {
        val (_, mall) = openMall()
        val answer = mall.askToken(JSONObject().put("id", 99))
        assertFalse(answer.getBoolean("isSuccess"))
        assertEquals("missing mall token for id=99", answer.getJSONObject("error").getString("message"))
    }

    /**
     * The page asks for the location permission again while the system still asks the user (a second tap): the system
     * cancels the second request at once, and the page hears it; the user's grant then ends the first request without
     * answering the page's second call again (which stopped the app), and a later request is answered with the grant.
     */
    @Test
    fun repeatedPermissionRequestIsAnsweredOnce() {
        val (home, mall) = openMall()
        fun grant() = waitFor { shadowOf(home).nextStartedActivityForResult?.takeIf { it.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS } }
            .let { asked ->
                shadowOf(home).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(PackageManager.PERMISSION_GRANTED)))
            }
        val location = JSONObject().put("permission", "location").toString()
        mall.smartBridge.call("requestPermission", location, "onFirst")
        waitFor { shadowOf(home).lastRequestedPermission }
        mall.smartBridge.call("requestPermission", location, "onSecond")
        assertEquals(1, mall.page.answered("onSecond").getJSONObject("result").getInt("status"))
        grant()
        mall.smartBridge.call("requestPermission", location, "onThird")
        grant()
        assertEquals(2, mall.page.answered("onThird").getJSONObject("result").getInt("status"))
    }
}
