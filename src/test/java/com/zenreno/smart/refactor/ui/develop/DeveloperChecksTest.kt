package com.zenreno.smart.refactor.ui.develop

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.bleRobotNearby
import com.zenreno.smart.connectWifi
import com.zenreno.smart.dev.DevLocalLogContentActivity
import com.zenreno.smart.model.homeDevice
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudServer
import standin.device.BleRobot
import standin.gallery.MediaStoreProvider
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class DeveloperChecksTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * The BLE proxy check (launched through its manifest entry): the scan finds the robot nearby; tapping it
     * before one of the user's devices is picked connects nothing; once the device is picked it connects, and the
     * device row sends the robot the proxy's handshake and then a remote-control call with the form's values.
     */
    @Test
    fun bleProxyCheckDrivesThePickedRobot() {
        connectWifi()
        cloud.addProduct("robot.mower", 501, "zenreno.mower.m1", "M1", "pid-m1")
        val localKey = cloud.addDevice("A4C138F0E2B2", "Living room T1", "pid-m1", "1.0", true).get("localKey").asString
        val robot = BleRobot("A4C138F0E2B2", localKey, -58)
        bleRobotNearby(robot)
        signIn(cloud, "rruid-71b")
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        homeDevice("A4C138F0E2B2", "zenreno.mower.m1", "pid-m1")
        waitFor { DeviceCache.getInstance().getDevice("A4C138F0E2B2") }

        val screen = Robolectric.buildActivity(BlueProxyCheckActivity::class.java).setup().get()
        val devices = screen.findViewById<RecyclerView>(R.id.rv_blue_list)
        val found = screen.findViewById<RecyclerView>(R.id.rv_blue_scan)
        val device = waitFor { row(devices, 0) }
        assertEquals("Living room T1", device.findViewById<TextView>(R.id.tv_blue_device_name).text.toString())
        screen.findViewById<View>(R.id.bt_cloud_list).performClick()
        val robotRow = waitFor { row(found, 0) }
        assertEquals("[${robot.address()}]", robotRow.findViewById<TextView>(R.id.tv_blue_address).text.toString())

        later()
        robotRow.performClick()
        assertEquals("请先选择一个设备", waitFor { ShadowToast.getTextOfLatestToast() })
        device.findViewById<View>(R.id.tv_blue_select).performClick()
        later()
        row(found, 0)!!.performClick()
        waitFor { screen.findViewById<TextView>(R.id.tv_state).text.toString().takeIf { "已连接[${robot.address()}]" in it } }

        // The proxy's own handshake (the row's connect message), then a remote-control call from the form.
        later()
        row(devices, 0)!!.findViewById<View>(R.id.tv_blue_label).performClick()
        screen.findViewById<EditText>(R.id.et_remote_x).setText("0.5")
        screen.findViewById<EditText>(R.id.et_remote_y).setText("-0.25")
        screen.findViewById<EditText>(R.id.et_remote_duration).setText("300")
        later()
        row(devices, 0)!!.performClick()
        val call = waitFor { robot.calls.firstOrNull() }
        assertEquals(0.5f, call.remoteControl.x)
        assertEquals(-0.25f, call.remoteControl.y)
        assertEquals(300, call.remoteControl.duration)
    }

    /**
     * The picture save, marketing and message checks (each launched through its manifest entry): a QR code
     * picture goes into the gallery and is listed; the cloud's banner shows on the marketing check and its tap jumps
     * to its page; the message check opens the home screen on its message centre.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pictureMarketingAndMessageChecks() {
        val gallery = Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        signIn(cloud, "rruid-71c")
        val pictures = Robolectric.buildActivity(ImageSaveActivity::class.java).setup().get()
        pictures.findViewById<View>(R.id.tv_save_gallery).performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == pictures.getString(R.string.image_save_gallery) } }
        assertEquals(1, gallery.rows.size)
        later()
        pictures.findViewById<View>(R.id.tv_save_list).performClick()
        assertEquals(pictures.getString(R.string.image_save_gallery), pictures.findViewById<TextView>(R.id.tv_save_result).text.toString())

        cloud.marketing.addMarketing("BANNER", "Spring", "Spring sale")
        val marketing = Robolectric.buildActivity(MarketingCheckActivity::class.java).setup().get()
        val banner = marketing.findViewById<com.zenreno.smart.refactor.ui.marketing.MarketingBanner>(R.id.marketing_banner)
        waitFor { banner.banner }
        assertEquals("Spring sale", banner.findViewById<TextView>(R.id.title).text.toString())
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it.startsWith("跳H5 ") } }.contains("/h5/marketing-"))

        val messages = Robolectric.buildActivity(InboxCheckActivity::class.java).setup().get()
        later()
        messages.findViewById<View>(R.id.tv_send_inbox).performClick()
        val home = shadowOf(messages).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertEquals("ignore", home.getStringExtra("goto_msg_activity"))
    }

    /** The local log's page (launched through its manifest entry): it shows the log file it is given; with no file it closes. */
    @Test
    fun localLogPageShowsTheFile() {
        val app = RuntimeEnvironment.getApplication()
        val log = File(app.filesDir, "rrlog/rr_log_1.csv").apply { parentFile!!.mkdirs() }
        log.writeText("0101.120000.000,D,rr,signed in\n")
        val page = Robolectric.buildActivity(DevLocalLogContentActivity::class.java, Intent(app, DevLocalLogContentActivity::class.java).putExtra("log_path", log.path)).setup().get()
        assertEquals(log.path, page.findViewById<TextView>(R.id.dev_log_path).text.toString())
        assertEquals(log.readText(), waitFor { page.findViewById<TextView>(R.id.dev_log_content).text.toString().ifEmpty { null } })

        val empty = Robolectric.buildActivity(DevLocalLogContentActivity::class.java).setup().get()
        assertEquals("file path is empty", ShadowToast.getTextOfLatestToast())
        assertTrue(empty.isFinishing)
    }

    /** A second passes (a click right after another is taken for a double tap and dropped). */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun row(list: RecyclerView, position: Int): View? {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)?.itemView
    }
}
