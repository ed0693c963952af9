/*
 * Drives the access-point pairing screen end to end under Robolectric, against a local CloudServer
 * and an ApDevice that listens for the Wi-Fi config. setUp registers the product and the device,
 * stores the device's config port and puts the phone on the home Wi-Fi. The test then signs in,
 * opens the pairing screen and answers its network request as if the device's AP were joined.
 * Finally it checks what the device and the cloud received.
 */
package com.zenreno.smart.refactor.ui.ap

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.view.View
import android.widget.TextView
import com.zenreno.internal.common.activator.ApConfigUdpBroadcastThread
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.waitFor
import dagger.hilt.android.EntryPointAccessors
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowWifiInfo
import scan.ScanDevice
import standin.cloud.CloudServer
import standin.device.ApDevice

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class ApPairingTest {
    private lateinit var cloud: CloudServer
    private lateinit var device: ApDevice
    private val app = RuntimeEnvironment.getApplication()
    private val wifi get() = shadowOf(app.getSystemService(WifiManager::class.java))

    @Before
    fun setUp() {
        cloud = startCloud()
        // The product id given here is the one the cloud must record for the device once it
        // registers, as checked after pairing.
        cloud.addProduct("robot.vacuum.cleaner", 11, "zenreno.vacuum.s8", "S8", "rr-s8")
        // The SSID is what the phone reports while on the device's AP, and the duid is the key the
        // assertions use to read the registered device.
        device = ApDevice(cloud.baseUrl(), "zenreno-vacuum-s8_5c6d", "zenreno.vacuum.s8", "duid-ap", "S8", null)
        // The device's AP: its config port, and its gateway address as the phone's DHCP gets it on that AP.
        AppPreferences.setMiscString(app, ApConfigUdpBroadcastThread.KEY_AP_PORT, device.port().toString())
        wifi.setDhcpInfo(DhcpInfo().apply { gateway = 0x0100007f })
        app.getSystemService(WifiManager::class.java).setWifiEnabled(true)
        // The phone starts on the same network the pairing screen is later told to hand over.
        joinWifi("HomeNet")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun tearDown() {
        device.close()
        cloud.stop()
    }

    private fun joinWifi(ssid: String) {
        wifi.setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID(ssid) })
    }

    /**
     * The AP pairing screen, handed the device found and the home's Wi-Fi, gets a config token, joins the
     * device's AP, hands the device the Wi-Fi over UDP; the device registers with the cloud under the token (in the
     * phone's time zone) and the screen's last step shows it added; Done closes the screen with the device bound.
     */
    @Test
    fun pairsDeviceOverItsAccessPoint() {
        signIn(cloud, "rruid-ap")
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Waits until the repository reports a current home, so the pairing screen starts only
        // after sign-in has taken effect.
        waitFor { runBlocking { EntryPointAccessors.fromApplication(app, SingletonEntryPoint::class.java).homeRepository.getCurrentHomeOrNull() } }
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // A snapshot of the callbacks already registered, so the pairing screen's new network
        // request can be told apart from them.
        val before = shadowOf(connectivity).networkCallbacks.toSet()

        // Only the SSID and the model of the device are carried over from the scan result.
        val found = ScanDevice().apply { ssid = device.ssid; model = device.model; deviceType = 0 }
        val intent = Intent(app, AddDeviceBindActivity2::class.java)
            .putExtra("config_ap", found).putExtra("config_ssid", "HomeNet").putExtra("config_password", "secret-pw")
        val controller = Robolectric.buildActivity(AddDeviceBindActivity2::class.java, intent).setup()
        val screen = controller.get()
        val finding = screen.findViewById<TextView>(R.id.tv_dev_find)
        // The first step, finding the device, is marked selected as soon as the screen starts.
        assertTrue(finding.isSelected)

        // The system joins the device's AP when the screen asks for it.
        val request = waitFor { shadowOf(connectivity).networkCallbacks.firstOrNull { it !in before } }
        // The connection info switches to the device's SSID before the callback fires, so the
        // screen sees itself on the AP once told the network is up.
        joinWifi(device.ssid)
        request.onAvailable(ShadowNetwork.newInstance(7))

        // The retry layout becomes visible once pairing ends; the finish button inside it is
        // clicked below.
        val done = waitFor { screen.findViewById<View>(R.id.tv_retry_layout).takeIf { it.visibility == View.VISIBLE } }
        // single() also checks that the device received exactly one config message.
        val config = device.configs.single()
        assertEquals("HomeNet", config.get("ssid").asString)
        assertEquals("secret-pw", config.get("passwd").asString)
        assertEquals("rr-s8", cloud.devices.getValue("duid-ap").get("productId").asString)
        assertEquals(TimeZone.getDefault().id, cloud.devices.getValue("duid-ap").get("timeZoneId").asString)
        assertTrue(screen.findViewById<View>(R.id.tv_dev_connect).isSelected)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_retry_button).visibility)

        done.findViewById<View>(R.id.tv_finish_button).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
