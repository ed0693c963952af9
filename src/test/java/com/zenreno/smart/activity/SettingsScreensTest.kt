package com.zenreno.smart.activity

import android.os.Looper
import android.view.ViewGroup
import android.content.DialogInterface
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ListView
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.ui.agreement.AgreementSingleActivity
import com.zenreno.smart.refactor.ui.settings.ThemeSettingsActivity
import com.zenreno.smart.widget.SimpleSettingItem
import androidx.fragment.app.DialogFragment
import java.io.File
import com.zenreno.smart.sdk.track.TrackHelper
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.waitFor
import com.zenreno.smart.widget.WatchableSwitch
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
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import standin.cloud.CloudServer
import java.time.Duration

/** The native setting screens and the voice-assistant tutorials, each launched through its manifest entry. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class SettingsScreensTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        cloud.stop()
    }

    /** Taps a row or button once the click debounce (300 ms) has passed, as a user's next tap would. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(301))
        assertTrue(view.performClick())
    }

    private fun ListView.row(position: Int): TextView {
        shadowOf(this).populateItems()
        return getChildAt(position).findViewById(R.id.name_text)
    }

    /**
     * Dark mode: the screen follows the system until its switch is turned off, which shows the light and dark
     * rows; saving is offered only for a choice other than the stored one. Dark is saved where the app reads it,
     * applied as the app's night mode, and the home screen is opened again.
     */
    @Test
    fun darkModeIsChosenSavedAndApplied() {
        val screen = Robolectric.buildActivity(DarkModeSettingActivity::class.java).setup().get()
        val follow = screen.findViewById<WatchableSwitch>(R.id.switch_view)
        val list = screen.findViewById<ListView>(R.id.list_view)
        val save = screen.findViewById<View>(R.id.iv_menu)
        assertTrue(follow.isChecked)
        assertEquals(View.GONE, list.visibility)
        assertFalse(save.isEnabled)

        follow.performClick()
        assertEquals(View.VISIBLE, list.visibility)
        assertTrue(save.isEnabled)
        // Back to following the system, which is what is stored: nothing to save.
        follow.performClick()
        assertFalse(save.isEnabled)
        follow.performClick()

        tap(list.row(1))
        assertEquals(screen.getString(R.string.settings_dark_mode), list.row(1).text.toString())
        assertEquals(View.VISIBLE, (list.getChildAt(1).findViewById<View>(R.id.select_icon)).visibility)
        tap(save)
        assertEquals(1, AppPreferences.getImportantInt(screen, -1, "dark-mode"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(HomeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    /**
     * Language: the confirm button is offered only for a language other than the saved one. German is
     * applied to the app, its row saved where the app reads it, reported to the cloud for the signed-in user, and the
     * app starts over on the home screen.
     */
    @Test
    fun languageIsChosenAppliedAndReported() {
        signIn(cloud, "rruid-lang")
        val screen = Robolectric.buildActivity(LanguageSettingActivity::class.java).setup().get()
        val list = screen.findViewById<ListView>(R.id.list_view)
        val confirm = screen.findViewById<View>(R.id.iv_menu)
        assertFalse(confirm.isEnabled)
        val german = AppUiUtils.getLanguageOptions(screen).indexOf("de-DE")
        assertEquals("Deutsch", list.row(german).text.toString())

        tap(list.row(german))
        assertTrue(confirm.isEnabled)
        // The saved row again (the system's language): nothing to confirm.
        tap(list.row(0))
        assertFalse(confirm.isEnabled)
        tap(list.row(german))
        tap(confirm)
        assertEquals(HomeActivity::class.java.name, waitFor { shadowOf(screen).nextStartedActivity }.component!!.className)
        assertEquals("de", AppUiUtils.getPrimaryLocale(screen.application).language)
        assertEquals(german, AppPreferences.getImportantInt(screen, -1, "language"))
        assertEquals("de", waitFor { cloud.personal.appLanguages["token-rruid-lang"] })
    }

    /** A language listed without a region (Slovenian, "sl") is applied and saved as the others are. */
    @Test
    fun languageWithoutARegionIsApplied() {
        val screen = Robolectric.buildActivity(LanguageSettingActivity::class.java).setup().get()
        val slovenian = AppUiUtils.getLanguageOptions(screen).indexOf("sl")
        tap(screen.findViewById<ListView>(R.id.list_view).row(slovenian))
        tap(screen.findViewById(R.id.iv_menu))
        assertEquals(HomeActivity::class.java.name, waitFor { shadowOf(screen).nextStartedActivity }.component!!.className)
        assertEquals(slovenian, AppPreferences.getImportantInt(screen, -1, "language"))
    }

    /**
     * The experience programme: the crash-log switch starts from the choice saved at sign-in (the user agreed)
     * and saves a change, which leaving the screen applies to the app's tracking; the notice's policy link opens the
     * privacy policy of the user's region. Opened again, the screen shows the saved choice, and leaving it unchanged
     * applies nothing.
     */
    @Test
    fun experienceProgrammeChoiceIsSavedAndApplied() {
        signIn(cloud, "rruid-exp")
        assertTrue(TrackHelper.enabled.get())
        var screen = Robolectric.buildActivity(UserExpImproveActivity::class.java).setup().get()
        var crashLog = screen.findViewById<Switch>(R.id.switchCrashLog)
        assertTrue(crashLog.isChecked)
        val notice = screen.findViewById<TextView>(R.id.textViewPrivacy).text as Spanned
        val link = notice.getSpans(0, notice.length, ClickableSpan::class.java).single()
        assertEquals(screen.getString(R.string.privacy_policy), notice.subSequence(notice.getSpanStart(link), notice.getSpanEnd(link)).toString())
        link.onClick(screen.findViewById(R.id.textViewPrivacy))
        val policy = shadowOf(screen).nextStartedActivity
        assertEquals(AgreementSingleActivity::class.java.name, policy.component!!.className)
        assertEquals(2, policy.getIntExtra("Type", 0))
        assertEquals("US", policy.getParcelableExtra<Region>("Region")!!.domainCode)

        crashLog.performClick()
        assertFalse(AppPreferences.getImportantBoolean(screen, "crashlitycs"))
        screen.onBackPressed()
        assertFalse(TrackHelper.enabled.get())

        TrackHelper.enabled.set(true)
        screen = Robolectric.buildActivity(UserExpImproveActivity::class.java).setup().get()
        crashLog = screen.findViewById(R.id.switchCrashLog)
        assertFalse(crashLog.isChecked)
        screen.onBackPressed()
        assertTrue(TrackHelper.enabled.get())
    }

    /**
     * The voice-assistant tutorials: each entry opens its tutorial page in the app's browser, in the signed-in
     * user's language (English for a user in the US); the Alexa entry is not on this screen.
     */
    @Test
    fun voiceControlOpensItsTutorials() {
        signIn(cloud, "rruid-voice")
        val screen = Robolectric.buildActivity(VoiceControlActivity::class.java).setup().get()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.bind_alexa).visibility)

        tap(screen.findViewById(R.id.rl_speaker_connection))
        var page = shadowOf(screen).nextStartedActivity
        assertEquals(ActualBrowserActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("Uri")!!.endsWith("/use-tutorial.html?lang=en"))

        tap(screen.findViewById(R.id.rl_speaker_designate_cleaning_room))
        page = shadowOf(screen).nextStartedActivity
        assertTrue(page.getStringExtra("Uri")!!.endsWith("/cleanroom-tutorial.html?lang=en"))
        assertEquals(screen.getString(R.string.p20_speaker_control), page.getStringExtra("Title"))
    }

    /** The voice assistants' page: each assistant's cell opens its own tutorial in the app's browser. */
    @Test
    fun voiceAssistantsOpenTheirTutorials() {
        val screen = Robolectric.buildActivity(VoiceControlDirectActivity::class.java).setup().get()
        val cells = screen.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(3, cells.adapter!!.itemCount)
        val tianmao = cells.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(screen.getString(R.string.p20_speaker_tianmao), tianmao.findViewById<TextView>(R.id.name_text).text.toString())
        tianmao.performClick()
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(ActualBrowserActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("Uri")!!.endsWith("/use-tutorial.html?type=tianmao"))
        assertEquals(screen.getString(R.string.p20_speaker_tianmao), page.getStringExtra("Title"))
    }

    /**
     * The theme settings: the dark-mode rows start on the stored choice (following the system); the border
     * card style is saved to the settings store, which a new screen shows, and going back after a choice opens the
     * home screen again; "always dark" is saved where the app reads it and applied as the app's night mode.
     */
    @Test
    fun themeAndCardStyleAreChosenAndSaved() {
        signIn(cloud, "rruid-theme")
        var screen = Robolectric.buildActivity(ThemeSettingsActivity::class.java).setup().get()
        var rows = screen.findViewById<ListView>(R.id.list_view_dark_mode)
        waitFor { rows.row(0); rows.getChildAt(0).findViewById<View>(R.id.select_icon).takeIf { it.visibility == View.VISIBLE } }
        var cells = screen.findViewById<RecyclerView>(R.id.grid_view_card_style)
        val border = waitFor { cells.findViewHolderForAdapterPosition(1) }.itemView
        assertEquals(screen.getString(R.string.um_card_style_border), border.findViewById<TextView>(R.id.name_text).text.toString())
        tap(border)
        val saving = screen
        waitFor { saving.viewModel.state.value.isReady.takeIf { it } }
        screen.onBackPressed()
        assertEquals(HomeActivity::class.java.name, waitFor { shadowOf(screen).nextStartedActivity }.component!!.className)

        screen = Robolectric.buildActivity(ThemeSettingsActivity::class.java).setup().get()
        cells = screen.findViewById(R.id.grid_view_card_style)
        waitFor { cells.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(R.id.select_icon)?.takeIf { it.visibility == View.VISIBLE } }
        rows = screen.findViewById(R.id.list_view_dark_mode)
        val dark = rows.row(2)
        assertEquals(screen.getString(R.string.um_dynamic_settings_always_night), dark.text.toString())
        tap(rows.getChildAt(2))
        waitFor { AppPreferences.getImportantInt(screen, -1, "dark-mode").takeIf { it == 1 } }
        waitFor { AppCompatDelegate.getDefaultNightMode().takeIf { it == AppCompatDelegate.MODE_NIGHT_YES } }
    }

    /**
     * About: the update check says this is the newest version until the cloud offers a newer one, which the
     * new-version dialog then shows; withdrawing consent, once confirmed, leaves the user's agreements unsigned on
     * the cloud.
     */
    @Test
    fun aboutChecksForUpdatesAndWithdrawsConsent() {
        signIn(cloud, "rruid-about")
        val screen = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        tap(screen.findViewById(R.id.mCheckUpdate))
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == screen.getString(R.string.about_is_last_version) } }

        cloud.latestAppVersion = "4.80.00"
        cloud.latestAppNotes = "Faster maps"
        tap(screen.findViewById(R.id.mCheckUpdate))
        fun collect(view: View, texts: MutableList<String>): List<String> {
            if (view is TextView) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
            return texts
        }
        // The loading dialog shows first, while the check runs.
        val title = screen.getString(R.string.about_new_version, "4.80.00")
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && title in collect(it.window!!.decorView, mutableListOf()) } }
        assertTrue("Faster maps" in collect(dialog.window!!.decorView, mutableListOf()))
        dialog.dismiss()

        // The user had agreed to both documents.
        cloud.signed["userAgreementVersion"] = cloud.userAgreementVersion
        cloud.signed["privacyPolicyVersion"] = cloud.privacyPolicyVersion
        tap(screen.findViewById(R.id.mPrivacyConfirm))
        val confirm = waitFor { ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog }
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { cloud.signed.containsKey("userAgreementVersion").takeIf { !it } }
    }

    /**
     * The settings list: its theme row opens the theme page; the cache row shows what the cache holds and,
     * once the user confirms, clears it, dimmed meanwhile, then says so and shows it empty.
     */
    @Test
    fun settingsListOpensThemeAndClearsTheCache() {
        signIn(cloud, "rruid-settings")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val junk = File(app.cacheDir, "junk.bin").apply { writeBytes(ByteArray(3 * 1024 * 1024)) }
        val screen = Robolectric.buildActivity(com.zenreno.smart.refactor.ui.settings.SettingsActivity::class.java).setup().get()
        val cache = screen.findViewById<SimpleSettingItem>(R.id.settings_cache)
        waitFor { cache.subTitleView.text.toString().takeIf { it.startsWith("3.") } }

        tap(screen.findViewById(R.id.settings_theme))
        assertEquals(ThemeSettingsActivity::class.java.name, waitFor { shadowOf(screen).nextStartedActivity }.component!!.className)

        tap(cache)
        val confirm = waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            (screen.supportFragmentManager.findFragmentByTag("cache_dialog") as DialogFragment?)?.dialog
        }
        tap(confirm.findViewById(R.id.confirm_btn))
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == screen.getString(R.string.cache_cleared) } }
        assertFalse(junk.exists())
        assertEquals("0.0 MB", cache.subTitleView.text.toString())
        assertEquals(1f, cache.alpha)
    }

    /** About: with no signed-in user the withdrawal of consent is refused with the sign-in error; nothing is sent. */
    @Test
    fun aboutRefusesWithdrawalWithoutAUser() {
        val screen = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        cloud.signed["userAgreementVersion"] = cloud.userAgreementVersion
        tap(screen.findViewById(R.id.mPrivacyConfirm))
        val confirm = waitFor { ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog }
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == screen.getString(R.string.error_code_2010) } }
        assertTrue(cloud.signed.containsKey("userAgreementVersion"))
    }

    /**
     * Product and service recommendations: the switch starts on the user's answer (none yet); turned on, the
     * answer is saved on the cloud and where the app reads it, and the page opened again shows it on. With no activity
     * on offer, the activity button opens the no-activity page.
     */
    @Test
    fun recommendationChoiceIsSavedAndShownAgain() {
        signIn(cloud, "rruid-recommend")
        var screen = Robolectric.buildActivity(ProductAndServiceRecommendationActivity::class.java).setup().get()
        waitFor { (!AppUiUtils.isDialogShowing()).takeIf { it } }
        var choice = screen.findViewById<Switch>(R.id.sw_ue)
        assertFalse(choice.isChecked)
        tap(choice)
        waitFor { cloud.web.recommendation.takeIf { it == "ACCEPT" } }
        waitFor { (!AppUiUtils.isDialogShowing()).takeIf { it } }
        assertTrue(AppPreferences.getPromotionStatus(screen))

        screen = Robolectric.buildActivity(ProductAndServiceRecommendationActivity::class.java).setup().get()
        choice = screen.findViewById(R.id.sw_ue)
        assertTrue(choice.isChecked)
        tap(screen.findViewById(R.id.btn_activity))
        val shown = screen
        assertEquals(NoActivityActivity::class.java.name, waitFor { shadowOf(shown).nextStartedActivity }.component!!.className)
    }

    /** Product and service recommendations: with a survey on offer, the activity button opens it for the signed-in user. */
    @Test
    fun offeredSurveyOpensFromTheActivityButton() {
        signIn(cloud, "rruid-survey")
        cloud.activities.add(com.google.gson.JsonObject().apply {
            addProperty("id", 7)
            addProperty("type", "H5_SURVEY")
            addProperty("expired", false)
            addProperty("url", cloud.baseUrl() + "/h5/survey-7")
        })
        val screen = Robolectric.buildActivity(ProductAndServiceRecommendationActivity::class.java).setup().get()
        waitFor { (!AppUiUtils.isDialogShowing()).takeIf { it } }
        tap(screen.findViewById(R.id.btn_activity))
        val started = waitFor { shadowOf(screen).nextStartedActivity }
        assertEquals(ActualBrowserActivity::class.java.name, started.component!!.className)
        assertEquals(cloud.baseUrl() + "/h5/survey-7?activityId=7&url=rruid-survey", started.getStringExtra("Uri"))
    }

    /** Product and service recommendations with no signed-in user: the page and a toggle show the sign-in error; nothing is sent. */
    @Test
    fun recommendationIsRefusedWithoutAUser() {
        val screen = Robolectric.buildActivity(ProductAndServiceRecommendationActivity::class.java).setup().get()
        val error = screen.getString(R.string.error_code_2010)
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == error } }
        ShadowToast.reset()
        tap(screen.findViewById(R.id.sw_ue))
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == error } }
        assertEquals("NEVER", cloud.web.recommendation)
    }
}
