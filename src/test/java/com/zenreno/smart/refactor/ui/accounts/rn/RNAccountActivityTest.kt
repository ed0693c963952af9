/*
 * Robolectric tests of the login activity against a local cloud server. The first test signs a
 * user in with a shared helper, checks how the JavaScript app was launched and that the page
 * closes, then builds the home activity and switches its bottom tabs by their fragment tags. The
 * second sends the native module a login answer whose IoT account is the default and expects the
 * promise to be rejected while the page stays open.
 */
package com.zenreno.smart.refactor.ui.accounts.rn

import android.view.View
import androidx.lifecycle.Lifecycle
import com.zenreno.internal.common.util.JsonFormat
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.sdk.bean.IotUser
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.reactBridge
import com.zenreno.smart.refactor.ui.devices.DevicesFragmentV2
import com.zenreno.smart.refactor.ui.home.HomeViewModel.TabID
import com.zenreno.smart.refactor.ui.personal.PersonalCenterFragment
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse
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
import org.robolectric.annotation.Config
import standin.cloud.CloudServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class RNAccountActivityTest {
    /**
     * Started fresh before each test and stopped after it.
     */
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /** The login page runs its JavaScript app; the user it signs in is stored, the page goes on to the home screen (signIn checks both), which opens on the devices tab; the bottom bar's personal tab shows the personal centre. */
    @Test
    fun loginPageSignsInAndGoesHome() {
        val page = signIn(cloud, "rruid-7")
        // jsCalls records the bridge's calls into JavaScript; the first runApplication call
        // carries the app name and then a map with initialProps.
        val run = reactBridge(page).jsCalls.first { it.method == "runApplication" }
        assertEquals("LoginPage", run.arguments.getString(0))
        assertEquals("light", run.arguments.getMap(1).getMap("initialProps")!!.getString("colorMode"))
        assertTrue(page.isFinishing)
        // The home activity is built directly rather than from the intent the login page started.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertEquals(Lifecycle.State.RESUMED, home.lifecycle.currentState)
        // Each tab's fragment is tagged with its TabID's toString, so the lookup waits until the
        // devices tab is attached.
        val devices = waitFor { home.supportFragmentManager.findFragmentByTag(TabID.TAB_MY_DEVICE.toString()) as? DevicesFragmentV2 }
        assertTrue(devices.isAdded && !devices.isHidden)
        home.findViewById<View>(R.id.tab_me).performClick()
        val personal = waitFor { home.supportFragmentManager.findFragmentByTag(TabID.TAB_PERSONAL_CENTER.toString()) as? PersonalCenterFragment }
        // Switching tabs hides the devices fragment without removing it.
        assertTrue(personal.isAdded && !personal.isHidden && devices.isHidden)
    }

    /** A login answer without the user's IoT account is refused: the page's promise is rejected and the page stays. */
    @Test
    fun loginWithoutIotAccountIsRejected() {
        val page = Robolectric.buildActivity(RNAccountActivity::class.java).setup().get()
        val bridge = reactBridge(page)
        val resolve = bridge.newFunction()
        val reject = bridge.newFunction()
        // The IoT account is left at IotUser.Default, which the page must treat as missing.
        val user = LoginResponse(rruid = "rruid-8", token = "t", rriot = IotUser.Default)
        // The answer goes over the bridge as a JSON string from the same serializer, followed by
        // the cloud's base URL.
        bridge.callNativeModule("RRAuthTurboModule", "loginSuccess", JsonFormat.encodeToString(LoginResponse.serializer(), user), cloud.baseUrl(), resolve, reject)
        // The first argument reject received is an error map whose code must be -1.
        assertEquals("-1", waitFor { reject.takeIf { it.wasCalled() } }.await(0).getMap(0).getString("code"))
        assertFalse(resolve.wasCalled())
        assertFalse(page.isFinishing)
    }
}
