package com.zenreno.smart.refactor.ui.inbox

import android.content.Intent
import android.os.Looper
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.CatalystInstanceImpl
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.reactBridge
import com.zenreno.smart.refactor.ui.home.HomeViewModel
import com.zenreno.smart.refactor.ui.personal.PersonalCenterReactActivity
import com.zenreno.smart.refactor.usecase.MessageEntryUseCase
import com.zenreno.smart.rejected
import com.zenreno.smart.resolved
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class MessageCenterTest {
    private lateinit var cloud: CloudServer
    private val http = "RRHttpModule"

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /** Signs in, and from the home screen opens the message centre as its "Notifications" page does; gives the page. */
    private fun openMessageCentre(): MessageCenterActivity {
        signIn(cloud, "rruid-51")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        MessageEntryUseCase.INSTANCE.navigate(home)
        val open = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        return Robolectric.buildActivity(MessageCenterActivity::class.java, open).setup().get()
    }

    private fun result(answer: String) = JSONObject(answer).getJSONObject("result")

    /**
     * The message centre ("MessageApp") lists the user's device alert, system notice and device share, newest
     * first, and they count as read once listed; a message is deleted; the share is accepted and its device joins
     * the home; a notice's web page opens in the app, and a screen target opens its page (the message settings).
     */
    @Test
    fun messageCentreListsReadsDeletesAcceptsAndOpensTargets() {
        cloud.addProduct("robot.vacuum.cleaner", 501, "zenreno.vacuum.t1", "T1", "pid-t1")
        val alert = cloud.messages.add("u", "NOTIFICATION", "duid-1", "Brush stuck", "Clean the main brush", null)
        cloud.messages.add("u", "SYSTEM", null, "Service notice", "Read more", """{"url":"${cloud.baseUrl()}/h5/notice"}""")
        val share = cloud.messages.share("Alice", "u", "duid-s", "Kitchen T1", "pid-t1")
        val page = openMessageCentre()
        val bridge = reactBridge(page)
        assert(bridge.jsCalls.any { it.method == "runApplication" && it.arguments.toString().contains("MessageApp") })

        assertEquals(3, result(bridge.resolved(http, "iotGet", "user/inbox/latest", null).getString(0)).getInt("count"))
        val list = result(bridge.resolved(http, "iotGet", "user/inbox", mapOf("offset" to 0, "limit" to 20)).getString(0)).getJSONArray("list")
        assertEquals(listOf("SHARE", "SYSTEM", "NOTIFICATION"), (0 until list.length()).map { list.getJSONObject(it).getString("type") })
        assertEquals(0, result(bridge.resolved(http, "iotGet", "user/inbox/latest", null).getString(0)).getInt("count"))

        bridge.resolved(http, "iotPostJson", "user/inbox/delete", mapOf("ids" to listOf(alert.get("id").asLong.toDouble())))
        assertEquals(listOf("Kitchen T1", "Service notice"), cloud.messages.inbox["u"]!!.map { it.get("subject").asString }.reversed())

        bridge.resolved(http, "iotPost", "user/deviceshare/accept", mapOf("from" to "Alice", "t" to share))
        assertEquals("Kitchen T1", cloud.devices["duid-s"]!!.get("name").asString)

        val url = "${cloud.baseUrl()}/h5/notice"
        bridge.callNativeModule("RRAppSysModule", "jumpToNativePage", mapOf("type" to "H5_LINK", "url" to url))
        val web = waitFor { shadowOf(page).nextStartedActivity }
        // The app marks the page as opened from the app.
        assertEquals("$url?utm_source=app", web.getStringExtra("param_path"))
        bridge.callNativeModule("RRAppSysModule", "jumpToNativePage", mapOf("type" to "APP", "url" to "smart://MessageSettings/notice/setting"))
        val screen = waitFor { shadowOf(page).nextStartedActivity }
        assertEquals(PersonalCenterReactActivity::class.java.name, screen.component!!.className)
        assertEquals("RRMessageSet", screen.getBundleExtra("option_bundle")!!.getString("name"))
    }

    /**
     * Opening the message centre marks the home screen's inbox dot read; deleting a message the user has not got, or
     * accepting a share twice, is refused; a target the app has no page for opens nothing.
     */
    @Test
    fun dotIsReadAndMistakesAreRefused() {
        signIn(cloud, "rruid-51b")
        cloud.addSplashAd("Spring sale")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val dot = home.homeTabsViewModel
        dot.refreshDotShow()
        waitFor { dot.dotVisible.value?.takeIf { it } }
        MessageEntryUseCase.INSTANCE.navigate(home)
        val page = Robolectric.buildActivity(MessageCenterActivity::class.java, waitFor { shadowOf(home).nextStartedActivity }).setup().get()
        waitFor { dot.dotVisible.value?.takeIf { !it } }

        val bridge = reactBridge(page)
        assertEquals("msg.not.found", bridge.rejected(http, "iotPostJson", "user/inbox/delete", mapOf("ids" to listOf(99.0))).getString("code"))
        val share = cloud.messages.share("Alice", "u", "duid-s", "Kitchen T1", "pid-t1")
        bridge.resolved(http, "iotPost", "user/deviceshare/reject", mapOf("t" to share))
        bridge.rejected(http, "iotPost", "user/deviceshare/accept", mapOf("from" to "Alice", "t" to share))
        assertNull(cloud.devices["duid-s"])

        bridge.callNativeModule("RRAppSysModule", "jumpToNativePage", mapOf("type" to "APP", "url" to "https://example.invalid/page"))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(page).nextStartedActivity)
    }

    /** A system-message link opens the home screen's message tab (no mall shown, one page) on that page of "MessageApp". */
    @Test
    fun messageLinkOpensTheTabOnItsPage() {
        signIn(cloud, "rruid-51c")
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java).putExtra("goto_msg_system", "1")
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        val tab = waitFor { home.supportFragmentManager.findFragmentByTag(HomeViewModel.TabID.TAB_MESSAGE_OR_MALL.toString()) as MessageCenterFragment? }
        val bridge = waitFor {
            ((tab.view as ReactRootView?)?.reactInstanceManager?.currentReactContext?.catalystInstance as CatalystInstanceImpl?)
                ?.takeIf { b -> b.jsCalls.any { it.method == "runApplication" } }
        }
        val run = bridge.jsCalls.first { it.method == "runApplication" }.arguments
        assertEquals("MessageApp", run.getString(0))
        assertEquals("SystemMessage", run.getMap(1).getMap("initialProps")!!.getString("page"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(tab), home.supportFragmentManager.fragments.filter { it.tag == tab.tag })
    }
}
