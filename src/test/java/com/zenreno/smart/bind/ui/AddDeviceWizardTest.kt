package com.zenreno.smart.bind.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenreno.internal.common.activator.ApConfigUdpBroadcastThread
import com.zenreno.smart.R
import com.zenreno.smart.bind.adapter.VH
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.waitFor
import dagger.hilt.android.EntryPointAccessors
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
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowWifiInfo
import standin.cloud.CloudServer
import standin.device.ApDevice
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class AddDeviceWizardTest {
    private lateinit var cloud: CloudServer
    private lateinit var device: ApDevice
    private val app = RuntimeEnvironment.getApplication()
    private val wifi get() = shadowOf(app.getSystemService(WifiManager::class.java))

    @Before
    fun setUp() {
        cloud = startCloud()
        cloud.addProduct("robot.vacuum.cleaner", 11, "zenreno.vacuum.s8", "S8", "rr-s8")
        device = ApDevice(cloud.baseUrl(), "zenreno-vacuum-s8_7e8f", "zenreno.vacuum.s8", "duid-wizard", "S8", null)
        AppPreferences.setMiscString(app, ApConfigUdpBroadcastThread.KEY_AP_PORT, device.port().toString())
        wifi.setDhcpInfo(DhcpInfo().apply { gateway = 0x0100007f })
        app.getSystemService(WifiManager::class.java).setWifiEnabled(true)
        joinWifi("HomeNet")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        wifi.setStartScanSucceeds(false)
        wifi.setScanResults(listOf(
            ShadowScanResult.newInstance("HomeNet", "aa:bb:cc:00:00:01", "[WPA2]", -40, 2412),
            ShadowScanResult.newInstance(device.ssid, "aa:bb:cc:00:00:02", "[ESS]", -50, 2437),
        ))
    }

    @After
    fun tearDown() {
        device.close()
        cloud.stop()
    }

    private fun joinWifi(ssid: String) {
        wifi.setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID(ssid); shadowOf(it).setFrequency(2412) })
    }

    /** The screens drop a tap within 300 ms of the last: time goes on before the next. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

    private inline fun <reified T : Activity> next(from: Activity): T {
        val intent = waitFor { shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == T::class.java.name } }
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    private lateinit var scan: AddDeviceScanMultiActivity
    private lateinit var retry: AddDeviceRetryActivity
    private lateinit var page: AddDeviceWiFiActivity

    /**
     * The wizard's screens up to binding: the first lists the device whose AP the phone sees; picked, the device's
     * reset check (ticked) leads to the Wi-Fi page, where the home's Wi-Fi and password are entered; the binding
     * screen then asks to join the device's AP, which the phone joins (the system tells the app's network callbacks).
     */
    private fun bindOnTheDeviceAp(): AddDeviceBindActivity {
        signIn(cloud, "rruid-wizard")
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        val entry = EntryPointAccessors.fromApplication(app, SingletonEntryPoint::class.java)
        waitFor { runBlocking { entry.homeRepository.getCurrentHomeOrNull() } }
        // The product catalogue, as the device page refreshes it.
        runBlocking { entry.productRepository.refreshProduct() }

        scan = Robolectric.buildActivity(AddDeviceScanMultiActivity::class.java).setup().get()
        val devices = scan.findViewById<RecyclerView>(R.id.device_list_view)
        val cell = waitFor { devices.findViewHolderForAdapterPosition(0) as VH? }
        assertEquals("S8-7e8f", cell.binding.label.text.toString())
        cell.itemView.performClick()

        retry = next<AddDeviceRetryActivity>(scan)
        val proceed = retry.findViewById<View>(R.id.bt_next)
        retry.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        assertTrue(proceed.isEnabled)
        settle()
        proceed.performClick()

        page = next<AddDeviceWiFiActivity>(retry)
        page.findViewById<TextView>(R.id.wifi_ssid_input).text = "HomeNet"
        page.findViewById<EditText>(R.id.wifi_password_input).setText("secret-pw")
        settle()
        page.findViewById<View>(R.id.connect).performClick()

        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val bind = next<AddDeviceBindActivity>(page)
        waitFor { bind.bindPresenter.bindState.takeIf { it == 1 } }
        joinWifi(device.ssid)
        val network = ShadowNetwork.newInstance(7)
        shadowOf(connectivity).networkCallbacks.toList().forEach { it.onAvailable(network) }
        return bind
    }

    /**
     * The older add-device wizard. On the device's AP, the binding screen hands the device the Wi-Fi and
     * awaits it in the cloud: the device is added, and Done closes the wizard.
     */
    @Test
    fun addsTheDeviceFoundNearby() {
        val bind = bindOnTheDeviceAp()

        val done = waitFor { bind.findViewById<View>(R.id.tv_retry_layout).takeIf { it.visibility == View.VISIBLE } }
        val config = device.configs.single()
        assertEquals("HomeNet", config.get("ssid").asString)
        assertEquals("secret-pw", config.get("passwd").asString)
        assertEquals("rr-s8", cloud.devices.getValue("duid-wizard").get("productId").asString)

        settle()
        done.findViewById<View>(R.id.tv_finish_button).performClick()
        assertTrue(bind.isFinishing)
        // The bound device's event closes the wizard's screens.
        waitFor { (page.isFinishing && retry.isFinishing && scan.isFinishing).takeIf { it } }
    }

    /** The device goes silent as the phone joins its AP: after the 90 s wait the screen tells the configuration failed (-21011). */
    @Test
    fun silentDeviceEndsInConfigFailure() {
        val bind = bindOnTheDeviceAp()
        device.close()

        waitFor { bind.bindPresenter.bindState.takeIf { it == 6 } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91))
        val result = bind.findViewById<TextView>(R.id.tv_retry_button).text.toString()
        assertTrue(result, result.endsWith("(-21011)"))
    }
}
