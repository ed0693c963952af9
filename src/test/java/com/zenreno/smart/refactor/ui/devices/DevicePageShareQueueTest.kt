/*
 * Checks that the device page offers shares waiting in the cloud one at a time, through its share
 * dialog. The cloud holds two shares before sign-in. The test rejects the first share offered and
 * accepts the second, then checks each share's state and which devices the cloud now holds.
 * offered polls the fragment manager until the dialog tagged device_share is resumed and shows the
 * expected device name.
 */
package com.zenreno.smart.refactor.ui.devices

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.appComponent
import com.zenreno.smart.connectWifi
import com.zenreno.smart.refactor.ui.home.HomeViewModel
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.theme.dialog.ApolloDialogDeviceShare
import com.zenreno.smart.waitFor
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
import standin.cloud.CloudServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class DevicePageShareQueueTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * On the device page's own dialog queue (its received-share group): shares that waited while the user was
     * away are offered one after the other as the page opens; the one rejected stays out, the one accepted joins the
     * home.
     */
    @Test
    fun devicePageOffersWaitingSharesInTurn() {
        cloud.addProduct("robot.vacuum.cleaner", 501, "zenreno.vacuum.t1", "T1", "pid-t1")
        // share returns the key the cloud keeps this share's record under; both shares are made
        // before sign-in, so they are already waiting when the home screen opens.
        val hall = cloud.messages.share("Alice", "u", "duid-h", "Hall T1", "pid-t1")
        val study = cloud.messages.share("Bob", "u", "duid-s", "Study T1", "pid-t1")
        connectWifi()
        signIn(cloud, "rruid-28q")
        // The product catalogue, with pid-t1 in it, is loaded before the home screen opens.
        runBlocking { appComponent().productRepository.refreshProduct() }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val page = waitFor { home.supportFragmentManager.findFragmentByTag(HomeViewModel.TabID.TAB_MY_DEVICE.toString()) as DevicesFragmentV2? }

        // Hall T1 is expected to be offered first, and declining it must not add its device.
        offered(page, "Hall T1").requireView().findViewById<View>(R.id.bt_negative).performClick()
        waitFor { cloud.messages.shares[hall]!!.get("state").asString.takeIf { it == "REJECTED" } }
        // The dialog's title shows the sharer, here Bob for the second share.
        assertEquals("Bob", offered(page, "Study T1").requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        // The app drops a click within 300 ms of the one before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        offered(page, "Study T1").requireView().findViewById<View>(R.id.bt_positive).performClick()
        // Accepting adds the shared device to the cloud's devices under its duid.
        waitFor { cloud.devices["duid-s"] }
        assertEquals("ACCEPTED", cloud.messages.shares[study]!!.get("state").asString)
        assertNull(cloud.devices["duid-h"])
    }

    /** The page's share dialog once it offers the named device. */
    private fun offered(page: DevicesFragmentV2, name: String) = waitFor {
        (page.parentFragmentManager.findFragmentByTag("device_share") as ApolloDialogDeviceShare?)
            ?.takeIf { it.isResumed && it.requireView().findViewById<TextView>(R.id.tv_name).text.toString() == name }
    }
}
