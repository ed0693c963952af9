package com.zenreno.smart.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zenreno.smart.R
import com.zenreno.smart.model.homeDevice
import com.zenreno.smart.model.openPluginPage
import com.zenreno.smart.resolved
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.waitFor
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.time.Duration

/** The older share screens, each joined to the next as their code opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class DeviceSharingTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
        cloud.addProduct("robot.vacuum.cleaner", 501, "zenreno.vacuum.t1", "T1", "pid-t1")
        cloud.addDevice("duid-hall", "Hall T1", "pid-t1", "1.0", false)
    }

    @After
    fun tearDown() = cloud.stop()

    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(301))
        assertTrue(view.performClick())
    }

    /** The rows a screen's list shows once it shows [count] of them (the screen laid out as on a phone). */
    private fun rows(screen: Activity, list: () -> RecyclerView?, count: Int): List<View> = waitFor {
        screen.window.decorView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        screen.window.decorView.layout(0, 0, 1080, 2000)
        val shown = list() ?: return@waitFor null
        (0 until shown.childCount).map { shown.getChildAt(it) }.takeIf { it.size == count }
    }

    private fun rowText(row: View, id: Int): String = row.findViewById<TextView>(id).text.toString()

    /** The button labelled [label] of the confirm dialog that [screen] shows. */
    private fun dialogButton(screen: AppCompatActivity, label: Int): View =
        waitFor { screen.supportFragmentManager.fragments.firstNotNullOfOrNull { (it as? DialogFragment)?.dialog?.takeIf { d -> d.isShowing } } }
            .window!!.decorView.touchables.first { it is TextView && it.text.toString() == screen.getString(label) }

    /**
     * The owner tab lists the home's device; its share page has no one yet, and its add button opens the search for
     * an account: an unknown name is answered with the cloud's message, a known one opens the share page, whose
     * confirmed share reaches the cloud and brings the account onto the device's share page, where a tap on the
     * account, confirmed, ends the share at the cloud and takes it off the list. The other tab lists a device offered
     * to the user, which the user accepts.
     */
    @Test
    fun deviceIsSharedAndAnOfferAccepted() {
        val friend = cloud.accounts.add("friend@example.com", "1", null, "US", "secret")
        friend.nickname = "Friend"
        cloud.messages.share("iot-77", "u", "duid-garden", "Garden T1", "pid-t1")
        signIn(cloud, "rruid-28")
        val list = Robolectric.buildActivity(ShareDeviceListActivity::class.java).setup().get()
        val owned = rows(list, { list.findViewById<ViewPager2>(R.id.share_pager).findViewById(R.id.recyclerView) }, 2)
        assertEquals("Hall T1", rowText(owned[1], R.id.tv_device_name))
        tap(owned[1])

        val detail = Robolectric.buildActivity(SharedDeviceDetailInformationActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val empty = waitFor { detail.findViewById<TextView>(R.id.tv_empty_desc) }
        assertEquals(detail.getString(R.string.share_no_one), empty.text.toString())
        tap(detail.findViewById<View>(R.id.layout_toolbar).findViewById(R.id.iv_menu))

        val search = Robolectric.buildActivity(SharedDeviceToUserActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val name = search.findViewById<EditText>(R.id.search_edit)
        val go = search.findViewById<View>(R.id.share_confirm)
        assertTrue(!go.isEnabled)
        name.setText("nobody@example.com")
        tap(go)
        assertEquals(search.getString(AppUiUtils.errorCodeToStringRes(2008)), waitFor { ShadowToast.getTextOfLatestToast() })
        name.setText("friend@example.com")
        tap(go)

        val share = Robolectric.buildActivity(ShareActivity::class.java, waitFor { shadowOf(search).nextStartedActivity }).setup().get()
        assertEquals("Friend", share.findViewById<TextView>(R.id.tv_share_nickname).text.toString())
        tap(share.findViewById(R.id.share_confirm))
        dialogButton(share, R.string.negative_button).performClick()
        waitFor { cloud.messages.shares.values.firstOrNull { it.get("to").asString == "iot-${friend.uid}" && it.get("duid").asString == "duid-hall" } }
        waitFor { (share.isFinishing && search.isFinishing).takeIf { it } }
        val users = rows(detail, { detail.findViewById(R.id.recycler_view) }, 2)
        assertEquals("Friend", rowText(users[1], R.id.tv_user_nickname))
        tap(users[1])
        dialogButton(detail, R.string.negative_button).performClick()
        waitFor { detail.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount.takeIf { it == 1 } }
        assertTrue(cloud.messages.shares.values.none { it.get("to").asString == "iot-${friend.uid}" && it.get("duid").asString == "duid-hall" })

        list.findViewById<ViewPager2>(R.id.share_pager).currentItem = 1
        val offered = rows(list, { (list.supportFragmentManager.fragments.first { it is com.zenreno.smart.fragment.ReceivedDeviceFragment }.view as View).findViewById(R.id.recyclerView) }, 2)
        assertEquals("Garden T1", rowText(offered[1], R.id.tv_device_name))
        tap(offered[1].findViewById(R.id.btn_accept))
        waitFor { cloud.messages.shares.values.firstOrNull { it.get("duid").asString == "duid-garden" && it.get("state").asString == "ACCEPTED" } }
    }

    /** From a device of the owner tab, an account whose address holds a '+' is found by that address, as typed. */
    @Test
    fun accountWithAPlusIsFound() {
        cloud.accounts.add("friend+home@example.com", "1", null, "US", "secret")
        signIn(cloud, "rruid-28c")
        val list = Robolectric.buildActivity(ShareDeviceListActivity::class.java).setup().get()
        rows(list, { list.findViewById<ViewPager2>(R.id.share_pager).findViewById(R.id.recyclerView) }, 2)
        val search = Robolectric.buildActivity(SharedDeviceToUserActivity::class.java, Intent().putExtra("extra_device_id", "duid-hall")).setup().get()
        search.findViewById<EditText>(R.id.search_edit).setText("friend+home@example.com")
        tap(search.findViewById(R.id.share_confirm))
        assertEquals(ShareActivity::class.java.name, waitFor { shadowOf(search).nextStartedActivity }.component!!.className)
    }

    /** A device accepted on the received tab is listed on the owner tab, among the devices shared with the user. */
    @Test
    fun acceptedDeviceJoinsTheOwnerTab() {
        cloud.messages.share("iot-77", "u", "duid-garden", "Garden T1", "pid-t1")
        signIn(cloud, "rruid-28b")
        val list = Robolectric.buildActivity(ShareDeviceListActivity::class.java).setup().get()
        val pager = list.findViewById<ViewPager2>(R.id.share_pager)
        fun tab(page: Int): () -> RecyclerView? = { (list.supportFragmentManager.findFragmentByTag("f$page")?.view)?.findViewById(R.id.recyclerView) }
        rows(list, tab(0), 2)
        pager.setCurrentItem(1, false)
        tap(rows(list, tab(1), 2)[1].findViewById(R.id.btn_accept))
        waitFor { cloud.messages.shares.values.firstOrNull { it.get("state").asString == "ACCEPTED" } }
        pager.setCurrentItem(0, false)
        assertEquals("Garden T1", rowText(rows(list, tab(0), 4)[1], R.id.tv_device_name))
    }

    /** From a plugin: the rooms its device can be put in are the home's (getShareDeviceRooms, each by roomId). */
    @Test
    fun pluginGetsTheRoomsForItsDevice() {
        val kitchen = cloud.homes.addRoom("Kitchen")
        val (_, bridge) = openPluginPage(cloud) { homeDevice("duid-hall", "zenreno.vacuum.t1", "pid-t1") }
        val rooms = JSONArray(bridge.resolved("RRPluginSDK", "getShareDeviceRooms", "duid-hall").getString(0))
        assertEquals(kitchen, rooms.getJSONObject(0).getString("roomId"))
        assertEquals("Kitchen", rooms.getJSONObject(0).getString("name"))
    }
}
