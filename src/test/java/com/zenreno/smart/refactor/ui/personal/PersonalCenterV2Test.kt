/*
 * Hosts the personal centre fragment in a small activity and checks it against a cloud server
 * started fresh for each test. Each test first seeds the cloud with an account, a session and
 * centre entries, then signs in, and only then builds the host, so the page loads from that state.
 * The page fills its views after network answers arrive, so the tests poll or idle the main looper
 * before they assert. Screens the page starts are read from the host's shadow rather than opened.
 */
package com.zenreno.smart.refactor.ui.personal

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.activity.MallActivity
import com.zenreno.smart.refactor.ui.settings.SettingsActivity
import com.zenreno.smart.sdk.SdkGlobals
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import databinding.PersonalCenterBinding
import events.FeedbackDotEvent
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudServer

/**
 * The older personal centre page: nothing in this build shows it, so the test hosts it in a plain
 * Hilt screen, as a home tab would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class PersonalCenterV2Test {
    /**
     * Started in setUp and stopped in tearDown, so no account, session or entry carries over from
     * one test to the next.
     */
    private lateinit var cloud: CloudServer

    /**
     * Implementing GeneratedComponentManagerHolder with an ActivityComponentManager gives the
     * fragment a Hilt activity component to inject from, which a plain AppCompatActivity lacks.
     */
    class Host : AppCompatActivity(), GeneratedComponentManagerHolder {
        private val components by lazy { ActivityComponentManager(this) }
        override fun componentManager() = components
        override fun generatedComponent(): Any = components.generatedComponent()

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            // commitNow adds the fragment synchronously, so its views exist once setup() returns
            // and open() can find them.
            supportFragmentManager.beginTransaction().add(android.R.id.content, PersonalCenterFragmentV2()).commitNow()
        }
    }

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    private fun open(): Pair<Host, PersonalCenterBinding> {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // Binds to the fragment's already inflated view found by R.id.root, without inflating a
        // second copy.
        return host to PersonalCenterBinding.bind(host.findViewById(R.id.root))
    }

    private fun View.tap() {
        // Runs main-looper work due within the next second before the click, so whatever the page
        // has posted by then is done first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        performClick()
    }

    /** The signed-in user's name from the cloud and its member and service centres; the rows open their screens. */
    @Test
    fun showsTheUserAndOpensTheEntries() {
        val account = cloud.accounts.add("rruid-54@example.com", "1", null, "US", "pw")
        account.nickname = "Robin"
        // Without a session under this token the cloud refuses the user-info call, as the second
        // test shows.
        cloud.accounts.sessions["token-rruid-54"] = account
        cloud.addEntry("MEMBER_CENTER", true, cloud.baseUrl() + "/web/member")
        cloud.addEntry("SERVICE_CENTER", true, cloud.baseUrl() + "/web/service")
        signIn(cloud, "rruid-54")
        val (host, page) = open()

        waitFor { page.nickName.text.toString().takeIf { it == "Robin" } }
        // With two entries, the second container shows; with one entry, the first container shows
        // instead, as in the next test.
        waitFor { page.llCenterContainerTwo.takeIf { it.visibility == View.VISIBLE } }
        page.btnServiceCenter2.tap()
        // Robolectric records the start instead of opening MallActivity, so nextStartedActivity
        // reads the intent the row sent.
        val mall = shadowOf(host).nextStartedActivity
        assertEquals(MallActivity::class.java.name, mall.component!!.className)
        assertEquals(cloud.baseUrl() + "/web/service", mall.getStringExtra("param_path"))

        page.itemMore.tap()
        assertEquals(SettingsActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        page.rlEditPerson.tap()
        assertEquals(PersonalInfoActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    /** A session the cloud no longer knows: it refuses the user's info, so no name shows; the entries still come. */
    @Test
    fun refusedUserInfoLeavesTheNameEmpty() {
        val account = cloud.accounts.add("rruid-154@example.com", "1", null, "US", "pw")
        account.nickname = "Robin"
        cloud.accounts.sessions["token-rruid-154"] = account
        cloud.addEntry("MEMBER_CENTER", true, cloud.baseUrl() + "/web/member")
        signIn(cloud, "rruid-154")
        // Dropping the session after sign-in leaves the app signed in while the cloud refuses its
        // token.
        cloud.accounts.sessions.remove("token-rruid-154")
        val (host, page) = open()

        waitFor { page.llCenterContainerOne.takeIf { it.visibility == View.VISIBLE } }
        waitFor { cloud.requestLog().takeIf { it.any { r -> r.endsWith("/api/v1/userInfo") } } }
        // The request appearing in the log is not enough on its own: this idle lets the refused
        // answer reach the page before the name is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("", page.nickName.text.toString())
        // Only one entry was added, so the two-entry container stays hidden.
        assertFalse(page.llCenterContainerTwo.visibility == View.VISIBLE)
        page.btnMemberCenter1.tap()
        assertEquals(cloud.baseUrl() + "/web/member", shadowOf(host).nextStartedActivity.getStringExtra("param_path"))
    }

    /** An answer to the user's feedback that comes while the page shows puts the dot on the feedback row. */
    @Test
    fun feedbackDotShowsWhileThePageIsShown() {
        signIn(cloud, "rruid-254")
        val (_, page) = open()
        SdkGlobals.eventBus.post(FeedbackDotEvent(true))
        // Idles the main looper so any handling the post queued there runs before the dot is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, page.itemFeedback.dotView.visibility)
    }
}
