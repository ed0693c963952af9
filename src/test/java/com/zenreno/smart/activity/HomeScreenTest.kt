package com.zenreno.smart.activity

import android.appwidget.AppWidgetManager
import android.content.Intent
import androidx.fragment.app.DialogFragment
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.refactor.ui.devices.DevicesFragmentV2
import com.zenreno.smart.refactor.ui.home.HomeViewModel.TabID
import com.zenreno.smart.connectWifi
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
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
import standin.cloud.CloudServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class HomeScreenTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
        BaseActivity.exitPending = false
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * The bottom tabs switch the home screen between its pages, each shown alone; back asks once ("again to
     * exit") and the second back within the window closes the app's screens.
     */
    @Test
    fun tabsSwitchPagesAndBackTwiceExits() {
        signIn(cloud, "rruid-22")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor { home.supportFragmentManager.findFragmentByTag(TabID.TAB_MY_DEVICE.toString())?.takeIf { it.isVisible } }

        for ((tab, id) in listOf(R.id.tab_me to TabID.TAB_PERSONAL_CENTER, R.id.tab_message to TabID.TAB_MESSAGE_OR_MALL, R.id.tab_device_manager to TabID.TAB_MY_DEVICE)) {
            home.findViewById<android.view.View>(tab).performClick()
            waitFor { home.supportFragmentManager.findFragmentByTag(id.toString())?.takeIf { it.isVisible } }
            assertEquals(id, home.getCurrentTab())
            assertEquals(1, TabID.values().count { home.supportFragmentManager.findFragmentByTag(it.toString())?.isVisible == true })
        }

        // While a page shows its loading overlay, back goes to the overlay: wait until the page has loaded.
        waitFor { home.onBackPressedDispatcher.hasEnabledCallbacks().takeIf { !it } }
        home.onBackPressed()
        assertEquals(home.getString(2131820575) + " " + home.getString(2131820581), ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    /**
     * Deep links: a widget's "add device" opens the widget's device picker for that widget, and a push about a
     * device opens that device from the device page (an offline one shows the offline help).
     */
    @Test
    fun widgetAndPushLinksOpenTheirPages() {
        cloud.addProduct("robot.vacuum.cleaner", 501, "zenreno.vacuum.t1", "T1", "pid-t1")
        cloud.addDevice("duid-hall", "Hall T1", "pid-t1", "1.0", false)
        connectWifi()
        signIn(cloud, "rruid-22")
        val widget = Intent().putExtra("goto_type", "appwidget_add_device").putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
        val screen = Robolectric.buildActivity(HomeActivity::class.java, widget).setup()
        val home = screen.get()
        val picker = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(AppWidgetSelectDeviceActivity::class.java.name, picker.component!!.className)
        assertEquals(7, picker.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))

        // The device page lists the home's device before the push's link names it.
        waitFor { (home.supportFragmentManager.findFragmentByTag(TabID.TAB_MY_DEVICE.toString()) as DevicesFragmentV2?)?.deviceList?.firstOrNull() }
        screen.newIntent(Intent().putExtra("goto_device", "duid-hall"))
        waitFor { home.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull() }
        assertEquals(TabID.TAB_MY_DEVICE, home.getCurrentTab())
    }
}
