package com.zenreno.smart.theme.dialog

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.zenreno.smart.R
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.ui.agreement.AgreementSingleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import com.zenreno.smart.startCloud
import standin.cloud.CloudServer
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The other versions' agreement dialogs (theme/dialog), shown as their callers show them. */
@RunWith(RobolectricTestRunner::class)
class AgreementDialogsTest {
    private lateinit var cloud: CloudServer
    private lateinit var screen: FragmentActivity

    @Before
    fun setUp() {
        cloud = startCloud()
        screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = cloud.stop()

    private fun <T : DialogFragment> T.shown(vararg args: Pair<String, Any?>): T {
        arguments = bundleOf(*args)
        show(screen.supportFragmentManager, "dialog")
        shadowOf(Looper.getMainLooper()).idle()
        return this
    }

    /** Taps [view] as a user does, past the app's 300 ms guard against double taps. */
    private fun tap(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(400))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the span that covers [text] in [view], as a finger on the words does. */
    private fun tapSpan(view: TextView, text: String) {
        val spanned = view.text as Spanned
        val start = spanned.toString().indexOf(text)
        spanned.getSpans(start, start + text.length, ClickableSpan::class.java).single().onClick(view)
    }

    /**
     * The agreement update (ApolloDialogAgreementUpdateK) can't be agreed to before its box is ticked; ticking
     * it through the title's words lets agree through, which tells the caller and closes the dialog.
     */
    @Test
    fun agreementUpdateIsAgreedOnceConsented() {
        var agreed = 0
        val dialog = ApolloDialogAgreementUpdateK().apply { positiveCallback = { agreed++ } }
            .shown("region" to "86", "iso_code" to "CN", "positive" to R.string.dlg_agree, "negative" to R.string.dlg_disagree)
        val view = dialog.requireView()
        val agree = view.findViewById<TextView>(R.id.positive)
        assertEquals("Agree", agree.text.toString())
        assertFalse(agree.isEnabled)

        tapSpan(view.findViewById(R.id.dialog_title), "Updates to our ")
        assertTrue(agree.isEnabled)
        tap(agree)
        assertEquals(1, agreed)
        assertNull(screen.supportFragmentManager.findFragmentByTag("dialog"))
    }

    /** The agreement confirm (ApolloDialogAgreementConfirmK) can be declined with its box unticked, before or after ticking it. */
    @Test
    fun agreementConfirmDeclinesWithTheBoxUnticked() {
        var answer = 0
        val dialog = ApolloDialogAgreementConfirmK().apply { resultCallback = { answer = it } }.shown("agreement_url" to "", "privacy_url" to "")
        val view = dialog.requireView()
        val disagree = view.findViewById<View>(R.id.disagree)
        assertTrue(disagree.isEnabled)
        val box = view.findViewById<android.widget.CheckBox>(R.id.checkbox)
        box.performClick()
        box.performClick()
        assertTrue(disagree.isEnabled)
        tap(disagree)
        assertEquals(android.content.DialogInterface.BUTTON_NEGATIVE, answer)
    }

    /** The privacy agreement (PrivacyAgreementDialog) takes all of its boxes, its disagree runs the caller's action. */
    @Test
    fun privacyAgreementNeedsEveryBoxAndDeclines() {
        var answer = ""
        val dialog = PrivacyAgreementDialog().shown(
            "positive_act" to DialogContextAction { answer = "agreed" }, "negative_act" to DialogContextAction { answer = "declined" })
        val view = dialog.requireView()
        val agree = view.findViewById<View>(R.id.okbutton)
        view.findViewById<View>(R.id.privacy_check_privacy).performClick()
        assertFalse(agree.isEnabled)
        view.findViewById<View>(R.id.privacy_check_terms).performClick()
        assertTrue(view.findViewById<android.widget.CheckBox>(R.id.privacy_check_all).isChecked)
        assertTrue(agree.isEnabled)

        tap(view.findViewById(R.id.cancelbutton))
        assertEquals("declined", answer)
    }

    /** The agreement dialog (AgreementDialog) runs the caller's action for the button tapped: cancel declines, confirm agrees. */
    @Test
    fun agreementDialogRunsTheCallersActions() {
        var answer = ""
        fun dialog() = AgreementDialog().apply {
            confirmAction = DialogContextAction { answer = "agreed" }
            dismissAction = DialogContextAction { answer = "declined" }
        }.shown("title_res_id" to R.string.dlg_agree, "message_text" to "", "cancel_text_res_id" to R.string.dlg_disagree, "confirm_text_res_id" to R.string.dlg_agree)
        tap(dialog().requireView().findViewById(R.id.btn_left))
        assertEquals("declined", answer)
        tap(dialog().requireView().findViewById(R.id.btn_right))
        assertEquals("agreed", answer)
    }

    /** The update's privacy link opens the latest privacy policy of the dialog's region. */
    @Test
    fun agreementUpdateLinkOpensThePolicyOfItsRegion() {
        val dialog = ApolloDialogAgreementUpdateK()
            .shown("region" to "86", "iso_code" to "CN", "positive" to R.string.dlg_agree, "negative" to R.string.dlg_disagree)
        tapSpan(dialog.requireView().findViewById(R.id.dialog_title), "Privacy Policy")
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(AgreementSingleActivity::class.java.name, page.component!!.className)
        assertEquals(Region("86", "CN", ""), page.getParcelableExtra<Region>("Region"))
        assertEquals(AgreementSingleActivity.TYPE_PRIVACY_PROTOCOL, page.getIntExtra("Type", 0))
    }
}
