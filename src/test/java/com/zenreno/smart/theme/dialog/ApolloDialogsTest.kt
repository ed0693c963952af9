/*
 * Shows each dialog fragment on a bare FragmentActivity with the Bundle its callers build, drives
 * its views, and records what it hands back in picked. shown sets the arguments, shows the dialog
 * under the tag "dialog", and idles the main looper so the view exists. tap steps the clock past
 * the double-tap guard before clicking, and closed checks that the tag is gone. Callbacks are
 * marked @JvmSerializableLambda so that bundleOf can store them as Serializable values.
 */
package com.zenreno.smart.theme.dialog

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.aigestudio.wheelpicker.WheelPicker
import com.zenreno.smart.R
import com.zenreno.smart.startCloud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import standin.cloud.CloudServer
import java.time.Duration

/** The other versions' input, picker and confirm dialogs (theme/dialog), shown with the arguments their callers pass. */
@RunWith(RobolectricTestRunner::class)
class ApolloDialogsTest {
    private lateinit var cloud: CloudServer
    private lateinit var screen: FragmentActivity
    /**
     * JUnit makes a new test instance for each test, so every test starts with an empty list.
     * Callbacks append to it in the order they fire.
     */
    private val picked = mutableListOf<Any>()

    @Before
    fun setUp() {
        cloud = startCloud()
        screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * Returns the root view rather than the dialog, since the tests only need the dialog's
     * widgets.
     */
    private fun <T : DialogFragment> T.shown(vararg args: Pair<String, Any?>): View {
        arguments = bundleOf(*args)
        show(screen.supportFragmentManager, "dialog")
        // Idling runs the queued fragment transaction; without it the view would not be created
        // yet and requireView would throw.
        shadowOf(Looper.getMainLooper()).idle()
        return requireView()
    }

    /** Taps [view] as a user does, past the app's 300 ms guard against double taps. */
    private fun tap(view: View) {
        // 400 ms exceeds the 300 ms guard, so a tap always counts even right after the previous
        // one.
        ShadowSystemClock.advanceBy(Duration.ofMillis(400))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun closed() = assertNull(screen.supportFragmentManager.findFragmentByTag("dialog"))

    /** The name input (ApolloDialogTextInput): too long a name is cut and warned about; OK hands on what stands. */
    @Test
    fun nameInputWarnsOfTooLongANameAndHandsItOn() {
        // maxLength 5 is the limit the field enforces, and "Ann" is the starting text.
        val view = ApolloDialogTextInput().shown("title" to "Name", "content" to "Ann", "maxLength" to 5,
            "positive" to @JvmSerializableLambda { _: Context, name: String -> picked += name })
        val field = view.findViewById<EditText>(R.id.et_edittext)
        assertEquals("Ann", field.text.toString())
        // "Ann" plus "abelle" would be the 9 characters "Annabelle", but only the first 5,
        // "Annab", are kept.
        field.append("abelle")
        assertEquals("Annab", field.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tv_tip).visibility)
        tap(view.findViewById(R.id.btn_ok))
        assertEquals(listOf("Annab"), picked)
        closed()
    }

    /** The birthday picker (ApolloDialogWheelDatePicker): turning to February of a leap year offers its 29th, which is handed on. */
    @Test
    fun datePickerOffersTheDaysOfThePickedMonth() {
        // Starts on 31 January 2024; ApolloDate months run from 1 here.
        val view = ApolloDialogWheelDatePicker().shown("date" to ApolloDate(2024, 1, 31),
            "positive" to @JvmSerializableLambda { _: Context, date: ApolloDate -> picked += date })
        val month = view.findViewById<WheelPicker>(R.id.apollo_picker_month)
        // Wheel positions start at 0, so position 1 is February, handed on as month 2.
        month.setSelectedItemPosition(1, true)
        val day = view.findViewById<WheelPicker>(R.id.apollo_picker_day)
        // 2024 is a leap year, so February's wheel holds 29 days.
        assertEquals(29, day.data.size)
        // Position 28 is the 29th, giving ApolloDate(2024, 2, 29).
        day.setSelectedItemPosition(28, true)
        tap(view.findViewById(R.id.btn_confirm))
        assertEquals(listOf(ApolloDate(2024, 2, 29)), picked)
        closed()
    }

    /** The floor choice (ApolloDialogChoice): a tap toggles an option; confirm hands on the keys ticked. */
    @Test
    fun choiceHandsOnTheTickedKeys() {
        val options = listOf(ApolloDialogChoice.ChoiceItem("one", R.string.dlg_agree), ApolloDialogChoice.ChoiceItem("two", R.string.dlg_disagree))
        // "one" starts ticked, from the ChoiceData's first list.
        val view = ApolloDialogChoice().shown("title" to "Floors", "data" to ApolloDialogChoice.ChoiceData(listOf("one"), options),
            "positive" to @JvmSerializableLambda { _: Context, keys: List<String> -> picked.add(keys) })
        val list = view.findViewById<RecyclerView>(R.id.rv_list)
        // Without a measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        // The first tap unticks "one" and the second ticks "two", so only ["two"] is confirmed.
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        tap(view.findViewById(R.id.btn_confirm))
        // add stores the whole key list as one element, hence a list inside a list.
        assertEquals(listOf(listOf("two")), picked)
        closed()
    }

    /** The confirm dialogs run their caller's action on their button and close. */
    @Test
    fun confirmDialogsRunTheirActionAndClose() {
        // One action is shared by all three dialogs; each dialog that runs it appends "act", so
        // three entries mean each dialog ran it once.
        val act = @JvmSerializableLambda { _: Context -> picked += "act" }
        tap(ApolloDialogContentConfirm().shown("content" to "Send it?", "positive_act" to act).findViewById(R.id.bt_positive))
        // Here the action is passed as "negative", so tapping the negative button is what runs it.
        tap(ApolloDialogConfirmWith2VerticalButton().shown("content" to "Leave?", "positive_text" to "Yes", "negative" to act)
            .findViewById(R.id.negative_btn))
        tap(ApolloDialogAgreementConfirm().shown("title" to R.string.card_title_privacy_agreement, "positive" to R.string.dlg_agree,
            "negative" to R.string.dlg_disagree, "positive_act" to act).findViewById(R.id.iv_confirm))
        assertEquals(listOf("act", "act", "act"), picked)
        val simple = ApolloDialogConfirmSimple().shown("title" to "", "content" to "Saved", "btnStringRes" to R.string.dlg_agree)
        // With an empty title the title view is hidden rather than left blank.
        assertEquals(View.GONE, simple.findViewById<TextView>(R.id.tv_title).visibility)
        tap(simple.findViewById(R.id.confirm_btn))
        closed()
    }
}
