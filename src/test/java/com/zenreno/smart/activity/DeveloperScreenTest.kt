package com.zenreno.smart.activity

import android.preference.PreferenceManager
import android.view.View
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.CatalystInstanceImpl
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.refactor.ui.home.HomeViewModel
import com.zenreno.smart.refactor.ui.personal.PersonalCenterFragment
import com.zenreno.smart.resolved
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.waitFor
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
import standin.cloud.CloudServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class DeveloperScreenTest {
    private lateinit var cloud: CloudServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * The personal centre's developer entry (as ProfilePage's JavaScript calls it) opens the developer screen;
     * its switches keep their settings, an entry opens its screen, and once React Native debugging is on the screen
     * offers the packager's address, which it keeps for the debug type chosen when the user leaves.
     */
    @Test
    fun developerEntryOpensTheScreenAndItsControlsKeepTheirSettings() {
        signIn(cloud, "rruid-71")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.tab_me).performClick()
        val tab = waitFor { home.supportFragmentManager.findFragmentByTag(HomeViewModel.TabID.TAB_PERSONAL_CENTER.toString()) as PersonalCenterFragment? }
        val bridge = waitFor {
            ((tab.view as ReactRootView?)?.reactInstanceManager?.currentReactContext?.catalystInstance as CatalystInstanceImpl?)
                ?.takeIf { b -> b.jsCalls.any { it.method == "runApplication" } }
        }
        while (shadowOf(app).nextStartedActivity != null) Unit
        bridge.resolved("RRProfileTurboModule", "gotoDeveloperView")
        val open = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(DeveloperActivity::class.java.name, open.component!!.className)

        val first = Robolectric.buildActivity(DeveloperActivity::class.java, open).setup()
        val screen = first.get().binding
        assertEquals(View.GONE, screen.groupOne.visibility)
        screen.switchThree.performClick()
        screen.switchOne.performClick()
        screen.radioFour.performClick()
        assertTrue(AppPreferences.getMiscBoolean(app, "rn-debug"))
        assertTrue(AppPreferences.getMiscBoolean(app, "key-volume-language"))
        assertEquals(4, AppPreferences.getMiscInt(app, "rn_debug_type"))
        screen.itemTwo.performClick()
        assertEquals(CardsActivity::class.java.name, shadowOf(first.get()).nextStartedActivity.component!!.className)
        first.pause().stop().destroy()

        val again = Robolectric.buildActivity(DeveloperActivity::class.java).setup()
        val debug = again.get().binding
        assertEquals(View.VISIBLE, debug.groupOne.visibility)
        assertTrue(debug.radioFour.isChecked)
        debug.inputName.setText(" 10.0.2.2 ")
        again.pause().stop()
        assertEquals("10.0.2.2:8087", PreferenceManager.getDefaultSharedPreferences(app).getString("debug_http_host", null))
        assertEquals("10.0.2.2", AppPreferences.getMiscString(app, "rn_debug_ip", ""))
    }

    /** Leaving the screen with debugging on keeps the packager ports stored for the profile, auth and test pages. */
    @Test
    fun leavingKeepsTheStoredPorts() {
        AppPreferences.setMiscBoolean(app, "rn-debug", true)
        AppPreferences.setMiscString(app, "rn_debug_port_profile", "8089")
        Robolectric.buildActivity(DeveloperActivity::class.java).setup().pause().stop()
        assertEquals("8089", AppPreferences.getMiscString(app, "rn_debug_port_profile", ""))
    }

    /** The port entered for the message centre (debug type 9) is kept when the user leaves and shown again. */
    @Test
    fun messageCentrePortIsKeptAndShownAgain() {
        AppPreferences.setMiscBoolean(app, "rn-debug", true)
        val first = Robolectric.buildActivity(DeveloperActivity::class.java).setup()
        first.get().binding.inputDelay.setText("8093")
        first.pause().stop().destroy()
        val again = Robolectric.buildActivity(DeveloperActivity::class.java).setup().get()
        assertEquals("8093", again.binding.inputDelay.text.toString())
    }

    /** With the after-sale debug type (10) chosen, turning debugging on sets the debug flag and the after-sale flag. */
    @Test
    fun afterSaleTypeTurnsOnDebuggingAndTheAfterSaleFlag() {
        AppPreferences.setMiscInt(app, 10, "rn_debug_type")
        val screen = Robolectric.buildActivity(DeveloperActivity::class.java).setup().get().binding
        assertTrue(screen.radioTen.isChecked)
        screen.switchThree.performClick()
        assertTrue(AppPreferences.getMiscBoolean(app, "rn-debug"))
        assertTrue(AppPreferences.getMiscBoolean(app, "rn-debug-after-sale"))
    }
}
