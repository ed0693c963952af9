package com.zenreno.smart.refactor.ui.devices

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.work.ListenableWorker
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.appComponent
import com.zenreno.smart.connectWifi
import com.zenreno.smart.refactor.data.models.NpsSurvey
import com.zenreno.smart.refactor.data.repo.marketing.MarketingRepository
import com.zenreno.smart.refactor.data.repo.marketing.NpsRepository
import com.zenreno.smart.refactor.ui.marketing.MarketingBanner
import com.zenreno.smart.refactor.ui.webview.GeneralBrowserActivity
import com.zenreno.smart.refactor.workers.PopupMarketingWorker
import com.zenreno.smart.runQueuedWork
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import kotlinx.coroutines.flow.first
import mqtt.dedup.DeviceCache

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class MarketingDialogsTest {
    private lateinit var cloud: CloudServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        cloud = startCloud()
        cloud.addProduct("robot.vacuum.cleaner", 501, MODEL, "T1", "pid-t1")
        cloud.addDevice(DUID, "Living room T1", "pid-t1", "1.0", true)
        connectWifi()
    }

    @After
    fun tearDown() = cloud.stop()

    private fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    private fun HomeActivity.dialog(tag: String): DialogFragment =
        waitFor { (supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.takeIf { it.view != null } }

    /**
     * A popup from the cloud shows over the devices once its picture is saved (the next time the home screen
     * opens); its picture opens the offer's page.
     */
    @Test
    fun marketingPopupShowsAndItsPictureOpensTheOffer() {
        val id = cloud.marketing.addMarketing("POPUP", "summer", "Summer offers")
        signIn(cloud, "rruid-65")
        home()
        assertEquals(ListenableWorker.Result.success(), runQueuedWork(PopupMarketingWorker::class.java))
        waitFor { File(app.filesDir, "popup/marketing_$id").takeIf { it.length() > 0 } }

        val home = home()
        home.dialog("marketing_popup").requireView().findViewById<View>(R.id.iv_image).performClick()
        val page = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(GeneralBrowserActivity::class.java.name, page.component!!.className)
        assertEquals("${cloud.baseUrl()}/h5/marketing-$id", page.getStringExtra("Uri"))
    }

    /** A banner from the cloud shows over the devices with its text; a tap opens its page and takes it away. */
    @Test
    fun marketingBannerShowsAndItsTapOpensTheOffer() {
        val id = cloud.marketing.addMarketing("BANNER", "autumn", "Autumn offers")
        signIn(cloud, "rruid-65")
        val home = home()
        val banner = waitFor { home.findViewById<MarketingBanner>(R.id.marketing_banner).takeIf { it.visibility == View.VISIBLE } }
        assertEquals("Autumn offers", banner.findViewById<TextView>(R.id.title).text.toString())
        val now = SystemClock.uptimeMillis()
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        val page = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals("${cloud.baseUrl()}/h5/marketing-$id", page.getStringExtra("Uri"))
        assertEquals(View.GONE, banner.visibility)
    }

    /**
     * Below the home screen (whose device list home/devices brings in): of the NPS surveys, the one on the
     * product of an online device is offered; the score and reason given reach the cloud, and a survey the cloud does
     * not run is refused.
     */
    @Test
    fun npsSurveyOfAnOnlineDeviceIsOfferedAndItsAnswerSent() {
        cloud.marketing.addNps(7, "pid-t1", "T1")
        cloud.marketing.addNps(8, "pid-x9", "X9")
        signIn(cloud, "rruid-65")
        home()
        val devices = appComponent().devicesUseCase
        waitFor { runBlocking { devices.observeDevices().first() }.takeIf { it.isNotEmpty() } }
        val marketing = appComponent().userSettingsProvider.get() as MarketingRepository
        val nps = NpsRepository(marketing.api, devices, Dispatchers.IO)

        val offered = runBlocking { nps.refreshList(true) }.getOrThrow()!!
        assertEquals(7, offered.bean.npsId)
        assertEquals(DUID, (offered.items.single() as DeviceItem).device.duid)
        runBlocking { nps.postSurvey(NpsSurvey(7, "pid-t1", DUID, "SUBMITTED", 3, "Too loud")) }.getOrThrow()
        val answer = cloud.marketing.npsAnswers.single()
        assertEquals(3, answer.get("score").asInt)
        assertEquals("Too loud", answer.get("reason").asString)
        assertTrue(runBlocking { nps.postSurvey(NpsSurvey(9, "pid-t1", DUID, "SUBMITTED", 9, "")) }.isFailure)
    }

    /**
     * The product promotion is offered to a user who takes recommendations while the cloud has no answer from
     * them (NEVER); accepting it sends ACCEPT.
     */
    @Test
    fun acceptedPromotionIsSent() {
        cloud.recommendationAgree = true
        signIn(cloud, "rruid-65")
        home().dialog("choice_dialog").requireView().findViewById<View>(R.id.btn_right).performClick()
        waitFor { cloud.web.recommendation.takeIf { it == "ACCEPT" } }
    }

    /** Declining the promotion sends REJECT. */
    @Test
    fun rejectedPromotionIsSent() {
        cloud.recommendationAgree = true
        signIn(cloud, "rruid-65")
        home().dialog("choice_dialog").requireView().findViewById<View>(R.id.btn_left).performClick()
        waitFor { cloud.web.recommendation.takeIf { it == "REJECT" } }
    }

    /** A user outside the experience-improvement plan is asked to join it; joining it reaches the cloud. */
    @Test
    fun joiningTheImprovementPlanIsSent() {
        cloud.improvementPlanAgree = false
        signIn(cloud, "rruid-65")
        home().dialog("choice_dialog").requireView().findViewById<View>(R.id.btn_right).performClick()
        waitFor { cloud.improvementPlanAgree.takeIf { it } }
    }

    /** For a user who takes recommendations, an H5 survey notification opens its page in the app's browser. */
    @Test
    fun h5SurveyOpensItsPage() {
        cloud.recommendationAgree = true
        // The cloud has no promotion status for the user, so no promotion question comes first.
        cloud.web.recommendation = ""
        cloud.marketing.addH5Survey(3, "Tell us more")
        signIn(cloud, "rruid-65")
        val home = home()
        val page = waitFor { shadowOf(home).nextStartedActivity?.takeIf { it.component?.className == GeneralBrowserActivity::class.java.name } }
        assertEquals("${cloud.baseUrl()}/h5/survey-3", page.getStringExtra("Uri"))
    }

    private companion object {
        const val MODEL = "zenreno.vacuum.t1"
        const val DUID = "duid-65"
    }
}
