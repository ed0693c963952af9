package com.zenreno.smart.theme.dialog

import android.os.Looper
import android.view.View
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.appComponent
import com.zenreno.smart.connectWifi
import com.zenreno.smart.refactor.ui.devices.DeviceDialogType1
import com.zenreno.smart.refactor.ui.devices.DevicesFragmentV2
import com.zenreno.smart.refactor.ui.home.HomeViewModel
import com.zenreno.smart.refactor.ui.personal.PersonalCenterReactActivity
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import app.user.UserManager2
import mqtt.dedup.DeviceCache
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import standin.cloud.CloudServer
import java.time.Duration

/**
 * The forced phone binding (ApolloDialogForceBindPhone) on the home screen. Its task in the dialog queue makes
 * no dialog in this version (DialogTask { null }), so the queue is handed the bind-phone dialog as that task would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class ForceBindPhoneTest {
    private lateinit var cloud: CloudServer
    private lateinit var home: HomeActivity

    @Before
    fun setUp() {
        cloud = startCloud()
        cloud.addProduct("robot.vacuum.cleaner", 501, "zenreno.vacuum.t1", "T1", "pid-t1")
        cloud.addDevice("duid-21", "Hall T1", "pid-t1", "1.0", false)
        connectWifi()
        signIn(cloud, "rruid-21")
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = cloud.stop()

    private fun bindPhoneDialog(): View {
        val page = waitFor { home.supportFragmentManager.findFragmentByTag(HomeViewModel.TabID.TAB_MY_DEVICE.toString()) as DevicesFragmentV2? }
        page.devicesViewModel.showDialogAction(DeviceDialogType1(1, "bind_phone"))
        return waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            (home.supportFragmentManager.findFragmentByTag("force_bind_phone") as ApolloDialogForceBindPhone?)?.view
        }
    }

    private fun tap(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(400))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Binding opens the profile's phone binding page. */
    @Test
    fun bindOpensThePhoneBindingPage() {
        tap(bindPhoneDialog().findViewById(R.id.btn_bind_phone))
        val page = waitFor { generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull() }
        assertEquals(PersonalCenterReactActivity::class.java.name, page.component!!.className)
        assertEquals("RRBindMobileView", page.getBundleExtra("option_bundle")!!.getString("name"))
    }

    /**
     * Declining logs the user out with the cloud and closes the dialog; it also signs the user out of the IoT cloud, so
     * the IoT user and the home's devices are no longer kept.
     */
    @Test
    fun declineLogsOut() {
        waitFor { DeviceCache.getInstance().getDevice("duid-21") }
        tap(bindPhoneDialog().findViewById(R.id.btn_logout))
        val logout = waitFor { cloud.seen().lastOrNull { it.path == "/api/v1/logout" } }
        assertEquals("token-rruid-21", logout.header("Authorization"))
        waitFor { shadowOf(Looper.getMainLooper()).idle(); true.takeIf { home.supportFragmentManager.findFragmentByTag("force_bind_phone") == null } }
        // The cloud's answer clears the user on its own, apart from the dialog's closing.
        waitFor { true.takeIf { runBlocking { appComponent().userRepository.getCurrentUserOrNull() } == null } }
        waitFor { true.takeIf { UserManager2.getInstance().rrUser == null } }
        assertNull(DeviceCache.getInstance().getDevice("duid-21"))
    }
}
