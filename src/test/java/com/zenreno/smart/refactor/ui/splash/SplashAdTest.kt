package com.zenreno.smart.refactor.ui.splash

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import com.zenreno.internal.android.service.sock.LocalClientService
import android.widget.ImageView
import android.widget.TextView
import androidx.work.ListenableWorker
import com.zenreno.internal.common.bean.Region
import com.zenreno.sdk.bean.IotUser
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.data.repo.RNLoginEvent
import com.zenreno.smart.refactor.workers.SplashAdWorker
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.runQueuedWork
import com.zenreno.smart.startCloud
import com.zenreno.smart.signIn
import com.zenreno.smart.waitFor
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import timing.StartupTimings
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class])
class SplashAdTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /** An image ad from the cloud's marketing data shows with the skip button counting down; skip goes on at once. */
    @Test
    fun cloudImageAdShowsWithCountdownAndSkipGoesOn() {
        val app = RuntimeEnvironment.getApplication()
        val adId = cloud.addSplashAd("spring")
        signInAndFetchAds()
        val configEnd = StartupTimings.afterLoginEndNanos
        assertTrue(File(app.filesDir, "ad/rr1_ad2.json").exists())
        waitFor { File(app.filesDir, "ad/$adId").takeIf { it.length() > 0 } }

        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = controller.get()
        val image = splash.findViewById<ImageView>(2131296555)
        val skip = splash.findViewById<TextView>(2131296645)
        waitFor { image.drawable }
        val template = splash.getString(2131821041)
        waitFor { skip.text.toString().takeIf { it == template.replace(Regex("\\{0(?:#.*?)?\\}"), "4") } }
        assertEquals(View.VISIBLE, skip.visibility)

        waitFor { StartupTimings.afterLoginEndNanos.takeIf { it != configEnd } }
        skip.performClick()
        // The splash goes on on the main thread: its due work runs with the clock (and the countdown) held.
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    /** An ad whose end has passed is not shown: the splash goes straight on. */
    @Test
    fun expiredCloudAdDoesNotShow() {
        cloud.addSplashAd("spent", -3600)
        signInAndFetchAds()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertNull(splash.findViewById<ImageView>(2131296555).drawable)
        assertTrue(splash.findViewById<TextView>(2131296645).visibility != View.VISIBLE)
    }

    /** Signs in with the latest agreements signed (no agreement dialog stops the start) and runs the ad worker that sign-in queued. */
    private fun signInAndFetchAds() {
        cloud.signed["userAgreementVersion"] = cloud.userAgreementVersion
        cloud.signed["privacyPolicyVersion"] = cloud.privacyPolicyVersion
        signIn(cloud, "rr1")

        // After sign-in the ad worker is queued; run it as WorkManager would, through the app's worker factory.
        assertEquals(ListenableWorker.Result.success(), runQueuedWork(SplashAdWorker::class.java))
    }
}
