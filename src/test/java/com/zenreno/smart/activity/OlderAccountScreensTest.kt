/*
 * Walks the older account flows against the cloud server: phone-code login, sign-up, password
 * reset, second-step login, WeChat binding, the entry page and the loading dialog. Each flow
 * builds its first screen from an explicit intent. Each later screen comes from the intent the
 * previous one started, checked through started, so extras carry across. Codes are read back from
 * the server's sent list rather than guessed. Results are asserted on the server's accounts,
 * sessions and links as well as on toasts and started activities.
 */
package com.zenreno.smart.activity

import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.serveDeviceSocket
import com.zenreno.smart.startCloud
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.getImportantBoolean
import com.zenreno.smart.waitFor
import java.time.Duration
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.cloud.Accounts
import standin.cloud.CloudServer

/** The older account screens, launched through their manifest entries, against the cloud stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class OlderAccountScreensTest {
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
     * Makes the shadowed TelephonyManager report a "cn" SIM; the phone-code test sets this before
     * building the login screen for its CN account.
     */
    private fun chinaSim() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)).setSimCountryIso("cn")

    /**
     * Sets the text of the EditText with this id found under the receiver view.
     */
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Lets one second of main-looper work run before the click, so work posted by the last step
     * has finished; the click's return value is ignored.
     */
    private fun View.tap() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        performClick()
    }

    /**
     * The text a screen shows for a cloud error code, looked up the same way through
     * errorCodeToStringRes, so toasts can be matched exactly.
     */
    private fun errorText(code: Int) = RuntimeEnvironment.getApplication().getString(AppUiUtils.errorCodeToStringRes(code))

    /** On the older login screen: the user switches to a phone code, has it sent, a wrong code is refused, the right one signs in and goes home. */
    @Test
    fun olderLoginWithPhoneCodeSignsIn() {
        // A phone-only account: no email, country code 86, region CN and no password.
        val account = cloud.accounts.add(null, "86", "13800000039", "CN", null)
        chinaSim()
        // Type 0 with the number prefilled in "account"; the email flows in this class pass type
        // 1.
        val intent = Intent(RuntimeEnvironment.getApplication(), ActualLoginActivity::class.java).putExtra("type", 0).putExtra("account", "13800000039")
        val activity = Robolectric.buildActivity(ActualLoginActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        // Switching to code login reveals layout_password; the code itself is later typed into
        // input_password.
        root.findViewById<TextView>(R.id.button_text).tap()
        assertTrue(root.findViewById<View>(R.id.layout_password).isShown)
        root.findViewById<View>(R.id.button_code).tap()
        // Polls the server's record of sent codes; the recipient joins country code and number,
        // "+86 13800000039".
        val sent = waitFor { cloud.accounts.sent.lastOrNull() }
        assertEquals("+86 13800000039", sent.to)
        // Waits until the send button is disabled before typing any code.
        waitFor { root.findViewById<View>(R.id.button_code).takeIf { !it.isEnabled } }
        // Types a code that cannot match: "000001" when the sent code is "000000", otherwise
        // "000000".
        root.type(R.id.input_password, if (sent.code == "000000") "000001" else "000000")
        waitFor { root.findViewById<View>(R.id.button_login).takeIf { it.isEnabled } }.tap()
        val wrongCode = errorText(Accounts.WRONG_CODE)
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == wrongCode } }
        // The refused code must leave no session behind.
        assertTrue(cloud.accounts.sessions.isEmpty())
        root.type(R.id.input_password, sent.code)
        waitFor { root.findViewById<View>(R.id.button_login).takeIf { it.isEnabled } }.tap()
        assertEquals(HomeActivity::class.java.name, waitFor { shadowOf(activity).nextStartedActivity }.component!!.className)
        // Exactly one session exists and it belongs to the phone account.
        assertEquals(account, cloud.accounts.sessions.values.single())
    }

    /** The screen the intent names, as the system would start it. */
    private inline fun <reified T : android.app.Activity> started(intent: Intent): T {
        // Fails at once if the started intent names another screen, then builds that screen from
        // the same intent so its extras arrive.
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /** On the older sign-up screens: a code is sent to the email and checked, then passwords that differ are refused and matching ones open the account, signed in. */
    @Test
    fun olderSignUpOpensTheAccount() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RegisterFirstActivity::class.java).putExtra("type", 1)
        val first = Robolectric.buildActivity(RegisterFirstActivity::class.java, intent).setup().get()
        val root = first.window.decorView
        // The email goes in first; the send-code button is polled until enabled before it is
        // tapped.
        root.type(R.id.et_account, "eve@example.com")
        waitFor { root.findViewById<View>(R.id.btn_send_code).takeIf { it.isEnabled } }.tap()
        val sent = waitFor { cloud.accounts.sent.lastOrNull() }
        assertEquals("eve@example.com", sent.to)
        // On this screen the received code is typed into et_password, and cb_agree is ticked
        // before btn_register is awaited enabled.
        root.type(R.id.et_password, sent.code)
        root.findViewById<View>(R.id.cb_agree).tap()
        waitFor { root.findViewById<View>(R.id.btn_register).takeIf { it.isEnabled } }.tap()
        val confirm = started<AccountConfirmActivity>(waitFor { shadowOf(first).nextStartedActivity })
        val form = confirm.window.decorView
        form.type(R.id.sdk_password_input, "secret11")
        form.type(R.id.sdk_confirm_password_input, "secret12")
        form.findViewById<View>(R.id.btn_confirm).tap()
        // Read without polling: differing passwords are refused at once with
        // sdk_password_not_match, and no session is opened.
        assertEquals(confirm.getString(R.string.sdk_password_not_match), ShadowToast.getTextOfLatestToast())
        assertTrue(cloud.accounts.sessions.isEmpty())
        form.type(R.id.sdk_confirm_password_input, "secret11")
        form.findViewById<View>(R.id.btn_confirm).tap()
        assertEquals(HomeActivity::class.java.name, waitFor { shadowOf(confirm).nextStartedActivity }.component!!.className)
        // The account exists only once matching passwords were sent; it has that password and
        // holds the single session.
        val account = cloud.accounts.find(null, "eve@example.com")!!
        assertEquals("secret11", account.password)
        assertEquals(account, cloud.accounts.sessions.values.single())
    }

    /** The older account screens' loading dialog tells the step under way: a later message replaces the one shown. */
    @Test
    fun loadingDialogShowsTheLatestMessage() {
        // Built without an intent; two messages are shown in turn and the latest dialog's
        // message_view must carry the second.
        val confirm = Robolectric.buildActivity(AccountConfirmActivity::class.java).setup().get()
        confirm.showLoadingDialog(R.string.Select_Device)
        confirm.showLoadingDialog(R.string.Connect_Your_Device)
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message_view)
        assertEquals(confirm.getString(R.string.Connect_Your_Device), message.text.toString())
    }

    /** On the older reset screens: a wrong code is refused, the right one leads to the new password, which the account then has. */
    @Test
    fun olderResetSetsANewPassword() {
        val account = cloud.accounts.add("fay@example.com", "1", null, "US", "old-pass1")
        val intent = Intent(RuntimeEnvironment.getApplication(), ResetPasswordFirstActivity::class.java).putExtra("type", 1)
        val first = Robolectric.buildActivity(ResetPasswordFirstActivity::class.java, intent).setup().get()
        val root = first.window.decorView
        root.type(R.id.etAccount, "fay@example.com")
        // tvResend acts as the send-code button here, while btnSend submits the typed code.
        waitFor { root.findViewById<View>(R.id.tvResend).takeIf { it.isEnabled } }.tap()
        val sent = waitFor { cloud.accounts.sent.lastOrNull() }
        assertEquals("fay@example.com", sent.to)
        // Same mismatch choice as on the login screen: "000001" if the sent code is "000000", else
        // "000000".
        root.type(R.id.etCode, if (sent.code == "000000") "000001" else "000000")
        waitFor { root.findViewById<View>(R.id.btnSend).takeIf { it.isEnabled } }.tap()
        val wrongCode = errorText(Accounts.WRONG_CODE)
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == wrongCode } }
        root.type(R.id.etCode, sent.code)
        // No polling here: btnSend was already enabled for the wrong code typed before.
        root.findViewById<View>(R.id.btnSend).tap()
        val confirm = started<AccountConfirmActivity>(waitFor { shadowOf(first).nextStartedActivity })
        val form = confirm.window.decorView
        form.type(R.id.sdk_password_input, "new-pass1")
        form.type(R.id.sdk_confirm_password_input, "new-pass1")
        form.findViewById<View>(R.id.btn_confirm).tap()
        // The reset confirm screen finishes with RESULT_OK instead of starting another screen, and
        // the new password shows on the very account object the test holds.
        waitFor { confirm.takeIf { it.isFinishing } }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(confirm).resultCode)
        assertEquals("new-pass1", account.password)
    }

    /** From the older login screen: the password is right but the account wants a code too; the second step sends it to the email, and the code signs in. */
    @Test
    fun olderSecondStepSignsIn() {
        // With twoStep set, a correct password leads to TwoStepAuthActivity and no session is
        // opened yet.
        val account = cloud.accounts.add("gil@example.com", "1", null, "US", "pass-10a").apply { twoStep = true }
        val intent = Intent(RuntimeEnvironment.getApplication(), ActualLoginActivity::class.java).putExtra("type", 1)
        val login = Robolectric.buildActivity(ActualLoginActivity::class.java, intent).setup().get()
        val root = login.window.decorView
        root.type(R.id.et_account, "gil@example.com")
        root.type(R.id.et_password, "pass-10a")
        root.findViewById<View>(R.id.button_login).tap()
        val step = started<TwoStepAuthActivity>(waitFor { shadowOf(login).nextStartedActivity })
        assertTrue(cloud.accounts.sessions.isEmpty())
        val form = step.window.decorView
        // The second step's code is sent only on this tap; the disabled resend_btn is awaited
        // before the code is typed.
        form.findViewById<View>(R.id.resend_btn).tap()
        val sent = waitFor { cloud.accounts.sent.lastOrNull() }
        assertEquals("gil@example.com", sent.to)
        waitFor { form.findViewById<TextView>(R.id.resend_btn).takeIf { !it.isEnabled } }
        form.type(R.id.code_input, sent.code)
        waitFor { form.findViewById<View>(R.id.auth_btn).takeIf { it.isEnabled } }.tap()
        assertEquals(HomeActivity::class.java.name, waitFor { shadowOf(step).nextStartedActivity }.component!!.className)
        assertEquals(account, cloud.accounts.sessions.values.single())
    }

    /**
     * On the older binding screens: WeChat's answer is bound to an email with no account yet, so a sign-up code is
     * sent, and the password step opens the account (passwords that differ refused first), bound to WeChat and signed in.
     */
    @Test
    fun olderWechatBindingOpensABoundAccount() {
        // The "code" extra carries WeChat's answer that the binding is completed with.
        val intent = Intent(RuntimeEnvironment.getApplication(), BindThirdActivity::class.java).putExtra("type", 1).putExtra("code", "wx-answer-14")
        val bind = Robolectric.buildActivity(BindThirdActivity::class.java, intent).setup().get()
        val root = bind.window.decorView
        root.type(R.id.email_input, "ivy@example.com")
        waitFor { root.findViewById<View>(R.id.get_captcha_button).takeIf { it.isEnabled } }.tap()
        // Only a code of type "register" counts, since the email has no account yet.
        val sent = waitFor { cloud.accounts.sent.lastOrNull()?.takeIf { it.type == "register" } }
        assertEquals("ivy@example.com", sent.to)
        // The captcha button is awaited selected before the code is typed.
        waitFor { root.findViewById<View>(R.id.get_captcha_button).takeIf { it.isSelected } }
        root.type(R.id.verify_code_input, sent.code)
        waitFor { root.findViewById<View>(R.id.commit_button).takeIf { it.isEnabled } }.tap()
        val register = started<BindThirdRegisterActivity>(waitFor { shadowOf(bind).nextStartedActivity })
        val form = register.window.decorView
        // The email travels to the register screen, which shows it in account; the password goes
        // into edit_account and its repeat into edit_password.
        assertEquals("ivy@example.com", form.findViewById<TextView>(R.id.account).text.toString())
        form.type(R.id.edit_account, "pass-14a")
        form.type(R.id.edit_password, "pass-14b")
        form.findViewById<View>(R.id.cb_agreement).tap()
        form.findViewById<View>(R.id.btn_confirm).tap()
        // Differing passwords are refused at once, as on the sign-up screen.
        assertEquals(register.getString(R.string.sdk_password_not_match), ShadowToast.getTextOfLatestToast())
        form.type(R.id.edit_password, "pass-14a")
        form.findViewById<View>(R.id.btn_confirm).tap()
        assertEquals(HomeActivity::class.java.name, waitFor { shadowOf(register).nextStartedActivity }.component!!.className)
        val account = cloud.accounts.find(null, "ivy@example.com")!!
        assertEquals("pass-14a", account.password)
        // The server links WECHAT to the new account's rruid, and the single session is that
        // account's.
        assertEquals(setOf("WECHAT"), cloud.links.bound[account.rruid])
        assertEquals(account, cloud.accounts.sessions.values.single())
    }

    /**
     * The older entry page: the agreements are shown until accepted, then its login button opens the older
     * login screen for the region's account type; with the "check" extra, a first back press only warns.
     */
    @Test
    fun olderEntryPageAgreesThenOpensLogin() {
        // The "check" extra makes the first back press, tested at the end, only warn.
        val intent = Intent(RuntimeEnvironment.getApplication(), EntryActivity::class.java).putExtra("check", true)
        val entry = Robolectric.buildActivity(EntryActivity::class.java, intent).setup().get()
        // The agreement dialog is polled until its view exists; confirming it stores false under
        // showUserAgreement.
        val agreement = waitFor { entry.agreementDialog?.takeIf { it.view != null } }
        agreement.requireView().findViewById<View>(R.id.iv_confirm).tap()
        assertTrue(!entry.getImportantBoolean("showUserAgreement", true))
        // The login button is looked up by its raw resource id.
        entry.findViewById<View>(2131297473).tap()
        val login = waitFor { shadowOf(entry).nextStartedActivity }
        assertEquals(ActualLoginActivity::class.java.name, login.component!!.className)
        // The entry page opens the login screen with type 1.
        assertEquals(1, login.getIntExtra("type", -1))
        // A first back press shows press_again_exit and leaves the page open.
        entry.onBackPressed()
        assertEquals(entry.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast())
        assertTrue(!entry.isFinishing)
    }
}
