package com.zenreno.smart.sdk.track

import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.SmartAppBase
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.refactor.ui.inbox.MessageCenterActivity
import com.zenreno.smart.refactor.usecase.MessageEntryUseCase
import com.zenreno.smart.sdk.bean.Statistic
import com.zenreno.smart.signIn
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudServer
import java.util.zip.GZIPInputStream

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class UsageTrackingTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /** The events the app keeps in its Room database until they are uploaded. */
    private fun stored(): List<EventEntity> =
        (((TrackHelper.lazyTracker.value as EventCache).dbHolder.state as Lazy<*>).value as AppDatabase).eventDao().getAll()

    private fun uploaded() = cloud.stats.received()

    /** Signs in, and from the home screen opens the message centre, as the home screen's "Notifications" entry does. */
    private fun homeThenMessageCentre() {
        signIn(cloud, "rruid-68")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        MessageEntryUseCase.INSTANCE.navigate(home.get())
        val open = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        Robolectric.buildActivity(MessageCenterActivity::class.java, open).setup()
        home.pause().stop()
    }

    /**
     * The uploaded stay on the home screen's device list. An upload that fails (here, on a loaded machine) puts the events
     * back until the next event is tracked: as the user's next tap would, another event comes every few seconds until the
     * stay is uploaded.
     */
    private fun uploadedStay(): Statistic.ViewStat {
        var probes = 0
        return waitFor {
            uploaded().flatMap { it.viewStatList }.firstOrNull { it.curView == "DevicesFragmentV2" }
                ?: null.also { if (++probes % 50 == 0) TrackHelper.trackSimpleEvent("Home", "Click_retry") }
        }
    }

    /**
     * Signing in starts tracking under the user's track id; the time spent on the home screen's device list
     * before the user moves on, and a crash on a worker thread (caught by the app's handler), reach the collector of
     * the user's region on the cloud, with the user's track id; what was uploaded leaves the event store.
     */
    @Test
    fun screenStaysAndCrashesAreStoredAndUploaded() {
        homeThenMessageCentre()
        val trackUid = AppPreferences.getImportantString(RuntimeEnvironment.getApplication() as SmartAppBase, "track_uid@1")!!
        assertEquals(trackUid, TrackHelper.sessionId)
        val stay = uploadedStay()
        assertEquals("MessageCenterActivity", stay.toView)
        assertTrue(uploaded().all { it.uid == trackUid && it.platform == Statistic.Platform.ANDROID })

        Thread { throw IllegalStateException("worker failed") }.apply { start(); join() }
        val crash = waitFor { uploaded().flatMap { it.crashStatList }.firstOrNull() }
        assertEquals(Statistic.CrashType.APP, crash.crashType)
        val info = GZIPInputStream(crash.info.newInput()).reader().readText()
        assertTrue(info, info.contains("IllegalStateException: worker failed"))
        waitFor { stored().isEmpty().takeIf { it } }
    }

    /** Events the tracker did not take stay in the store, and go with the next upload. */
    @Test
    fun eventsTheTrackerRefusedStayStoredAndGoLater() {
        cloud.stats.refuse = true
        homeThenMessageCentre()
        waitFor { stored().firstOrNull { it.type == "view" } }
        assertTrue(uploaded().isEmpty())

        cloud.stats.refuse = false
        TrackHelper.trackSimpleEvent("Home", "Click_retry")
        uploadedStay()
        waitFor { stored().isEmpty().takeIf { it } }
    }

    /** A user who has not joined the improvement plan is not tracked: nothing is stored or sent. */
    @Test
    fun usersOutsideTheImprovementPlanAreNotTracked() {
        cloud.improvementPlanAgree = false
        homeThenMessageCentre()
        TrackHelper.trackSimpleEvent("Home", "Click_retry")
        Thread.sleep(500)
        assertTrue(stored().isEmpty())
        assertTrue(uploaded().isEmpty())
    }
}
