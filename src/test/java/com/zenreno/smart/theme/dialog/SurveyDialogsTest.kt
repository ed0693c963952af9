/*
 * Robolectric tests that attach dialog fragments to a bare FragmentActivity with their arguments,
 * drive them with clicks and clickable spans, and read the outcome from the answers list that the
 * dialogs' callbacks append to. A CloudServer is started before each test and stopped after it,
 * and the main looper is idled after each step so pending fragment transactions and posted work
 * run.
 */
package com.zenreno.smart.theme.dialog

import android.content.Context
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.zenreno.smart.R
import com.zenreno.smart.startCloud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import standin.cloud.CloudServer
import java.time.Duration

/** The other versions' dialogs: the NPS survey's consent (NpsDialog) and the shared-device card (PromotionDialog). */
@RunWith(RobolectricTestRunner::class)
class SurveyDialogsTest {
    private lateinit var cloud: CloudServer
    private lateinit var screen: FragmentActivity
    /**
     * Filled in call order, so an exact list comparison also shows that no other callback ran.
     */
    private val answers = mutableListOf<String>()

    @Before
    fun setUp() {
        cloud = startCloud()
        screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = cloud.stop()

    private fun <T : DialogFragment> T.shown(vararg args: Pair<String, Any?>): View {
        // Set before show, so the dialog has them when it creates its view.
        arguments = bundleOf(*args)
        show(screen.supportFragmentManager, "dialog")
        // show only commits the transaction asynchronously; idling runs it, otherwise requireView
        // would throw because there is no view yet.
        shadowOf(Looper.getMainLooper()).idle()
        return requireView()
    }

    private fun tap(view: View) {
        // Every tap first moves the clock 400 ms on, so taps within one test are at least that far
        // apart in time.
        ShadowSystemClock.advanceBy(Duration.ofMillis(400))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taking part needs both consents: ticking through the note ticks them all, and agree runs the caller's action. */
    @Test
    fun npsConsentIsGivenThroughItsNote() {
        // The negative action would record "no", so a final list holding only "join" shows that it
        // never ran.
        val view = NpsDialog().shown("cancelable" to false,
            "positive_act" to DialogContextAction { answers += "join" }, "negative_act" to DialogContextAction { answers += "no" })
        val agree = view.findViewById<View>(R.id.okbutton)
        assertFalse(agree.isEnabled)
        val note = view.findViewById<TextView>(R.id.nps_note_text)
        (note.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(note) }
        // The note's clickable span ticked this box; single() above fails if the note holds zero
        // spans or several.
        assertTrue(view.findViewById<android.widget.CheckBox>(R.id.privacy_check_all).isChecked)
        assertTrue(agree.isEnabled)
        tap(agree)
        assertEquals(listOf("join"), answers)
        // Agreeing also dismisses the dialog, so its tag is no longer found.
        assertNull(screen.supportFragmentManager.findFragmentByTag("dialog"))
    }

    /** The shared-device card names who shared (someone, when the sender is unknown); accepting tells the caller. */
    @Test
    fun sharedDeviceCardIsAccepted() {
        val dialog = PromotionDialog().apply { onConfirmCallback = { answers += "accepted" } }
        val view = dialog.shown("title" to "Kitchen T1", "visibleText" to "", "fallbackText" to "")
        assertEquals("Shared by someone", view.findViewById<TextView>(R.id.promotion_detail).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.id_2131297317).visibility)
        // In this dialog, a tap on the cancelbutton view is what runs onConfirmCallback.
        tap(view.findViewById(R.id.cancelbutton))
        assertEquals(listOf("accepted"), answers)
    }
}
