/*
 * Runs PersonalCenterFragment inside a bare Host activity and checks it against the test cloud
 * server. setUp starts that server and tearDown stops it, so no accounts or sessions carry from
 * one test to the next. Each test adds an account, stores a session for it and signs in before
 * open() builds the host. The assertions then read the fragment's views through its binding.
 */
package com.zenreno.smart.fragment

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RuntimeEnvironment
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.activity.ActualPersonalInfoActivity
import com.zenreno.smart.refactor.ui.settings.SettingsActivity
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.waitFor
import databinding.PersonalCenterBinding
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudServer

/** The older native personal centre: nothing in this build shows it, so a plain screen hosts it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class PersonalCenterFragmentTest {
    private lateinit var cloud: CloudServer

    /**
     * Host exists only to show the fragment. setTheme has to come before super.onCreate so the
     * views inflate with the app theme. commitNow adds the fragment at once, so its views exist as
     * soon as setup() returns.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            supportFragmentManager.beginTransaction().add(android.R.id.content, PersonalCenterFragment()).commitNow()
        }
    }

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * setup() takes Host through its full start-up, and the binding is taken from the fragment's
     * R.id.root view that commitNow has already inflated.
     */
    private fun open(): Pair<Host, PersonalCenterBinding> {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        return host to PersonalCenterBinding.bind(host.findViewById(R.id.root))
    }

    /** The signed-in user's name comes from the cloud; the account row and the settings row open their screens. */
    @Test
    fun showsTheUserFromTheCloudAndOpensTheRows() {
        val account = cloud.accounts.add("rruid-354@example.com", "1", null, "US", "pw")
        account.nickname = "Robin"
        // The session is stored under "token-" plus the same id that is given to signIn, so the
        // cloud can tie the signed-in app to this account.
        cloud.accounts.sessions["token-rruid-354"] = account
        signIn(cloud, "rruid-354")
        val (host, page) = open()

        // takeIf gives null until the subtitle reads "Robin", so waitFor keeps polling until the
        // cloud's reply has reached the view.
        waitFor { page.tvSubtitle.text.toString().takeIf { it == "Robin" } }
        // A second has to pass before the click, or it is dropped as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.llAccount.performClick()
        // nextStartedActivity takes the intent off the queue, so the later check sees only the
        // settings start.
        assertEquals(ActualPersonalInfoActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.itemRow5.performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    /** A session the cloud refuses: the stored info stays, its mobile number standing for the account while no email is stored. */
    @Test
    fun refusedSessionKeepsTheStoredInfo() {
        val account = cloud.accounts.add("rruid-355@example.com", "1", null, "US", "pw")
        account.nickname = "Robin"
        cloud.accounts.sessions["token-rruid-355"] = account
        signIn(cloud, "rruid-355")
        // Removing the session after sign-in leaves the app holding a token the cloud no longer
        // accepts.
        cloud.accounts.sessions.remove("token-rruid-355")
        // The stored info is kept under the user id plus "@UserInfo". Its email is empty, so the
        // hint falls back to the mobile number.
        AppPreferences.setMiscString(RuntimeEnvironment.getApplication(), "rruid-355@UserInfo",
            """{"nickname":"Stored","email":"","mobile":"5550100"}""")
        val (_, page) = open()

        // The stored values show at once, before any reply from the cloud.
        assertEquals("Stored", page.tvSubtitle.text.toString())
        assertEquals("5550100", page.tvHint.text.toString())
        // This waits until the userInfo request has reached the cloud, then lets the refused reply
        // be handled. The subtitle must still read "Stored" afterwards.
        waitFor { cloud.requestLog().takeIf { it.any { r -> r.endsWith("/api/v1/userInfo") } } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Stored", page.tvSubtitle.text.toString())
    }
}
