/*
 * Tests how logs and plugin files are uploaded to the test cloud, which records each upload in
 * cloud.personal.logs. setUp adds one product and device duid-61 before each test. The first test
 * signs in and opens HomeActivity so the device cache holds that device. It then writes one log
 * file and drives LogUploadActivity: it picks a start date on the wheel, ticks the device and
 * submits, first offline and then online. The second test uploads a file through the plugin
 * bridge's uploadFilesToOss and matches the returned key to the stored bytes.
 */
package com.zenreno.smart.log.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.connectWifi
import com.zenreno.smart.loseNetwork
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import com.zenreno.smart.widget.circledialog.CircleDialog
import com.zenreno.smart.widget.wheelview.view.WheelView
import mqtt.dedup.DeviceCache
import com.zenreno.smart.model.homeDevice
import com.zenreno.smart.model.openPluginPage
import com.zenreno.smart.resolved
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class LogUploadTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
        // The product id "pid-t1" is what links duid-61 to this product.
        cloud.addProduct("robot.vacuum.cleaner", 501, "zenreno.vacuum.t1", "T1", "pid-t1")
        cloud.addDevice("duid-61", "Hall T1", "pid-t1", "1.0", true)
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * The log upload screen (launched through its manifest entry): the start date is picked on the day wheel,
     * one of the user's devices is ticked, and the app's log of the range goes to the address the cloud signs for
     * it; without a network nothing is sent.
     */
    @Test
    fun pickedRangeIsUploaded() {
        connectWifi()
        // The result of signIn is not used. Building HomeActivity makes the app load the home and
        // fill DeviceCache, and the next line waits for that.
        val home = signIn(cloud, "rruid-61b").let { Robolectric.buildActivity(HomeActivity::class.java).setup().get() }
        waitFor { DeviceCache.getInstance().getDevice("duid-61") }
        // The file name carries a time stamp one minute old, so the log lies inside the range
        // picked below. The file holds a single CSV line.
        File(home.filesDir, "rrlog/rr_log_${System.currentTimeMillis() - 60_000}.csv").apply { parentFile!!.mkdirs() }
            .writeText("0101.120000.000,D,rr,signed in\n")

        val screen = Robolectric.buildActivity(LogUploadActivity::class.java).setup().get()
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // The start date defaults to today, written as yyyy-MM-dd.
        assertEquals(day.format(Date()), screen.findViewById<TextView>(R.id.tv_time_start).text.toString())
        screen.findViewById<View>(R.id.tv_time_start).performClick()
        // The picker opens as a CircleDialog fragment after the click, so both it and its wheel
        // are polled for.
        val picker = waitFor { screen.supportFragmentManager.findFragmentByTag("CircleDialog") as CircleDialog? }
        val wheel = waitFor { picker.view?.findViewById<WheelView>(R.id.wheel_left) }
        assertEquals(day.format(Date()), wheel.displayedValues[wheel.currentItem])
        wheel.currentItem -= 2
        // A second passes so the confirm click is not dropped as a double tap.
        later()
        picker.requireView().findViewById<View>(R.id.select_days_confirm).performClick()
        // 2 × 24 × 3,600,000 ms is 172,800,000 ms, which is two days back from now.
        val twoDaysAgo = day.format(Date(System.currentTimeMillis() - 2 * 24 * 3600_000L))
        assertEquals(twoDaysAgo, screen.findViewById<TextView>(R.id.tv_time_start).text.toString())

        val devices = screen.findViewById<RecyclerView>(R.id.rv_device)
        // A 1080×1920 measure and layout makes the RecyclerView bind its rows. Without it,
        // findViewHolderForAdapterPosition(0) finds no holder.
        devices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        devices.layout(0, 0, 1080, 1920)
        val row = devices.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Hall T1", row.findViewById<TextView>(R.id.tv_log_device_name).text.toString())
        later()
        row.performClick()
        assertTrue(row.findViewById<View>(R.id.iv_log_device_selected).isSelected)

        // With no network, submitting only shows the network-error toast, and the cloud receives
        // no log.
        loseNetwork()
        later()
        screen.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals(screen.getString(R.string.txt_network_error), ShadowToast.getTextOfLatestToast())
        assertTrue(cloud.personal.logs.isEmpty())

        // Once Wi-Fi is back, the same submit uploads. single() also asserts that exactly one
        // upload arrived.
        connectWifi()
        later()
        screen.findViewById<View>(R.id.btn_submit).performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == screen.getString(R.string.device_log_upload_success) } }
        assertTrue(cloud.personal.logs.values.single().isNotEmpty())
    }

    /** From a device's plugin page: its file goes to the address the cloud signs for it, and the plugin gets its key. */
    @Test
    fun pluginFileIsUploadedToTheSignedAddress() {
        val (page, bridge) = openPluginPage(cloud) { homeDevice("duid-61p", "zenreno.vacuum.t1", "pid-t1") }
        val picture = File(page.filesDir, "map.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // resolved gives the promise's resolved arguments. The first string of the first array is
        // the key, and its last path segment names the stored upload.
        val key = bridge.resolved("RRPluginSDK", "uploadFilesToOss", listOf(picture.path)).getArray(0).getString(0)
        assertArrayEquals(picture.readBytes(), cloud.personal.logs[key.substringAfterLast('/')])
    }

    /** A second passes (a click right after another is taken for a double tap and dropped). */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
