package com.zenreno.smart.refactor.ui.personal

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.net.Uri
import android.widget.TextView
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.CatalystInstanceImpl
import com.zenreno.internal.common.util.store.StoreUtils
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.activity.AuthorizeWebViewActivity
import com.zenreno.smart.activity.BindAlexaActivity
import com.zenreno.smart.activity.ClipImageActivity
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.activity.MallActivity
import com.zenreno.smart.activity.NetworkSettingActivity
import com.zenreno.smart.reactBridge
import com.zenreno.smart.refactor.ui.about.SystemPermissionActivity
import com.zenreno.smart.refactor.ui.home.HomeViewModel
import com.zenreno.smart.rejected
import com.zenreno.smart.resolved
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.widget.WatchableSwitch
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
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudServer
import standin.cloud.Personal
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class PersonalCenterTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /** Signs in, taps the home screen's "me" tab and gives its React page's bridge once ProfilePage runs. */
    private fun openPersonalCentre(rruid: String): Pair<HomeActivity, CatalystInstanceImpl> {
        signIn(cloud, rruid)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.tab_me).performClick()
        val tab = waitFor { home.supportFragmentManager.findFragmentByTag(HomeViewModel.TabID.TAB_PERSONAL_CENTER.toString()) as PersonalCenterFragment? }
        val bridge = waitFor {
            ((tab.view as ReactRootView?)?.reactInstanceManager?.currentReactContext?.catalystInstance as CatalystInstanceImpl?)
                ?.takeIf { b -> b.jsCalls.any { it.method == "runApplication" } }
        }
        return home to bridge
    }

    /**
     * The "me" tab runs the ProfilePage app with the user's id, and its entries, called as its JavaScript calls
     * them, open their screens: the system permissions, the profile page (RRProfileDetail, with the user's
     * id), the developer page and the internal-test bug report, whose own page runs INNER_FEEDBACK; each tells the
     * page whether it opened (the issue-log entry opens nothing).
     */
    @Test
    fun meTabRunsProfilePageAndOpensItsEntries() {
        val (home, bridge) = openPersonalCentre("rruid-54")
        val run = bridge.jsCalls.first { it.method == "runApplication" }.arguments
        assertEquals("ProfilePage", run.getString(0))
        assertEquals("1", run.getMap(1).getMap("initialProps")!!.getString("uid"))

        assertTrue(bridge.resolved("RTNProfileTurboModule", "gotoPermissionManagerView").getMap(0).getBoolean("result"))
        assertEquals(SystemPermissionActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        assertTrue(bridge.resolved("RTNProfileTurboModule", "gotoProfileDetailView").getBoolean(0))
        val profile = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(PersonalCenterReactActivity::class.java.name, profile.component!!.className)
        val options = profile.getBundleExtra("option_bundle")!!
        assertEquals("RRProfileDetail", options.getString("name"))
        assertEquals("1", options.getBundle("data")!!.getString("uid"))

        assertTrue(bridge.resolved("RRProfileTurboModule", "gotoInternalTestingReportBugs").getBoolean(0))
        val report = shadowOf(home).nextStartedActivity
        assertEquals(InnerFeedbackReactActivity::class.java.name, report.component!!.className)
        val page = Robolectric.buildActivity(InnerFeedbackReactActivity::class.java, report).setup().get()
        assertEquals("INNER_FEEDBACK", reactBridge(page).jsCalls.first { it.method == "runApplication" }.arguments.getString(0))
        assertFalse(bridge.resolved("RTNProfileTurboModule", "gotoIssueLogReportView").getBoolean(0))
    }

    /** The member and service centre entry opens the mall page on the address the page gives, and tells the page so. */
    @Test
    fun memberAndServiceCentreOpensTheMallPage() {
        val (home, bridge) = openPersonalCentre("rruid-58")
        val address = cloud.baseUrl() + "/web/mall/service"
        assertTrue(bridge.resolved("RTNProfileTurboModule", "gotoMemberAndServiceCenter", address).getBoolean(0))
        val mall = shadowOf(home).nextStartedActivity
        assertEquals(MallActivity::class.java.name, mall.component!!.className)
        assertEquals(address, mall.getStringExtra("param_path"))
    }

    /**
     * The profile page (RRProfileDetail, opened from the personal centre) changes the avatar as its JavaScript
     * does: the app opens the system's photo picker; backing out of it rejects the page's promise. A picked photo is
     * cropped on the clip screen and uploaded to the cloud, which keeps it, and the promise resolves once the clip
     * screen returns.
     */
    @Test
    fun avatarIsPickedCroppedAndUploaded() {
        val (home, bridge) = openPersonalCentre("rruid-55")
        bridge.callNativeModule("RTNProfileTurboModule", "gotoProfileDetailView", bridge.newFunction(), bridge.newFunction())
        val profile = Robolectric.buildActivity(PersonalCenterReactActivity::class.java, waitFor { shadowOf(home).nextStartedActivity }).setup().get()
        val page = reactBridge(profile)

        var resolve = page.newFunction()
        var reject = page.newFunction()
        page.callNativeModule("RRProfileTurboModule", "modifyAvatar", resolve, reject)
        var picker = waitFor { shadowOf(profile).nextStartedActivityForResult?.takeIf { it.requestCode >= 0 } }
        shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_CANCELED, null)
        assertEquals("cancel choose", waitFor { reject.takeIf { it.wasCalled() } }.await(0).getMap(0).getString("message"))

        val photo = File(profile.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        resolve = page.newFunction()
        reject = page.newFunction()
        page.callNativeModule("RRProfileTurboModule", "modifyAvatar", resolve, reject)
        picker = waitFor { shadowOf(profile).nextStartedActivityForResult?.takeIf { it.requestCode >= 0 } }
        shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val clip = waitFor { shadowOf(profile).nextStartedActivityForResult?.takeIf { it.requestCode >= 0 } }
        assertEquals(ClipImageActivity::class.java.name, clip.intent.component!!.className)
        val crop = Robolectric.buildActivity(ClipImageActivity::class.java, clip.intent).setup().get()
        crop.findViewById<View>(R.id.title_tv_right).performClick()
        waitFor { crop.isFinishing.takeIf { it } }
        assertTrue(cloud.personal.avatars.values.single().isNotEmpty())
        shadowOf(profile).receiveResult(clip.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        assertTrue(waitFor { resolve.takeIf { it.wasCalled() } }.await(0).getBoolean(0))
    }

    /**
     * The app's routes (a marketing or push jump names an app page): help and feedback and
     * the firmware update are React pages in PersonalCenterReactActivity; a page the app doesn't know has no route.
     */
    @Test
    fun appRoutesOpenTheHelpAndFirmwarePages() {
        signIn(cloud, "rruid-59")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        for ((route, page) in listOf("HelpFeedback" to "RRProductSugg", "FirmwareUpdate" to "RRFirewareUpdate")) {
            StoreUtils.resolveAppPage("zenrenoApp://$route", null, null)!!.navigate(home)
            val open = shadowOf(home).nextStartedActivity
            assertEquals(PersonalCenterReactActivity::class.java.name, open.component!!.className)
            assertEquals(page, open.getBundleExtra("option_bundle")!!.getString("name"))
        }
        assertEquals(null, StoreUtils.resolveAppPage("zenrenoApp://NoSuchPage", null, null))
    }

    /**
     * From the personal centre the user links the account to Alexa. The screen shows the account unlinked; its
     * link button opens Alexa's consent page (the cloud's client id in the address) in the authorisation page, Alexa
     * sends the browser back to the skill's address with a code, and that address returns to the screen, which links
     * the account with the code: the cloud keeps the link and the screen shows it linked. A code Alexa never issued
     * is refused with the cloud's message.
     */
    @Test
    fun alexaIsLinkedThroughItsConsentPage() {
        val (home, bridge) = openPersonalCentre("rruid-57")
        assertTrue(bridge.resolved("RTNProfileTurboModule", "gotoAlexaAuthPageViewController").getBoolean(0))
        val open = shadowOf(home).nextStartedActivity
        assertEquals(BindAlexaActivity::class.java.name, open.component!!.className)
        assertFalse(open.getBooleanExtra("bind_state", true))
        val screen = Robolectric.buildActivity(BindAlexaActivity::class.java, open).setup()
        val alexa = screen.get()
        waitFor { alexa.mState.takeIf { it == BindAlexaActivity.STATUS_ALEXA_NOT_BIND } }
        assertEquals(alexa.getString(R.string.voice_link_button), alexa.viewState.confirmButton.text.toString())

        alexa.viewState.confirmButton.performClick()
        val web = waitFor { shadowOf(alexa).nextStartedActivity }
        assertEquals(AuthorizeWebViewActivity::class.java.name, web.component!!.className)
        val authorize = Robolectric.buildActivity(AuthorizeWebViewActivity::class.java, web).setup().get()
        val webView = authorize.binding.webView
        val consent = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertEquals(Personal.ALEXA_CLIENT_ID, consent.getQueryParameter("client_id"))

        // The user agrees on Alexa's page, which sends the browser on to the skill's address with a code.
        val agree = URL(cloud.baseUrl() + consent.path + "?" + consent.encodedQuery).openConnection() as HttpURLConnection
        agree.instanceFollowRedirects = false
        assertEquals(302, agree.responseCode)
        val back = Uri.parse(agree.getHeaderField("Location"))
        assertEquals(consent.getQueryParameter("state"), back.getQueryParameter("state"))
        val client = shadowOf(webView).webViewClient
        assertTrue(client.shouldOverrideUrlLoading(webView, request(back)))
        assertTrue(authorize.isFinishing)
        val returned = shadowOf(authorize).nextStartedActivity
        assertEquals(BindAlexaActivity::class.java.name, alexa.packageManager.resolveActivity(returned, 0)!!.activityInfo.name)

        screen.newIntent(returned)
        waitFor { alexa.mState.takeIf { it == BindAlexaActivity.STATUS_ALEXA_BIND_SUCCEED } }
        assertEquals(1, cloud.personal.alexaLinked.size)
        assertEquals(alexa.getString(R.string.voice_link_done_title), alexa.viewState.titleView.text.toString())

        // The same code again is no longer valid.
        cloud.personal.alexaLinked.clear()
        screen.newIntent(returned)
        assertEquals(alexa.getString(R.string.error_code_1001), waitFor { ShadowToast.getTextOfLatestToast() })
        assertTrue(cloud.personal.alexaLinked.isEmpty())
    }

    /** A return to the Alexa screen that the user's own linking didn't start (a code with the state "ALEXA") links nothing. */
    @Test
    fun alexaReturnTheUserDidNotStartLinksNothing() {
        val (home, bridge) = openPersonalCentre("rruid-57c")
        bridge.resolved("RTNProfileTurboModule", "gotoAlexaAuthPageViewController")
        val screen = Robolectric.buildActivity(BindAlexaActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val alexa = screen.get()
        waitFor { alexa.mState.takeIf { it == BindAlexaActivity.STATUS_ALEXA_NOT_BIND } }
        val agree = URL(cloud.baseUrl() + "/ap/oa?client_id=${Personal.ALEXA_CLIENT_ID}&redirect_uri=${cloud.baseUrl()}/thirdLogin/fromAlexa&state=ALEXA")
            .openConnection() as HttpURLConnection
        agree.instanceFollowRedirects = false
        screen.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(agree.getHeaderField("Location"))))
        assertFalse(alexa.bindInProgress)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(cloud.personal.alexaLinked.isEmpty())
    }

    /**
     * A linked account is unlinked on the Alexa screen: its unlink button asks, the question's unlink answer
     * (its cancel-styled button) ends the link on the cloud, and the screen shows the account unlinked.
     */
    @Test
    fun alexaLinkIsEnded() {
        val (home, bridge) = openPersonalCentre("rruid-57b")
        cloud.personal.alexaLinked.add("token-rruid-57b")
        bridge.resolved("RTNProfileTurboModule", "gotoAlexaAuthPageViewController")
        val alexa = Robolectric.buildActivity(BindAlexaActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        waitFor { alexa.mState.takeIf { it == BindAlexaActivity.STATUS_ALEXA_BIND_SUCCEED } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        alexa.viewState.cancelButton.performClick()
        val ask = waitFor { shadowOf(Looper.getMainLooper()).idle(); alexa.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.dialog }
        fun find(view: View, text: String): View? = if (view is TextView && view.text.toString() == text) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), text) } }
        find(ask.window!!.decorView, alexa.getString(R.string.cancel))!!.performClick()
        waitFor { alexa.mState.takeIf { it == BindAlexaActivity.STATUS_ALEXA_NOT_BIND } }
        assertTrue(cloud.personal.alexaLinked.isEmpty())
    }

    /**
     * From the personal centre's settings: mobile-data protection is kept as the app's setting (IMPORTANT store)
     * and read back; the language reads "default" (the system's) until one is chosen.
     * The mobile-data screen of the native settings shows and changes the same setting.
     */
    @Test
    fun settingsAreKeptWhereTheAppReadsThem() {
        val (home, bridge) = openPersonalCentre("rruid-56")
        assertFalse(bridge.resolved("RRProfileTurboModule", "getNetDataPackageProtect").getBoolean(0))
        assertTrue(bridge.resolved("RRProfileTurboModule", "setNetDataPackageProtect", true).getBoolean(0))
        assertTrue(AppPreferences.getNetworkSwitch2(home))
        assertTrue(bridge.resolved("RRProfileTurboModule", "getNetDataPackageProtect").getBoolean(0))
        assertEquals("default", bridge.resolved("RRProfileTurboModule", "getLanguage").getString(0))

        // The mobile-data screen (launched through its manifest entry) shows the same setting, and turns it off.
        val screen = Robolectric.buildActivity(NetworkSettingActivity::class.java).setup().get()
        assertEquals(screen.getString(R.string.network_setting), screen.findViewById<TextView>(R.id.toolbar_title).text.toString())
        val switch = screen.findViewById<WatchableSwitch>(R.id.network_switch)
        assertTrue(switch.isChecked)
        switch.performClick()
        assertFalse(AppPreferences.getNetworkSwitch2(home))
        assertFalse(bridge.resolved("RRProfileTurboModule", "getNetDataPackageProtect").getBoolean(0))
    }

    /** The system-permission list: each permission is a row, and the notifications row opens the app's notification settings. */
    @Test
    fun permissionListOpensTheNotificationSettings() {
        val screen = Robolectric.buildActivity(SystemPermissionActivity::class.java).setup().get()
        assertEquals(screen.getString(R.string.app_setting_about_system_permission_manager), screen.findViewById<TextView>(R.id.tv_title).text.toString())
        val list = screen.findViewById<RecyclerView>(R.id.id_2131297068)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(7, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals(screen.getString(R.string.app_setting_about_permission_notification), row.findViewById<TextView>(R.id.id_2131297317).text.toString())
        row.performClick()
        val settings = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(screen.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    /**
     * The app's log for a time range is packed and uploaded (with the phone's Android version) to the address
     * the cloud signs for it, which receives and keeps it; with no log yet there is nothing to pack, and the upload is
     * refused. A plugin's upload names how many of the newest logs go.
     */
    @Test
    fun appLogIsUploadedToTheSignedAddress() {
        val (home, bridge) = openPersonalCentre("rruid-61")
        val now = System.currentTimeMillis() / 1000.0
        assertEquals("zip log fail", bridge.rejected("RROmniAppSysTurboModule", "uploadAppLog", now - 3600, now + 60, "").getString("message"))

        // What the app's file logger wrote in the last hour (files/rrlog/rr_log_<start>.csv).
        File(home.filesDir, "rrlog/rr_log_${System.currentTimeMillis() - 60_000}.csv").apply { parentFile!!.mkdirs() }
            .writeText("0101.120000.000,D,rr,signed in\n")
        bridge.resolved("RROmniAppSysTurboModule", "uploadAppLog", now - 3600, now + 60, "")
        val asked = cloud.seen().single { it.path == "/api/v1/l/pre" }
        val name = CloudServer.form(asked.body)["filename"]!!
        assertEquals(Build.VERSION.RELEASE, CloudServer.form(asked.body)["osVersion"])
        assertTrue(cloud.personal.logs[name]!!.isNotEmpty())

        // A plugin's upload (RRFileModule) names how many of the newest app logs go: none, then one.
        val sizes = listOf(-1, 1).map { count ->
            bridge.resolved("RRFileModule", "uploadAppAndPluginLog", "rr.plugin.demo", count, 5)
            cloud.personal.logs[CloudServer.form(cloud.seen().last { it.path == "/api/v1/l/pre" }.body)["filename"]!!]!!.size
        }
        assertTrue("$sizes", sizes[0] < sizes[1])
    }

    private fun request(url: Uri) = object : WebResourceRequest {
        override fun getUrl() = url
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
