package com.zenreno.smart.refactor.ui.share

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.adapters.DeviceListAdapter2
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.appComponent
import com.zenreno.smart.connectWifi
import com.zenreno.smart.msg.FcmMsgService
import com.zenreno.smart.refactor.ui.devices.DeviceItem
import com.zenreno.smart.refactor.ui.devices.DevicesFragmentV2
import com.zenreno.smart.refactor.ui.home.HomeViewModel
import com.zenreno.smart.runStartedService
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.theme.dialog.ApolloDialogDeviceShare
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.waitFor
import kotlinx.coroutines.runBlocking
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudServer
import standin.push.FcmDelivery
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class DeviceShareTest {
    private lateinit var cloud: CloudServer
    private lateinit var home: HomeActivity

    @Before
    fun setUp() {
        cloud = startCloud()
        cloud.addProduct("robot.vacuum.cleaner", 501, "zenreno.vacuum.t1", "T1", "pid-t1")
        connectWifi()
        // The small cards, the layout whose cards open their menu on a long press.
        runBlocking { appComponent().appSettingsRepository.saveHomeCardMode(1) }
        signIn(cloud, "rruid-28")
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val token = FcmDelivery.newToken(RuntimeEnvironment.getApplication())
        runStartedService(FcmMsgService::class.java)
        waitFor { cloud.messages.pushes["token-rruid-28"]?.get(token) }
    }

    @After
    fun tearDown() = cloud.stop()

    /** Alice shares a device with the user, and the cloud pushes the news to the app, which is in front: gives the dialog it shows. */
    private fun offer(duid: String, name: String): Pair<String, ApolloDialogDeviceShare> {
        val share = cloud.messages.share("Alice", "u", duid, name, "pid-t1")
        cloud.messages.push("token-rruid-28", "Shared device", "Alice shared $name", mapOf("trigger" to "SHARE", "shareAction" to "SHARE_DEVICE"))
        runStartedService(FcmMsgService::class.java)
        val dialog = waitFor { (home.supportFragmentManager.findFragmentByTag("dialog_device_share") as ApolloDialogDeviceShare?)?.takeIf { it.isResumed } }
        return share to dialog
    }

    private fun ApolloDialogDeviceShare.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /**
     * A device shared with the user is offered on the home screen (who shares what); accepted, it joins the
     * device page as a shared device, which its card's menu does not offer to delete.
     */
    @Test
    fun sharedDeviceIsOfferedAndAccepted() {
        val (share, dialog) = offer("duid-s", "Kitchen T1")
        assertEquals("Alice", dialog.text(R.id.tv_title))
        assertEquals("Kitchen T1", dialog.text(R.id.tv_name))
        dialog.requireView().findViewById<View>(R.id.bt_positive).performClick()
        waitFor { cloud.devices["duid-s"] }
        assertEquals("ACCEPTED", cloud.messages.shares[share]!!.get("state").asString)

        val page = waitFor { home.supportFragmentManager.findFragmentByTag(HomeViewModel.TabID.TAB_MY_DEVICE.toString()) as DevicesFragmentV2? }
        page.devicesViewModel.getDataFromServer()
        val list = page.mSmallB.recyclerView
        val card = waitFor(seconds = 60) {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 4000)
            (list.findViewHolderForAdapterPosition(0) as? app.adapters.ControlPanelHolder)?.binding?.takeIf { it.nameText.text.toString() == "Kitchen T1" }
        }
        assertTrue((list.adapter as DeviceListAdapter2).differ.currentList.filterIsInstance<DeviceItem>().single().device.received)
        card.root.performLongClick()
        val menu = waitFor { page.deviceMenuPopup?.takeIf { it.isShowing } }.contentView
        assertFalse(menu.findViewById<View>(R.id.item_delete_device).isShown)
    }

    /**
     * A declined share stays out of the home and counts as answered; closing the dialog answers nothing; a share that
     * was withdrawn while offered is refused by the cloud, and the app keeps it unanswered.
     */
    @Test
    fun declinedClosedAndWithdrawnShares() {
        val app = RuntimeEnvironment.getApplication()
        var (share, dialog) = offer("duid-a", "Hall T1")
        dialog.requireView().findViewById<View>(R.id.bt_negative).performClick()
        waitFor { cloud.messages.shares[share]!!.get("state").asString.takeIf { it == "REJECTED" } }
        val declined = cloud.messages.shares[share]!!.get("shareTime").asLong
        waitFor { AppPreferences.isShareHandled(declined, app, "duid-a").takeIf { it } }
        assertNull(cloud.devices["duid-a"])

        offer("duid-b", "Office T1").let { (share, dialog) ->
            dialog.requireView().findViewById<View>(R.id.iv_close).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("PENDING", cloud.messages.shares[share]!!.get("state").asString)
            cloud.messages.shares[share]!!.addProperty("state", "REJECTED")
        }

        offer("duid-c", "Study T1").let { share = it.first; dialog = it.second }
        val shareTime = cloud.messages.shares.remove(share)!!.get("shareTime").asLong
        // The app drops a click within 300 ms of the one before (the close above).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        dialog.requireView().findViewById<View>(R.id.bt_positive).performClick()
        waitFor { cloud.requestLog().takeIf { "POST /user/deviceshare/accept" in it } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(cloud.devices["duid-c"])
        assertFalse(AppPreferences.isShareHandled(shareTime, app, "duid-c"))
    }
}
