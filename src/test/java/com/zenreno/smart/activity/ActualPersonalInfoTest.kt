/*
 * Runs the personal information activity under Robolectric against a CloudServer that is started
 * before each test and stopped after it. Each test first calls signedIn to register an account,
 * give it a session token and sign the app in. It then opens the screen from an explicit intent,
 * drives its rows and dialogs, and polls with waitFor until the screen or the account shows the
 * expected value. The tests read the account object returned by the cloud to see what the screen
 * saved there.
 */
package com.zenreno.smart.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import java.time.Duration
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.cloud.Accounts
import standin.cloud.CloudServer

/** The older personal information screen, launched through its manifest entry. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class ActualPersonalInfoTest {
    private lateinit var cloud: CloudServer
    /**
     * Set only by signedIn, so a test must call signedIn before reading it, or the lateinit
     * property throws.
     */
    private lateinit var account: Accounts.Account

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    private fun signedIn(rruid: String) {
        account = cloud.accounts.add("$rruid@example.com", "1", null, "US", "pw")
        account.nickname = "Robin"
        // Maps the token "token-<rruid>" to this account in the cloud's session table.
        cloud.accounts.sessions["token-$rruid"] = account
        signIn(cloud, rruid)
    }

    private fun open(): ActualPersonalInfoActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent().setClassName(app, "com.zenreno.smart.activity.ActualPersonalInfoActivity")
        // setup() runs create, start and resume, so the screen has already begun loading when open
        // returns.
        return Robolectric.buildActivity(ActualPersonalInfoActivity::class.java, intent).setup().get()
    }

    private fun View.tap() {
        // Advances the main looper by one second of fake time before the click, so posted work and
        // any delay since the last tap have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        performClick()
    }

    private fun ActualPersonalInfoActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The screen shows the cloud's nickname and email; the nickname's dialog saves a new one at the cloud. */
    @Test
    fun showsAndChangesTheNickname() {
        signedIn("rruid-a55")
        val page = open()
        // waitFor keeps polling until the block returns non-null, and takeIf stays null until the
        // label reads Robin.
        waitFor { page.text(R.id.tv_nick_name).takeIf { it == "Robin" } }
        assertEquals("rruid-a55@example.com", page.text(R.id.tv_email))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.right_header).visibility)
        page.findViewById<View>(R.id.layout_nick_name).tap()
        val dialog = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        dialog.findViewById<EditText>(android.R.id.edit)!!.setText("Robin Hood")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Checks the cloud's account first and the label second, so both the save at the cloud and
        // the screen's refresh are proven.
        waitFor { account.nickname.takeIf { it == "Robin Hood" } }
        waitFor { page.text(R.id.tv_nick_name).takeIf { it == "Robin Hood" } }
    }

    /** Offline, the screen sends nothing and says so; its reload row loads the info once the network is back. */
    @Test
    fun offlineSaysSoAndReloadsLater() {
        signedIn("rruid-a56")
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Kept so the same network can be restored once the screen has shown its offline state.
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val page = open()
        assertEquals(page.getString(R.string.network_unavailable), ShadowToast.getTextOfLatestToast())
        val reload = page.findViewById<View>(R.id.tv_reload)
        assertEquals(View.VISIBLE, reload.visibility)
        // An empty nickname shows that nothing was loaded while offline.
        assertEquals("", page.text(R.id.tv_nick_name))
        shadowOf(connectivity).setActiveNetworkInfo(network)
        reload.tap()
        waitFor { page.text(R.id.tv_nick_name).takeIf { it == "Robin" } }
        assertEquals(View.GONE, reload.visibility)
    }

    /** With no phone bound, the phone row opens the binding page, which binds one at the cloud with the code sent to it. */
    @Test
    fun bindsAPhone() {
        signedIn("rruid-a57")
        val page = open()
        waitFor { page.text(R.id.tv_nick_name).takeIf { it == "Robin" } }
        page.findViewById<View>(R.id.layout_phone).tap()
        // Takes the intent the phone row started, and its extras carry over to the binding page
        // built from it.
        val started = shadowOf(page).nextStartedActivity
        assertEquals(BindPhoneEmailActivity::class.java.name, started.component!!.className)
        val bind = Robolectric.buildActivity(BindPhoneEmailActivity::class.java, started).setup().get()
        bind.findViewById<EditText>(R.id.et_account).setText("5550100")
        bind.findViewById<View>(R.id.btn_send).tap()
        // Waits for a code of type bind sent to the typed number, which arrives formatted as "+1
        // 5550100".
        val sent = waitFor { cloud.accounts.sent.lastOrNull()?.takeIf { it.to == "+1 5550100" && it.type == "bind" } }
        bind.findViewById<EditText>(R.id.et_code).setText(sent.code)
        bind.findViewById<View>(R.id.btn_bind).tap()
        // Stops on either outcome, finishing or a toast, and the next assert tells success apart
        // from an error message.
        waitFor { (bind.isFinishing || ShadowToast.getTextOfLatestToast() != null).takeIf { it } }
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        assertEquals("5550100", account.phone)
    }

    /** With both bound, the phone row opens the unbinding page for the phone, which drops it at the cloud. */
    @Test
    fun unbindsThePhone() {
        signedIn("rruid-a58")
        // Set before the screen opens, so it loads with both a phone and the signup email bound.
        account.phone = "5550101"
        val page = open()
        waitFor { page.text(R.id.tv_phone).takeIf { it == "5550101" } }
        page.findViewById<View>(R.id.layout_phone).tap()
        val started = shadowOf(page).nextStartedActivity
        assertEquals("5550101", started.getStringExtra("name"))
        val unbind = Robolectric.buildActivity(UnbindPhoneEmilActivity::class.java, started).setup().get()
        unbind.findViewById<View>(R.id.btn_unbind).tap()
        waitFor { unbind.isFinishing.takeIf { it } }
        assertEquals(null, account.phone)
        // Only the phone is dropped, and the email stays bound.
        assertEquals("rruid-a58@example.com", account.email)
    }
}
