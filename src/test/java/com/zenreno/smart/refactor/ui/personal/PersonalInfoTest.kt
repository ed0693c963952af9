/*
 * Opens the personal information screen for a signed-in user, and then the profile edit screen
 * that it starts for a result, against a cloud server started fresh for each test. open() seeds
 * the cloud account and session, signs in and connects Wi-Fi before it builds the screen.
 * openEditPage() builds the edit screen from the recorded intent and waits for the loaded
 * nickname. The tests then check both the nickname the cloud stored and what the screens show.
 */
package com.zenreno.smart.refactor.ui.personal

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.connectWifi
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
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
import org.robolectric.shadows.ShadowToast
import standin.cloud.Accounts
import standin.cloud.CloudServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class PersonalInfoTest {
    private lateinit var cloud: CloudServer
    /**
     * Set by open(); the tests read its nickname to see what the cloud stored after a save.
     */
    private lateinit var account: Accounts.Account

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /** A signed-in user with a nickname at the cloud opens the personal information screen. */
    private fun open(rruid: String): PersonalInfoActivity {
        account = cloud.accounts.add("$rruid@example.com", "1", null, "US", "pw")
        account.nickname = "Robin"
        // Requests made with this token resolve to this account, so the screen can load the user's
        // details.
        cloud.accounts.sessions["token-$rruid"] = account
        signIn(cloud, rruid)
        // Wi-Fi is set up before the activity is built, so the activity starts with a connection.
        connectWifi()
        return Robolectric.buildActivity(PersonalInfoActivity::class.java).setup().get()
    }

    private fun View.tap() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        performClick()
    }

    private fun PersonalInfoActivity.userName() = findViewById<TextView>(R.id.tv_user_name).text.toString()

    /** The edit page that a tap on the header's edit entry opens, with the nickname it shows once loaded. */
    private fun PersonalInfoActivity.openEditPage(nickname: String): ProfileEditActivity {
        findViewById<View>(R.id.setting_profile).tap()
        // The tap starts the edit screen for a result. Robolectric records the start rather than
        // opening the screen, so the test builds the screen from that intent.
        val started: Intent = shadowOf(this).nextStartedActivityForResult.intent
        assertEquals(ProfileEditActivity::class.java.name, started.component!!.className)
        val edit = Robolectric.buildActivity(ProfileEditActivity::class.java, started).setup().get()
        // Waits until the loaded nickname is in the field, so text that a test types next is not
        // overwritten by the load.
        waitFor { edit.findViewById<EditText>(R.id.et_nick_name).takeIf { it.text.toString() == nickname } }
        return edit
    }

    /** The screen shows the user's nickname and email from the cloud; a new nickname is saved there and shown. */
    @Test
    fun changesTheNickname() {
        val page = open("rruid-55")
        waitFor { page.userName().takeIf { it == "Robin" } }
        assertEquals("rruid-55@example.com", page.findViewById<TextView>(R.id.tv_user_email).text.toString())
        val edit = page.openEditPage("Robin")
        edit.findViewById<EditText>(R.id.et_nick_name).setText("Robin Hood")
        edit.findViewById<Button>(R.id.btn_save).tap()
        // A successful save finishes the edit screen; waiting for that gives the cloud call time
        // to complete before the result is checked.
        waitFor { edit.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        assertEquals("Robin Hood", account.nickname)
        waitFor { page.userName().takeIf { it == "Robin Hood" } }
    }

    /** A nickname of spaces only is refused: the page says so and stays, and the cloud keeps the old one. */
    @Test
    fun refusesANicknameOfSpaces() {
        val page = open("rruid-56")
        waitFor { page.userName().takeIf { it == "Robin" } }
        val edit = page.openEditPage("Robin")
        edit.findViewById<EditText>(R.id.et_nick_name).setText("   ")
        edit.findViewById<Button>(R.id.btn_save).tap()
        // Idles so the toast from the refused save has been shown before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(edit.getString(R.string.personal_nick_name_has_space), ShadowToast.getTextOfLatestToast())
        assertFalse(edit.isFinishing)
        assertEquals("Robin", account.nickname)
    }
}
