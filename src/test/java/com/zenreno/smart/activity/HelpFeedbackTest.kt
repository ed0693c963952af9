package com.zenreno.smart.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.log.activity.LogUploadActivity
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import org.junit.After
import org.junit.Assert.assertEquals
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
class HelpFeedbackTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * The help screen of another version (launched through its manifest entry): a user outside the regions
     * with a phone line is shown the support email only, and its row writes to it in the mail app; the log report
     * row opens the log upload screen, the terms row the feedback terms.
     */
    @Test
    fun contactAndRows() {
        signIn(cloud, "rruid-59a")
        val app = RuntimeEnvironment.getApplication()
        val mail = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:support@company.example"))
        shadowOf(app.packageManager).addResolveInfoForIntent(mail, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "mail.app.Compose" }
        })
        val screen = Robolectric.buildActivity(HelpFeedbackActivity::class.java).setup().get()
        assertEquals("support@company.example", screen.findViewById<TextView>(R.id.email).text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.llyCaller).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.settingItemWechat).visibility)

        val shadow = shadowOf(screen)
        screen.findViewById<View>(R.id.email_call).performClick()
        assertEquals(mail.data, shadow.nextStartedActivity.data)
        later()
        screen.findViewById<View>(R.id.ItemLogReport).performClick()
        assertEquals(LogUploadActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        later()
        screen.findViewById<View>(R.id.settingItemTerm).performClick()
        val terms = shadow.nextStartedActivity
        assertEquals(FeedbackActivity1::class.java.name, terms.component!!.className)
        val page = Robolectric.buildActivity(FeedbackActivity1::class.java, terms).setup().get()
        assertEquals(page.getString(R.string.feedback), page.findViewById<TextView>(R.id.toolbar_title).text.toString())
    }

    /** A second passes (a click right after another is taken for a double tap and dropped). */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
