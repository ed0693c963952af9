/*
 * Robolectric tests of UpgradeActivity against a fresh CloudServer. setUp seeds it with one
 * product and two devices: "duid-old" runs 1.0 and has 1.2 offered, and "duid-new" already runs
 * 1.2. The upgrade test signs in and starts HomeActivity first, and opens the list only once
 * DeviceCache holds both devices. Rows are found by device name through row(), which lays the
 * ListView out at a fixed size so its child views exist. The offline test removes the active
 * network and checks that no OTA request reached the cloud.
 */
package com.zenreno.smart.activity

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.connectWifi
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import mqtt.dedup.DeviceCache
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class UpgradeListTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
        // Both devices below refer to this product through "pid-t1".
        cloud.addProduct("robot.vacuum.cleaner", 501, "zenreno.vacuum.t1", "T1", "pid-t1")
        cloud.addDevice("duid-old", "Kitchen T1", "pid-t1", "1.0", true)
        cloud.addDevice("duid-new", "Hall T1", "pid-t1", "1.2", true)
        // The second and third values appear in the row as "1.0 → 1.2" and the last as its
        // description. "duid-new" gets equal versions, so it shows as up to date.
        cloud.personal.addFirmware("duid-old", "1.0", "1.2", "Quieter cleaning")
        cloud.personal.addFirmware("duid-new", "1.2", "1.2", "")
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * The firmware upgrade list (launched through its manifest entry): each of the user's devices shows the
     * firmware it runs and the newest one; "Update all" upgrades the device with an update, whose row follows the
     * upgrade's states until it runs the new version.
     */
    @Test
    fun updateAllUpgradesTheDeviceWithAnUpdate() {
        connectWifi()
        signIn(cloud, "rruid-58")
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The let yields duid-new's device only when duid-old's is non-null, so the wait ends once
        // both devices are cached.
        waitFor { DeviceCache.getInstance().getDevice("duid-old")?.let { DeviceCache.getInstance().getDevice("duid-new") } }
        val screen = Robolectric.buildActivity(UpgradeActivity::class.java).setup().get()
        val list = screen.findViewById<ListView>(R.id.listView)
        waitFor { row(list, "Kitchen T1") }
        assertEquals("1.0 → 1.2", row(list, "Kitchen T1")!!.text(R.id.version_text))
        assertEquals("Quieter cleaning", row(list, "Kitchen T1")!!.text(R.id.description_text))
        assertEquals(screen.getString(R.string.firmware_update_available), row(list, "Kitchen T1")!!.text(R.id.btn_text))
        assertEquals("Version 1.2", row(list, "Hall T1")!!.text(R.id.version_text))
        assertEquals(screen.getString(R.string.firmware_latest), row(list, "Hall T1")!!.text(R.id.btn_text))

        val updateAll = screen.findViewById<View>(R.id.upgrade_all)
        // Update all is visible because at least one device has an update. After the click, the
        // row switches to waiting at once and the button hides.
        assertEquals(View.VISIBLE, updateAll.visibility)
        updateAll.performClick()
        assertEquals(screen.getString(R.string.firmware_waiting), row(list, "Kitchen T1")!!.text(R.id.btn_text))
        assertEquals(View.GONE, updateAll.visibility)
        // The device reports nothing over MQTT here: after 90 s of silence the app polls the cloud every 10 s.
        waitFor(60) {
            // Each poll advances the main looper's clock by 5 s, so the 90 s of silence and the 10
            // s polls that follow can elapse inside this wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            row(list, "Kitchen T1")?.takeIf { it.text(R.id.btn_text) == screen.getString(R.string.firmware_updated) }
        }
        assertEquals("Version 1.2", row(list, "Kitchen T1")!!.text(R.id.version_text))
        // Once the device runs 1.2, the cloud holds no pending upgrade record.
        assertTrue(cloud.personal.upgrades.isEmpty())
    }

    /** Without a network the list checks nothing and asks for one. */
    @Test
    fun withoutANetworkTheListAsksForOne() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Null active network info makes the app treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val screen = Robolectric.buildActivity(UpgradeActivity::class.java).setup().get()
        assertEquals(screen.getString(R.string.login_first), screen.findViewById<TextView>(R.id.empty_view).text.toString())
        assertEquals(0, screen.adapter.count)
        // cloud.seen() lists the requests the cloud received; none may have a path containing
        // "/ota/".
        assertTrue(cloud.seen().none { it.path.contains("/ota/") })
    }

    private fun row(list: ListView, name: String): View? {
        // A ListView creates child views only during layout, so measuring and laying it out at
        // 1080x1920 is what makes the visible rows searchable. A row beyond that height would not
        // be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Returns the first child whose device_name text equals name, or null. Children without
        // that view are skipped through the nullable lookup.
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView?>(R.id.device_name)?.text == name }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
}
