/*
 * Runs the Bluetooth pairing test screen end to end under Robolectric, against a local cloud
 * server and a BleConfigDevice registered with bleDeviceNearby. Each test places a device nearby
 * before calling start(), which signs in, builds the home screen, waits for a current home,
 * refreshes products and only then opens the screen. Taps go through the tap helpers, which first
 * advance the main looper. Outcomes are read from toasts, button states and what the device object
 * recorded.
 */
package com.zenreno.smart.refactor.ui.netconfig

import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.bleDeviceNearby
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudServer
import standin.device.BleConfigDevice
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class BluetoothBindTestTest {
    private lateinit var cloud: CloudServer
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        cloud = startCloud()
        // The model string matches the one the test devices report, so the bind step can find this
        // product after refreshProduct.
        cloud.addProduct("robot.vacuum.cleaner", 11, "zenreno.vacuum.s8", "S8", "rr-s8")
    }

    @After
    fun tearDown() {
        cloud.stop()
    }

    private fun start(): BluetoothBindTestActivity {
        signIn(cloud, "rruid-ble")
        // The home screen is built only for its side effects; the next lines wait until the home
        // repository returns a home.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        val entry = EntryPointAccessors.fromApplication(app, SingletonEntryPoint::class.java)
        waitFor { runBlocking { entry.homeRepository.getCurrentHomeOrNull() } }
        // The devices page loads the products the bind step looks the device's model up in.
        runBlocking { entry.productRepository.refreshProduct() }
        return Robolectric.buildActivity(BluetoothBindTestActivity::class.java).setup().get()
    }

    /** A user's tap: the screen's buttons drop a tap within 300 ms of the one before. */
    private fun View.tap() {
        // 301 ms is one past the debounce window, so even two taps in a row both get through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(301))
        performClick()
    }

    private fun RecyclerView.tap(text: String) {
        val row = waitFor {
            // Measuring and laying out the list makes it create its row views; without this
            // childCount stays 0 and no row is ever found.
            measure(0, 0)
            layout(0, 0, 1000, 2000)
            (0 until childCount).map { getChildAt(it) as android.widget.TextView }.firstOrNull { it.text.toString() == text }
        }
        // Each row is cast to a TextView and matched by its exact text.
        row.tap()
    }

    /**
     * The Bluetooth pairing test: the screen finds the device waiting to be paired, connects to it (its pairing
     * service, indications on) and reads the Wi-Fi networks the device sees, which it lists to choose from.
     */
    @Test
    fun pairsDeviceOverBluetooth() {
        // The last argument is true here and false in the refused test, which is the only
        // difference between the two devices; networks are the Wi-Fi names and passwords the
        // device reports.
        val device = BleConfigDevice(cloud.baseUrl(), "rr-zenreno.vacuum.s8_5c6d", "zenreno.vacuum.s8", "duid-ble", "0C:1D:2E:3F:40:51", true)
        device.networks["HomeNet"] = "secret-pw"
        device.networks["Guest"] = "guest-pw"
        bleDeviceNearby(device)
        val screen = start()

        screen.findViewById<Button>(R.id.btn_start_scan).tap()
        screen.findViewById<RecyclerView>(R.id.rv_scan_device_list).tap(device.name)
        val connect = screen.findViewById<Button>(R.id.btn_connect)
        assertTrue(connect.isEnabled)
        connect.tap()
        val wifiList = waitFor { screen.findViewById<Button>(R.id.btn_get_wifi_list).takeIf { it.isEnabled } }
        // The toast is read as soon as the Wi-Fi list button enables.
        assertEquals("蓝牙连接成功", ShadowToast.getTextOfLatestToast())

        wifiList.tap()
        screen.findViewById<RecyclerView>(R.id.rv_wifi_list).tap("HomeNet")
        // Choosing a network hides the scanned device list.
        assertEquals(View.GONE, screen.findViewById<RecyclerView>(R.id.rv_scan_device_list).visibility)

        screen.findViewById<android.widget.EditText>(R.id.et_password).setText("secret-pw")
        screen.findViewById<Button>(R.id.btn_bind).tap()
        // configs records each network setting the device received; the first must carry the
        // chosen SSID.
        val config = waitFor { device.configs.firstOrNull() }
        assertEquals("HomeNet", config.get("ssid").asString)
        waitFor { ShadowToast.getTextOfLatestToast().takeIf { it == "配网信息成功" } }
        // After a successful bind the button stays disabled, and the device refused nothing.
        assertFalse(screen.findViewById<Button>(R.id.btn_bind).isEnabled)
        assertTrue(device.refused.isEmpty())
    }

    /** A Bluetooth device that offers no pairing service: the connection fails, and the screen asks to scan again. */
    @Test
    fun deviceWithoutPairingServiceIsRefused() {
        val other = BleConfigDevice(cloud.baseUrl(), "rr-zenreno.vacuum.s8_7e8f", "zenreno.vacuum.s8", "duid-other", "0C:1D:2E:3F:40:52", false)
        bleDeviceNearby(other)
        val screen = start()

        screen.findViewById<Button>(R.id.btn_start_scan).tap()
        // No row is tapped here: connect enables after the scan alone.
        waitFor { screen.findViewById<Button>(R.id.btn_connect).takeIf { it.isEnabled } }.tap()

        waitFor { ShadowToast.getTextOfLatestToast().takeIf { it == "扫描失败，请重试" } }
        // A failed connection leaves both later steps disabled.
        assertFalse(screen.findViewById<Button>(R.id.btn_get_wifi_list).isEnabled)
        assertFalse(screen.findViewById<Button>(R.id.btn_bind).isEnabled)
    }
}
