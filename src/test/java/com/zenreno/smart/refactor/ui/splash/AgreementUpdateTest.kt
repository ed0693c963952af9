package com.zenreno.smart.refactor.ui.splash

import android.content.ComponentName
import android.content.Intent
import android.view.View
import com.zenreno.internal.android.service.sock.LocalClientService
import org.robolectric.RuntimeEnvironment
import android.widget.TextView
import com.zenreno.internal.common.bean.Region
import com.zenreno.sdk.bean.IotUser
import com.zenreno.smart.R
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.appComponent
import com.zenreno.smart.refactor.ui.accounts.AccountActivity
import com.zenreno.smart.utils.PreferenceUtils
import com.zenreno.smart.refactor.data.repo.RNLoginEvent
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse
import com.zenreno.smart.startCloud
import com.zenreno.smart.theme.dialog.ChoiceDialog
import com.zenreno.smart.signIn
import com.zenreno.smart.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.zenreno.smart.ShadowRRCodecApi
import standin.cloud.CloudServer
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class AgreementUpdateTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
        // The user signed version 1 of both documents; the privacy policy is now at version 2.
        cloud.signed["userAgreementVersion"] = "1"
        cloud.signed["privacyPolicyVersion"] = "1"
        cloud.privacyPolicyVersion = "2"
        signIn(cloud, "rruid-1")
    }

    @After
    fun tearDown() = cloud.stop()

    private fun privacyDialog(splash: SplashActivity): ChoiceDialog {
        val dialog = waitFor { splash.supportFragmentManager.findFragmentByTag("agreement_update_dialog") as ChoiceDialog? }
        val text = waitFor { dialog.view?.findViewById<TextView>(R.id.tv_link)?.text?.toString() }
        assertTrue(text, text.contains("privacy policy has been updated to version 2"))
        return dialog
    }

    /** A newer privacy policy shows its dialog; accepting signs it on the cloud and the splash goes home. */
    @Test
    fun acceptedPrivacyUpdateIsSignedAndGoesHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        privacyDialog(splash).requireView().findViewById<View>(R.id.btn_right).performClick()
        waitFor { cloud.signed["privacyPolicyVersion"].takeIf { it == "2" } }
        val next = waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
    }

    /** Declining the privacy update closes the app's task and signs nothing. */
    @Test
    fun declinedPrivacyUpdateClosesTheApp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        privacyDialog(splash).requireView().findViewById<View>(R.id.btn_left).performClick()
        waitFor { splash.isFinishing.takeIf { it } }
        assertEquals("1", cloud.signed["privacyPolicyVersion"])
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }

    /**
     * An update that needs no agreement is a notice, signed as it shows; its one button (I Know) closes it and the
     * splash goes home, as back does.
     */
    @Test
    fun optionalNoticeGoesHome() {
        cloud.agreementRequired = false
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val notice = privacyDialog(splash).requireView().findViewById<TextView>(R.id.btn_center)
        assertEquals("I Know", notice.text.toString())
        notice.performClick()
        val next = waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        waitFor { cloud.signed["privacyPolicyVersion"].takeIf { it == "2" } }
    }

    /**
     * The account page's first-run gate names its answers, and Agree lets the user on. Declining ends the process
     * (exitProcess, which would end this JVM): here the exit throws, so a tap that declines fails the test.
     */
    @Test
    fun accountGateIsAgreedWithItsAgreeButton() {
        val page = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        val view = waitFor { page.agreementDialog?.view }
        assertEquals("Disagree", view.findViewById<TextView>(R.id.btn_left).text.toString())
        val agree = view.findViewById<TextView>(R.id.btn_right)
        assertEquals("Agree", agree.text.toString())
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("the process was ended")
        })
        try { agree.performClick() } finally { System.setSecurityManager(null) }
        assertFalse(PreferenceUtils.getBoolean(page, "showUserAgreement", true))
        assertFalse(page.isFinishing)
    }
}
