package com.zenreno.smart.refactor.ui.accounts

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.CheckBox
import android.view.View
import java.time.Duration
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.activity.AgreementActivity
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.refactor.ui.accounts.login.EmailLoginFragment
import com.zenreno.smart.refactor.ui.accounts.login.PhoneLoginFragment
import com.zenreno.smart.refactor.ui.accounts.login.SecondaryVerificationFragment
import com.zenreno.smart.refactor.ui.accounts.passwordsetup.PasswordSetupFragment
import com.zenreno.smart.refactor.ui.accounts.resetpassword.ResetPasswordFragment
import com.zenreno.smart.refactor.ui.accounts.signup.EmailSignupFragment
import com.zenreno.smart.refactor.ui.accounts.signup.PhoneSignupFragment
import com.zenreno.smart.refactor.ui.accounts.thirdparty.ThirdPartyBindFragment
import com.zenreno.smart.refactor.data.models.ThirdPartyLoginPlatform
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.repo.saveAccount
import android.telephony.TelephonyManager
import android.widget.TextView
import android.view.ViewGroup
import android.widget.ListView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.zenreno.smart.activity.CountryListActivity
import com.zenreno.smart.weChatInstalled
import com.zenreno.smart.wxapi.WXEntryActivity
import standin.wechat.WeChatApp
import com.zenreno.smart.refactor.ui.setpwd.SetPasswordActivity
import com.zenreno.smart.utils.PreferenceUtils
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import com.zenreno.smart.appComponent
import com.zenreno.smart.connectWifi
import com.zenreno.smart.reactBridge
import com.zenreno.smart.refactor.ui.accounts.rn.RNAccountActivity
import com.zenreno.smart.resolved
import com.zenreno.smart.serveDeviceSocket
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudServer
import standin.cloud.Accounts
import com.zenreno.smart.utils.AppUiUtils

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class AccountsTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /** The account pages as a user opens them, with the agreements already accepted on the splash. */
    private fun accountPage(): AccountActivity {
        PreferenceUtils.putBoolean(RuntimeEnvironment.getApplication(), "showUserAgreement", false)
        serveDeviceSocket()
        return Robolectric.buildActivity(AccountActivity::class.java).setup().get()
    }

    /** The page shown; a phone login or reset page once its start (which reads the saved account) has put up its region, as the start replaces what was typed before. */
    private inline fun <reified T> AccountActivity.page(): T = waitFor {
        (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).childFragmentManager.primaryNavigationFragment
            ?.takeIf { it is T && it.view != null && started(it) } as T?
    }

    private fun started(page: androidx.fragment.app.Fragment) = when (page) {
        is PhoneLoginFragment -> page.requireView().findViewById<TextView>(R.id.tv_country_choice).text.isNotEmpty()
        is ResetPasswordFragment -> page.requireView().findViewById<TextView>(R.id.tv_region).text.isNotEmpty()
        else -> true
    }

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** A user's tap, a moment after the last (the app drops taps that follow one another within 300 ms). */
    private fun View.tap() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        performClick()
    }

    /**
     * From the entry page the user logs in with email and password; the app keeps the user and goes home, and
     * the account (a dash in its name too) stands in the email login page the next time.
     */
    @Test
    fun emailLoginSignsInAndGoesHome() {
        val account = cloud.accounts.add("ann-lee@example.com", "1", null, "US", "secret-8")
        val activity = accountPage()
        activity.findViewById<View>(R.id.tv_login_button).tap()
        val view = activity.page<EmailLoginFragment>().requireView()
        assertFalse(view.findViewById<View>(R.id.btn_login).isEnabled)
        view.type(R.id.edt_email, "ann-lee@example.com")
        view.type(R.id.edt_password, "secret-8")
        waitFor { view.findViewById<View>(R.id.btn_login).takeIf { it.isEnabled } }.tap()
        val home = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertTrue(activity.isFinishing)
        val user = runBlocking { appComponent().userRepository.getCurrentUserOrNull() }!!
        assertEquals(account.rruid, user.rruid)
        assertEquals(account, cloud.accounts.sessions[user.token])
        val again = accountPage()
        again.findViewById<View>(R.id.tv_login_button).tap()
        val email = again.page<EmailLoginFragment>().requireView().findViewById<EditText>(R.id.edt_email)
        assertEquals("ann-lee@example.com", waitFor { email.text.toString().takeIf { it.isNotEmpty() } })
    }

    /** A wrong password is refused with the cloud's reason, and the user stays on the page. */
    @Test
    fun emailLoginWithWrongPasswordIsRefused() {
        cloud.accounts.add("bob@example.com", "1", null, "US", "right")
        val activity = accountPage()
        activity.findViewById<View>(R.id.tv_login_button).tap()
        val view = activity.page<EmailLoginFragment>().requireView()
        view.type(R.id.edt_email, "bob@example.com")
        view.type(R.id.edt_password, "wrong")
        waitFor { view.findViewById<View>(R.id.btn_login).takeIf { it.isEnabled } }.tap()
        assertEquals("Error 2012", waitFor { ShadowToast.getTextOfLatestToast() })
        assertFalse(activity.isFinishing)
        assertTrue(cloud.accounts.sessions.isEmpty())
    }

    /** A user in mainland China (the SIM's country): the entry page leads to the phone pages. */
    private fun chinaSim() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)).setSimCountryIso("cn")

    /** A user in China logs in with phone number and password and goes home. */
    @Test
    fun phoneLoginWithPasswordSignsIn() {
        val account = cloud.accounts.add(null, "86", "13800000009", "CN", "pw-9")
        chinaSim()
        val activity = accountPage()
        activity.findViewById<View>(R.id.tv_login_button).tap()
        val view = activity.page<PhoneLoginFragment>().requireView()
        view.type(R.id.et_phone_number, "13800000009")
        assertFalse(view.findViewById<View>(R.id.btn_login).isEnabled)
        view.type(R.id.et_password, "pw-9")
        waitFor { view.findViewById<View>(R.id.btn_login).takeIf { it.isEnabled } }.tap()
        assertEquals(HomeActivity::class.java.name, waitFor { shadowOf(activity).nextStartedActivity }.component!!.className)
        val user = runBlocking { appComponent().userRepository.getCurrentUserOrNull() }!!
        assertEquals(account.rruid, user.rruid)
    }

    /** By SMS: the user switches to code mode, asks for a code (the send button counts down), types the code the cloud sent and goes home; a wrong code is refused first. */
    @Test
    fun phoneLoginWithSmsCodeSignsIn() {
        val account = cloud.accounts.add(null, "86", "13800000019", "CN", null)
        chinaSim()
        val activity = accountPage()
        activity.findViewById<View>(R.id.tv_login_button).tap()
        val view = activity.page<PhoneLoginFragment>().requireView()
        view.findViewById<View>(R.id.tv_sms_login_mode).tap()
        waitFor { view.findViewById<View>(R.id.et_sms_code).takeIf { it.isShown } }
        val send = view.findViewById<TextView>(R.id.tv_send_code)
        assertFalse(send.isEnabled)
        view.type(R.id.et_phone_number, "13800000019")
        waitFor { send.takeIf { it.isEnabled } }.tap()
        val sent = waitFor { cloud.accounts.sent.lastOrNull() }
        assertEquals("+86 13800000019", sent.to)
        waitFor { send.takeIf { !it.isEnabled && it.text.startsWith("Resend") } }
        view.type(R.id.et_sms_code, if (sent.code == "000000") "000001" else "000000")
        view.findViewById<View>(R.id.btn_login).tap()
        val wrongCode = activity.getString(AppUiUtils.errorCodeToStringRes(Accounts.WRONG_CODE))
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == wrongCode } }
        assertTrue(cloud.accounts.sessions.isEmpty())
        view.type(R.id.et_sms_code, sent.code)
        view.findViewById<View>(R.id.btn_login).tap()
        assertEquals(HomeActivity::class.java.name, waitFor { shadowOf(activity).nextStartedActivity }.component!!.className)
        assertEquals(account, cloud.accounts.sessions.values.single())
    }

    /** A code for a number with no account is refused by the cloud: the page says why and no code is sent. */
    @Test
    fun smsCodeForUnknownNumberIsRefused() {
        chinaSim()
        val activity = accountPage()
        activity.findViewById<View>(R.id.tv_login_button).tap()
        val view = activity.page<PhoneLoginFragment>().requireView()
        view.findViewById<View>(R.id.tv_sms_login_mode).tap()
        view.type(R.id.et_phone_number, "13800000029")
        waitFor { view.findViewById<View>(R.id.tv_send_code).takeIf { it.isEnabled } }.tap()
        val noAccount = activity.getString(AppUiUtils.errorCodeToStringRes(Accounts.NO_ACCOUNT))
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == noAccount } }
        assertTrue(cloud.accounts.sent.isEmpty())
    }

    /** From the email login page: its code-login button opens the phone login page, which logs in with an SMS code. */
    @Test
    fun emailPageCodeLoginOpensThePhoneLogin() {
        val activity = accountPage()
        activity.findViewById<View>(R.id.tv_login_button).tap()
        activity.page<EmailLoginFragment>().requireView().findViewById<View>(R.id.btn_code_login).tap()
        val view = activity.page<PhoneLoginFragment>().requireView()
        view.findViewById<View>(R.id.tv_sms_login_mode).tap()
        waitFor { view.findViewById<View>(R.id.et_sms_code).takeIf { it.isShown } }
    }

    /** After the screen is made anew (the phone turned): the email login page stands again and its code login still opens the phone login page. */
    @Test
    fun emailPageStaysWhenTheScreenIsRecreated() {
        PreferenceUtils.putBoolean(RuntimeEnvironment.getApplication(), "showUserAgreement", false)
        serveDeviceSocket()
        val screen = Robolectric.buildActivity(AccountActivity::class.java).setup()
        screen.get().findViewById<View>(R.id.tv_login_button).tap()
        screen.get().page<EmailLoginFragment>()
        val activity = screen.recreate().get()
        activity.page<EmailLoginFragment>().requireView().findViewById<View>(R.id.btn_code_login).tap()
        activity.page<PhoneLoginFragment>()
    }

    /**
     * On the phone login page the user signs in with WeChat: WeChat is asked, and its answer's code comes back
     * through WXEntryActivity's link to the phone login page, which signs in the account the WeChat account is bound to.
     */
    @Test
    fun weChatSignInReachesTheBoundAccount() {
        val account = cloud.accounts.add(null, "86", "13800000041", "CN", "pw-41")
        cloud.links.bind(account, "WECHAT", "wx-code-41")
        chinaSim()
        weChatInstalled()
        val activity = accountPage()
        activity.findViewById<View>(R.id.tv_login_button).tap()
        waitFor { activity.page<PhoneLoginFragment>().requireView().findViewById<View>(R.id.iv_wechat_login).takeIf { it.isShown } }.tap()
        val app = RuntimeEnvironment.getApplication()
        val ask = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.packageName == "com.tencent.mm" } }
        val answer = SendAuth.Resp().apply { errCode = 0; code = "wx-code-41"; state = ask.getStringExtra("_wxapi_sendauth_req_state") }
        val callback = Robolectric.buildActivity(WXEntryActivity::class.java, WeChatApp.answer(app, WXEntryActivity::class.java, answer)).setup().get()
        val link = shadowOf(callback).nextStartedActivity
        assertEquals(AccountActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val page = Robolectric.buildActivity(AccountActivity::class.java, link).setup().get()
        assertEquals(HomeActivity::class.java.name, waitFor { shadowOf(page).nextStartedActivity }.component!!.className)
        assertEquals(account, cloud.accounts.sessions.values.single())
    }

    /** Back from the forgot-password page, the phone login page still holds the number and password typed, and signs in with them. */
    @Test
    fun phoneLoginKeepsWhatWasTypedAfterTheResetPage() {
        val account = cloud.accounts.add(null, "86", "13800000071", "CN", "pw-71")
        chinaSim()
        val activity = accountPage()
        activity.findViewById<View>(R.id.tv_login_button).tap()
        val view = activity.page<PhoneLoginFragment>().requireView()
        view.type(R.id.et_phone_number, "13800000071")
        view.type(R.id.et_password, "pw-71")
        view.findViewById<View>(R.id.tv_agreements).tap()
        activity.page<ResetPasswordFragment>()
        activity.onBackPressedDispatcher.onBackPressed()
        val back = activity.page<PhoneLoginFragment>().requireView()
        // The page's reading of the saved account, as it comes back, has time to finish.
        Thread.sleep(500)
        waitFor { back.findViewById<View>(R.id.btn_login).takeIf { it.isEnabled } }.tap()
        assertEquals(HomeActivity::class.java.name, waitFor { shadowOf(activity).nextStartedActivity }.component!!.className)
        assertEquals(account, cloud.accounts.sessions.values.single())
    }

    /** The phone login page's region: the user picks a country from the list, and the page takes it. */
    @Test
    fun phoneLoginRegionChoiceTakesThePickedCountry() {
        chinaSim()
        val activity = accountPage()
        activity.findViewById<View>(R.id.tv_login_button).tap()
        val region = activity.page<PhoneLoginFragment>().requireView().findViewById<TextView>(R.id.tv_country_choice)
        region.tap()
        val chooser = shadowOf(activity).nextStartedActivityForResult
        val list = Robolectric.buildActivity(CountryListActivity::class.java, chooser.intent).setup().get()
        val countries = list.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        val japan = (0 until countries.count).first { countries.getItemAtPosition(it).toString().endsWith("(+81)") }
        shadowOf(countries).performItemClick(japan)
        shadowOf(activity).receiveResult(chooser.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        waitFor { region.text.takeIf { countries.getItemAtPosition(japan) == "$it (+81)" } }
    }

    /** The password is right, but the account asks for a second step: the user has a code sent to the email, types it and goes home. */
    @Test
    fun secondStepSendsACodeAndSignsIn() {
        val account = cloud.accounts.add("dan@example.com", "1", null, "US", "pw-10").apply { twoStep = true }
        val activity = accountPage()
        activity.findViewById<View>(R.id.tv_login_button).tap()
        val login = activity.page<EmailLoginFragment>().requireView()
        login.type(R.id.edt_email, "dan@example.com")
        login.type(R.id.edt_password, "pw-10")
        waitFor { login.findViewById<View>(R.id.btn_login).takeIf { it.isEnabled } }.tap()
        val view = activity.page<SecondaryVerificationFragment>().requireView()
        assertTrue(cloud.accounts.sessions.isEmpty())
        waitFor { view.findViewById<View>(R.id.tv_validate_code).takeIf { it.isEnabled } }.tap()
        val sent = waitFor { cloud.accounts.sent.lastOrNull() }
        assertEquals("dan@example.com", sent.to)
        view.type(R.id.code_et, sent.code)
        waitFor { view.findViewById<View>(R.id.tv_next).takeIf { it.isEnabled } }.tap()
        assertEquals(HomeActivity::class.java.name, waitFor { shadowOf(activity).nextStartedActivity }.component!!.className)
        assertEquals(account, cloud.accounts.sessions.values.single())
    }

    /** On the second step with the cloud out of reach, the code can't be sent: the page says the network is out. */
    @Test
    fun secondStepCodeOfflineSaysTheNetworkIsOut() {
        cloud.accounts.add("fay@example.com", "1", null, "US", "pw-12").apply { twoStep = true }
        val activity = accountPage()
        activity.findViewById<View>(R.id.tv_login_button).tap()
        val login = activity.page<EmailLoginFragment>().requireView()
        login.type(R.id.edt_email, "fay@example.com")
        login.type(R.id.edt_password, "pw-12")
        waitFor { login.findViewById<View>(R.id.btn_login).takeIf { it.isEnabled } }.tap()
        val view = activity.page<SecondaryVerificationFragment>().requireView()
        cloud.stop()
        waitFor { view.findViewById<View>(R.id.tv_validate_code).takeIf { it.isEnabled } }.tap()
        val offline = activity.getString(R.string.error_net_work_outline)
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == offline } }
        cloud = startCloud()
    }

    /** From the entry page the user signs up with an email: a code is sent, the agreements ticked, the code typed, then a password set twice; the new account is signed in and the app goes home. */
    @Test
    fun emailSignupSetsAPasswordAndSignsIn() {
        val activity = accountPage()
        activity.findViewById<View>(R.id.tv_register_button).tap()
        val view = activity.page<EmailSignupFragment>().requireView()
        val send = view.findViewById<View>(R.id.tv_send_code)
        assertFalse(send.isEnabled)
        view.type(R.id.et_account, "eve@example.com")
        waitFor { send.takeIf { it.isEnabled } }.tap()
        val sent = waitFor { cloud.accounts.sent.lastOrNull() }
        assertEquals("eve@example.com", sent.to)
        view.type(R.id.et_code, sent.code)
        val next = view.findViewById<View>(R.id.btn_signup)
        assertFalse(next.isEnabled)
        view.findViewById<View>(R.id.cb_agreement).performClick()
        waitFor { next.takeIf { it.isEnabled } }.tap()
        val setup = activity.page<PasswordSetupFragment>().requireView()
        val commit = setup.findViewById<View>(R.id.btn_commit)
        setup.type(R.id.et_new_password, "secret11")
        setup.type(R.id.et_password_repeat, "secret12")
        assertFalse(commit.isEnabled)
        setup.type(R.id.et_password_repeat, "secret11")
        waitFor { commit.takeIf { it.isEnabled } }.tap()
        assertEquals(HomeActivity::class.java.name, waitFor { shadowOf(activity).nextStartedActivity }.component!!.className)
        val account = cloud.accounts.sessions.values.single()
        assertEquals("eve@example.com", account.email)
        assertEquals("secret11", account.password)
    }

    /**
     * A user who forgot the password opens the reset page from the email login page, takes a code, sets a new
     * password and signs in with it; back from the new password once, the reset page's Next leads on again.
     */
    @Test
    fun emailResetSetsANewPasswordToSignInWith() {
        val account = cloud.accounts.add("fay@example.com", "1", null, "US", "old-pass1")
        val activity = accountPage()
        activity.findViewById<View>(R.id.tv_login_button).tap()
        activity.page<EmailLoginFragment>().requireView().findViewById<View>(R.id.tv_login_code_forget_password).tap()
        val view = activity.page<ResetPasswordFragment>().requireView()
        view.type(R.id.et_account, "fay@example.com")
        view.findViewById<View>(R.id.tv_send_code).tap()
        val sent = waitFor { cloud.accounts.sent.lastOrNull() }
        assertEquals("fay@example.com", sent.to)
        view.type(R.id.et_code, sent.code)
        view.findViewById<View>(R.id.btn_next).tap()
        activity.page<PasswordSetupFragment>()
        activity.onBackPressedDispatcher.onBackPressed()
        val again = activity.page<ResetPasswordFragment>().requireView()
        // The page's reading of the saved account, as it comes back, has time to finish.
        Thread.sleep(500)
        waitFor { again.findViewById<View>(R.id.btn_next).takeIf { it.isEnabled } }.tap()
        val setup = activity.page<PasswordSetupFragment>().requireView()
        setup.type(R.id.et_new_password, "new-pass1")
        setup.type(R.id.et_password_repeat, "new-pass1")
        waitFor { setup.findViewById<View>(R.id.btn_commit).takeIf { it.isEnabled } }.tap()
        waitFor { account.password.takeIf { it == "new-pass1" } }
        val login = activity.page<EmailLoginFragment>().requireView()
        login.type(R.id.edt_email, "fay@example.com")
        login.type(R.id.edt_password, "new-pass1")
        waitFor { login.findViewById<View>(R.id.btn_login).takeIf { it.isEnabled } }.tap()
        assertEquals(HomeActivity::class.java.name, waitFor { shadowOf(activity).nextStartedActivity }.component!!.className)
    }

    /** A wrong reset code is refused with the cloud's reason, the page stays and the password is kept. */
    @Test
    fun resetWithWrongCodeIsRefused() {
        val account = cloud.accounts.add("gus@example.com", "1", null, "US", "old-pass1")
        val activity = accountPage()
        activity.findViewById<View>(R.id.tv_login_button).tap()
        activity.page<EmailLoginFragment>().requireView().findViewById<View>(R.id.tv_login_code_forget_password).tap()
        val view = activity.page<ResetPasswordFragment>().requireView()
        view.type(R.id.et_account, "gus@example.com")
        view.findViewById<View>(R.id.tv_send_code).tap()
        val sent = waitFor { cloud.accounts.sent.lastOrNull() }
        view.type(R.id.et_code, if (sent.code == "000000") "000001" else "000000")
        view.findViewById<View>(R.id.btn_next).tap()
        val wrongCode = activity.getString(AppUiUtils.errorCodeToStringRes(Accounts.WRONG_CODE))
        waitFor { view.findViewById<TextView>(R.id.tv_error).text?.toString()?.takeIf { it == wrongCode } }
        assertTrue(activity.page<ResetPasswordFragment>().view === view)
        assertEquals("old-pass1", account.password)
    }

    /** By phone: the phone login page's forgot-password link opens the reset page for a phone number; the code goes to the phone. */
    @Test
    fun phoneResetSendsTheCodeToThePhone() {
        cloud.accounts.add(null, "86", "13800000012", "CN", "old-pass1")
        chinaSim()
        val activity = accountPage()
        activity.findViewById<View>(R.id.tv_login_button).tap()
        activity.page<PhoneLoginFragment>().requireView().findViewById<View>(R.id.tv_agreements).tap()
        val view = activity.page<ResetPasswordFragment>().requireView()
        view.type(R.id.et_account, "13800000012")
        view.findViewById<View>(R.id.tv_send_code).tap()
        assertEquals("+86 13800000012", waitFor { cloud.accounts.sent.lastOrNull() }.to)
    }

    /** By phone, for the number last signed in here, whose region (+86) is not the device's: the code goes to it in the region the page shows. */
    @Test
    fun phoneResetSendsTheCodeInTheSavedAccountsRegion() {
        cloud.accounts.add(null, "86", "13800000013", "CN", "old-pass1")
        runBlocking { appComponent().accountRepository.saveAccount(Region.CN, "13800000013") }
        val activity = accountPage()
        activity.findViewById<View>(R.id.tv_login_button).tap()
        // The saved account's region has no name for the login page to show: the page is taken as soon as it stands.
        waitFor { (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).childFragmentManager.primaryNavigationFragment?.takeIf { it is PhoneLoginFragment }?.view }
            .findViewById<View>(R.id.tv_agreements).tap()
        val view = activity.page<ResetPasswordFragment>().requireView()
        assertEquals("86", view.findViewById<TextView>(R.id.tv_region).text.toString())
        view.type(R.id.et_account, "13800000013")
        view.findViewById<View>(R.id.tv_send_code).tap()
        assertEquals("+86 13800000013", waitFor { cloud.accounts.sent.lastOrNull() }.to)
    }

    /**
     * A user's tap on the link [word] of the view's text: the view's own click, which the tap posts, and the link's
     * (Robolectric's text layout can't place a touch on a word).
     */
    private fun TextView.tapLink(word: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        post { performClick() }
        val start = text.indexOf(word)
        (text as Spanned).getSpans(start, start + word.length, ClickableSpan::class.java).single().onClick(this)
    }

    /** The agreements page that the page started, as the user sees it; the box was not ticked by the link's tap. */
    private fun agreementsOpenedBy(activity: AccountActivity, box: CheckBox): AgreementActivity {
        val intent = waitFor { shadowOf(activity).nextStartedActivityForResult }.intent
        assertFalse(box.isChecked)
        return Robolectric.buildActivity(AgreementActivity::class.java, intent).setup().get()
    }

    /**
     * The new password page of a Google sign-in bound to no account links its agreements box to the
     * agreements page for the page's region (the device's); the cloud names the region's server, and the two tabs show
     * its user agreement and privacy policy, the first shown.
     */
    @Test
    fun agreementsFromPasswordSetupShowTheRegionsPages() {
        val activity = accountPage()
        unboundSignIn(activity, ThirdPartyLoginPlatform.GOOGLE("g-4", "g-token-4", "amy@example.com", "Amy", ""))
        val box = activity.page<PasswordSetupFragment>().requireView().findViewById<CheckBox>(R.id.cb_agreement)
        box.tapLink(activity.getString(R.string.user_agreement_link))
        val agreements = agreementsOpenedBy(activity, box)
        val pages = listOf(agreements.primaryWebView, agreements.secondaryWebView)
        waitFor { pages.map { it.url }.takeIf { null !in it } }
        assertEquals(listOf("user-agreement", "privacy-policy").map { "${cloud.baseUrl()}/h5/$it?v=1&lang=en&country=US" }, pages.map { it.url })
        assertEquals(0, agreements.viewPager.currentItem)
    }

    /** On the sign-up page of a user in China, the agreements box's privacy link opens the agreements page of China on the privacy policy. */
    @Test
    fun signupPrivacyLinkOpensThePrivacyPolicy() {
        chinaSim()
        val activity = accountPage()
        activity.findViewById<View>(R.id.tv_register_button).tap()
        val box = activity.page<PhoneSignupFragment>().requireView().findViewById<CheckBox>(R.id.cb_agreement)
        box.tapLink(activity.getString(R.string.privacy_policy_link))
        val agreements = agreementsOpenedBy(activity, box)
        assertEquals(1, agreements.viewPager.currentItem)
        assertEquals("${cloud.baseUrl()}/h5/privacy-policy?v=1&lang=en&country=CN", waitFor { agreements.secondaryWebView.url })
    }

    /** A wrong sign-up code is refused with the cloud's reason and the page stays; a user in China signs up by phone. */
    @Test
    fun phoneSignupWithWrongCodeIsRefused() {
        chinaSim()
        val activity = accountPage()
        activity.findViewById<View>(R.id.tv_register_button).tap()
        val view = activity.page<PhoneSignupFragment>().requireView()
        view.type(R.id.et_account, "13800000011")
        waitFor { view.findViewById<View>(R.id.tv_send_code).takeIf { it.isEnabled } }.tap()
        val sent = waitFor { cloud.accounts.sent.lastOrNull() }
        assertEquals("+86 13800000011", sent.to)
        view.type(R.id.et_code, if (sent.code == "000000") "000001" else "000000")
        view.findViewById<View>(R.id.cb_agreement).performClick()
        waitFor { view.findViewById<View>(R.id.btn_signup).takeIf { it.isEnabled } }.tap()
        val wrongCode = activity.getString(AppUiUtils.errorCodeToStringRes(Accounts.WRONG_CODE))
        waitFor { view.findViewById<TextView>(R.id.tv_error).text?.toString()?.takeIf { it == wrongCode } }
        assertTrue(activity.page<PhoneSignupFragment>().view === view)
        assertTrue(cloud.accounts.sessions.isEmpty())
    }

    /** A third-party sign-in on the email login page whose account is bound to no account yet: the cloud says so. */
    private fun unboundSignIn(activity: AccountActivity, platform: ThirdPartyLoginPlatform) {
        activity.findViewById<View>(R.id.tv_login_button).tap()
        activity.page<EmailLoginFragment>().getViewModel().loginByThirdPlatform(platform, 0)
    }

    /** A Facebook sign-in with no email, bound to no account, leads to the binding page. */
    private fun bindPage(activity: AccountActivity): View {
        unboundSignIn(activity, ThirdPartyLoginPlatform.FACEBOOK("fb-14", "fb-token-14", null, "Hal", ""))
        return activity.page<ThirdPartyBindFragment>().requireView()
    }

    /** The user binds the Facebook account to an existing account: a code goes to its phone, and with it the account is bound and signed in (home). */
    @Test
    fun thirdPartyBindSignsInTheBoundAccount() {
        val account = cloud.accounts.add(null, "1", "5550114", "US", "pw-14")
        val activity = accountPage()
        val view = bindPage(activity)
        val bind = view.findViewById<View>(R.id.btn_bind)
        view.type(R.id.et_bind_account, "5550114")
        waitFor { view.findViewById<View>(R.id.tv_get_code).takeIf { it.isEnabled } }.tap()
        val sent = waitFor { cloud.accounts.sent.lastOrNull() }
        assertEquals("+1 5550114" to "connect", sent.to to sent.type)
        assertFalse(bind.isEnabled)
        view.type(R.id.et_bind_code, sent.code)
        waitFor { bind.takeIf { it.isEnabled } }.tap()
        assertEquals(HomeActivity::class.java.name, waitFor { shadowOf(activity).nextStartedActivity }.component!!.className)
        assertEquals(setOf("FACEBOOK"), cloud.links.bound[account.rruid])
        assertEquals(account, cloud.accounts.sessions.values.single())
    }

    /** A phone with no account yet gets a sign-up code instead; with it, a password opens a new account, bound to the Facebook account and signed in. */
    @Test
    fun thirdPartyBindOpensAnAccountForANewPhone() {
        val activity = accountPage()
        val view = bindPage(activity)
        view.type(R.id.et_bind_account, "5550116")
        waitFor { view.findViewById<View>(R.id.tv_get_code).takeIf { it.isEnabled } }.tap()
        val sent = waitFor { cloud.accounts.sent.lastOrNull() }
        assertEquals("+1 5550116" to "register", sent.to to sent.type)
        view.type(R.id.et_bind_code, sent.code)
        waitFor { view.findViewById<View>(R.id.btn_bind).takeIf { it.isEnabled } }.tap()
        val setup = activity.page<PasswordSetupFragment>().requireView()
        assertTrue(setup.findViewById<TextView>(R.id.tv_account).text.startsWith("+1"))
        setup.type(R.id.et_new_password, "secret16")
        setup.type(R.id.et_password_repeat, "secret16")
        setup.findViewById<View>(R.id.cb_agreement).performClick()
        waitFor { setup.findViewById<View>(R.id.btn_commit).takeIf { it.isEnabled } }.tap()
        assertEquals(HomeActivity::class.java.name, waitFor { shadowOf(activity).nextStartedActivity }.component!!.className)
        val account = cloud.accounts.sessions.values.single()
        assertEquals("5550116" to "secret16", account.phone to account.password)
        assertEquals(setOf("FACEBOOK"), cloud.links.bound[account.rruid])
    }

    /** With Google: a Google account bound to no account goes to password setup for its email; the password opens a new account, bound to it and signed in. */
    @Test
    fun googleSignInWithoutAccountOpensANewAccount() {
        val activity = accountPage()
        unboundSignIn(activity, ThirdPartyLoginPlatform.GOOGLE("g-14", "g-token-14", "ivy@example.com", "Ivy", ""))
        val setup = activity.page<PasswordSetupFragment>().requireView()
        assertEquals("ivy@example.com", setup.findViewById<TextView>(R.id.tv_account).text.toString())
        setup.type(R.id.et_new_password, "secret14")
        setup.type(R.id.et_password_repeat, "secret14")
        setup.findViewById<View>(R.id.cb_agreement).performClick()
        waitFor { setup.findViewById<View>(R.id.btn_commit).takeIf { it.isEnabled } }.tap()
        assertEquals(HomeActivity::class.java.name, waitFor { shadowOf(activity).nextStartedActivity }.component!!.className)
        val account = cloud.accounts.sessions.values.single()
        assertEquals("secret14", account.password)
        assertEquals(setOf("GOOGLE"), cloud.links.bound[account.rruid])
    }

    /** A wrong code is refused with the cloud's reason; the page stays and nothing is bound. */
    @Test
    fun thirdPartyBindWithWrongCodeIsRefused() {
        val account = cloud.accounts.add(null, "1", "5550115", "US", "pw-15")
        val activity = accountPage()
        val view = bindPage(activity)
        view.type(R.id.et_bind_account, "5550115")
        waitFor { view.findViewById<View>(R.id.tv_get_code).takeIf { it.isEnabled } }.tap()
        val sent = waitFor { cloud.accounts.sent.lastOrNull() }
        view.type(R.id.et_bind_code, if (sent.code == "000000") "000001" else "000000")
        waitFor { view.findViewById<View>(R.id.btn_bind).takeIf { it.isEnabled } }.tap()
        assertEquals(activity.getString(AppUiUtils.errorCodeToStringRes(Accounts.WRONG_CODE)), waitFor { ShadowToast.getTextOfLatestToast() })
        assertTrue(activity.page<ThirdPartyBindFragment>().view === view)
        assertNull(cloud.links.bound[account.rruid])
        assertTrue(cloud.accounts.sessions.isEmpty())
    }

    /** The signed-in user sets a new password; the cloud keeps it for the account and the screen closes. An empty password can't be sent. */
    @Test
    fun setPasswordChangesTheAccountsPassword() {
        val account = cloud.accounts.add("cat@example.com", "1", null, "US", "old")
        cloud.accounts.sessions["token-rruid-17"] = account
        signIn(cloud, "rruid-17")
        val activity = Robolectric.buildActivity(SetPasswordActivity::class.java).setup().get()
        val ok = activity.findViewById<View>(R.id.update_password_btn_ok)
        assertFalse(ok.isEnabled)
        activity.findViewById<EditText>(R.id.update_password_et_input).setText("new-17")
        waitFor { ok.takeIf { it.isEnabled } }.tap()
        waitFor { activity.takeIf { it.isFinishing } }
        assertEquals("Updated", ShadowToast.getTextOfLatestToast())
        assertEquals("new-17", account.password)
    }

    /** A page's JavaScript logs the user out; the cloud is told with the user's token, the stored user is gone and the login page shows. */
    @Test
    fun logoutClearsTheSessionAndShowsTheLoginPage() {
        connectWifi()
        val bridge = reactBridge(signIn(cloud, "rruid-18"))
        assertTrue(bridge.resolved("RRPluginStateSyncTurboModule", "doLogout", null).getBoolean(0))
        val logout = waitFor { cloud.seen().lastOrNull { it.path == "/api/v1/logout" } }
        assertEquals("token-rruid-18", logout.header("Authorization"))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val next = waitFor { generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == RNAccountActivity::class.java.name } }
        assertTrue(next.flags and android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertNull(runBlocking { appComponent().userRepository.getCurrentUserOrNull() })
    }

    /** Offline, logout is not attempted: the page is told false, the cloud hears nothing and the user stays signed in. */
    @Test
    fun logoutOfflineKeepsTheUser() {
        val bridge = reactBridge(signIn(cloud, "rruid-18b"))
        assertFalse(bridge.resolved("RRPluginStateSyncTurboModule", "doLogout", null).getBoolean(0))
        assertTrue(cloud.seen().none { it.path == "/api/v1/logout" })
        assertEquals("rruid-18b", runBlocking { appComponent().userRepository.getCurrentUserOrNull() }!!.rruid)
    }
}
