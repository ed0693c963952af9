package com.zenreno.smart.msg

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.refactor.ui.home.HomeViewModel
import com.zenreno.smart.refactor.ui.inbox.MessageCenterFragment
import com.zenreno.smart.refactor.ui.webview.GeneralBrowserActivity
import com.zenreno.smart.runStartedService
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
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
import standin.push.FcmDelivery

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class FcmMsgServiceTest {
    private lateinit var cloud: CloudServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * The signed-in user's push token reaches the cloud; a system message the cloud pushes to the user shows
     * as a notification, and tapping it opens the home screen on the message centre's system page.
     */
    @Test
    fun pushedMessageBecomesANotificationWhoseTapOpensTheMessageCentre() {
        signIn(cloud, "rruid-52")
        val token = FcmDelivery.newToken(app)
        runStartedService(FcmMsgService::class.java)
        val registration = waitFor { cloud.messages.pushes["token-rruid-52"]?.get(token) }
        assertEquals("android", registration.get("osType").asString)

        assertEquals(1, cloud.messages.push("token-rruid-52", "New firmware", "Your robot can be updated", mapOf("trigger" to "SYSTEM", "templateId" to "t-1")))
        runStartedService(FcmMsgService::class.java)
        val shown = waitFor { notifications.allNotifications.singleOrNull() }
        assertEquals("New firmware", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Your robot can be updated", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        shown.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val open = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(HomeActivity::class.java.name, open.component!!.className)
        assertEquals("ignore", open.getStringExtra("goto_msg_system"))
        val home = Robolectric.buildActivity(HomeActivity::class.java, open).setup().get()
        assertEquals("SystemMessage", MessageCenterFragment.tag)
        waitFor { home.supportFragmentManager.findFragmentByTag(HomeViewModel.TabID.TAB_MESSAGE_OR_MALL.toString()) as? MessageCenterFragment }
    }

    /** A marketing push that carries a page: tapping it opens the home screen, which opens the page in the app's browser. */
    @Test
    fun marketingPushOpensItsPage() {
        signIn(cloud, "rruid-52c")
        FcmDelivery.newToken(app)
        runStartedService(FcmMsgService::class.java)
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        val sale = cloud.baseUrl() + "/h5/sale"
        waitFor { cloud.messages.push("token-rruid-52c", "Spring sale", "20% off", mapOf("trigger" to "MARKETING", "action" to "H5", "params" to """{"url":"$sale"}""")).takeIf { it == 1 } }
        runStartedService(FcmMsgService::class.java)
        waitFor { notifications.allNotifications.singleOrNull() }.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val home = Robolectric.buildActivity(HomeActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup().get()
        val page = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(GeneralBrowserActivity::class.java.name, page.component!!.className)
        assertEquals(sale, page.getStringExtra("Uri"))
    }

    /**
     * No token goes to the cloud while no one is signed in; once a user signs in, the home screen registers it. A
     * data-only message shows nothing, and a device share pushed while the app is in front is handed to the app
     * instead of the notification shade.
     */
    @Test
    fun pushesThatShowNoNotification() {
        val token = FcmDelivery.newToken(app)
        runStartedService(FcmMsgService::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(cloud.requestLog().none { it.endsWith("/user/push/register") })

        signIn(cloud, "rruid-52b")
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        waitFor { cloud.messages.pushes["token-rruid-52b"]?.get(token) }
        FcmDelivery.send(token, "m-data", null, null, mapOf("trigger" to "SYSTEM"))
        runStartedService(FcmMsgService::class.java)
        assertTrue(notifications.allNotifications.isEmpty())
        val share = mapOf("trigger" to "SHARE", "shareAction" to "SHARE_DEVICE")
        FcmDelivery.send(token, "m-share", "Shared device", "A device was shared with you", share)
        runStartedService(FcmMsgService::class.java)
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
