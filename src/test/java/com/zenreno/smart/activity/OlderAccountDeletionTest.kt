/*
 * Drives account deletion end to end through the older screens. A helper signs in on the login
 * screen. The notice and confirm screens then run in order, the confirm screen built from the
 * intent the notice started. Each test gets a server and device socket from its own setUp. The
 * outcome is checked both on the screens (toasts, started activities) and on the server's accounts
 * and sessions.
 */
package com.zenreno.smart.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.refactor.ui.accounts.rn.RNAccountActivity
import com.zenreno.smart.serveDeviceSocket
import com.zenreno.smart.startCloud
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.waitFor
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.cloud.Accounts
import standin.cloud.CloudServer

/** The older account deletion screens, launched through their manifest entries, against the cloud stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class OlderAccountDeletionTest {
    /**
     * Replaced in setUp and stopped in tearDown, so each test works on the server its own setUp
     * started.
     */
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
        serveDeviceSocket()
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * Sets the text of the EditText with this id found under the receiver; callers pass a window's
     * decor view.
     */
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Runs the main looper's work due within the next second before clicking, so what an earlier
     * step posted has run and the clock has moved on from any previous tap; the click's return
     * value is not checked.
     */
    private fun View.tap() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        performClick()
    }

    /** Signs the account in on the older login screen, with its password. */
    private fun signIn(email: String, password: String) {
        // The "type" extra of 1 is the value every email-based login in these tests passes.
        val intent = Intent(RuntimeEnvironment.getApplication(), ActualLoginActivity::class.java).putExtra("type", 1)
        val login = Robolectric.buildActivity(ActualLoginActivity::class.java, intent).setup().get()
        val root = login.window.decorView
        root.type(R.id.et_account, email)
        root.type(R.id.et_password, password)
        root.findViewById<View>(R.id.button_login).tap()
        // Polls until the login screen starts another activity and requires it to be HomeActivity,
        // so a session exists before the caller opens screens that need it.
        assertEquals(HomeActivity::class.java.name, waitFor { shadowOf(login).nextStartedActivity }.component!!.className)
    }

    /** The signed-in user reads the notice, a wrong password is refused, the right one and the confirmation delete the account, which can no longer sign in. */
    @Test
    fun deletedAccountCanNoLongerSignIn() {
        // Arguments are email, country code, no phone, region and password; the returned account
        // is later compared with the sessions.
        val account = cloud.accounts.add("joy@example.com", "1", null, "US", "pass-19a")
        signIn("joy@example.com", "pass-19a")
        // Built directly rather than from an intent, it relies on the session that signIn left
        // behind.
        val notice = Robolectric.buildActivity(CancelAccountActivity::class.java).setup().get()
        val description = notice.getString(R.string.cancel_account_description)
        // The notice text appears asynchronously, so the test polls until it equals the
        // description string.
        waitFor { notice.findViewById<TextView>(R.id.agreements_text).text.toString().takeIf { it == description } }
        notice.findViewById<View>(R.id.btnCancelAccount).tap()
        val next = waitFor { shadowOf(notice).nextStartedActivity }
        assertEquals(CancelAccountConfirmActivity::class.java.name, next.component!!.className)
        val confirm = Robolectric.buildActivity(CancelAccountConfirmActivity::class.java, next).setup().get()
        // A wrong password comes first: the toast must carry the string mapped from
        // WRONG_PASSWORD, and the account must still exist afterwards.
        confirm.findViewById<EditText>(R.id.passwordInput).setText("pass-19x")
        confirm.findViewById<View>(R.id.btnCancelAccount).tap()
        val wrong = confirm.getString(AppUiUtils.errorCodeToStringRes(Accounts.WRONG_PASSWORD))
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == wrong } }
        assertNotNull(cloud.accounts.find(null, "joy@example.com"))
        confirm.findViewById<EditText>(R.id.passwordInput).setText("pass-19a")
        confirm.findViewById<View>(R.id.btnCancelAccount).tap()
        // The safe cast keeps polling while the latest dialog is not an AlertDialog or is not
        // showing yet.
        val dialog = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        assertEquals(confirm.getString(R.string.delete_content), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Deletion ends on RNAccountActivity; after it neither the account nor any session holding
        // it remains.
        assertEquals(RNAccountActivity::class.java.name, waitFor { shadowOf(confirm).nextStartedActivity }.component!!.className)
        assertNull(cloud.accounts.find(null, "joy@example.com"))
        assertTrue(cloud.accounts.sessions.values.none { it == account })
        // A fresh login screen is built here instead of calling signIn, which would demand
        // HomeActivity; the same credentials must now get the NO_ACCOUNT toast.
        val intent = Intent(RuntimeEnvironment.getApplication(), ActualLoginActivity::class.java).putExtra("type", 1)
        val login = Robolectric.buildActivity(ActualLoginActivity::class.java, intent).setup().get()
        login.window.decorView.type(R.id.et_account, "joy@example.com")
        login.window.decorView.type(R.id.et_password, "pass-19a")
        login.findViewById<View>(R.id.button_login).tap()
        val noAccount = login.getString(AppUiUtils.errorCodeToStringRes(Accounts.NO_ACCOUNT))
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == noAccount } }
    }
}
