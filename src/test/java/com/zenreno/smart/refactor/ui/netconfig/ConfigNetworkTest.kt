package com.zenreno.smart.refactor.ui.netconfig

import android.Manifest
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.util.Base64
import com.facebook.react.bridge.CatalystInstanceImpl
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.zenreno.internal.common.activator.ApConfigUdpBroadcastThread
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.react.RNActivity
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.reactBridge
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.rejected
import com.zenreno.smart.resolved
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.waitFor
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowWifiInfo
import standin.cloud.CloudServer
import standin.device.ApDevice
import java.io.File
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class ConfigNetworkTest {
    private lateinit var cloud: CloudServer
    private lateinit var device: ApDevice
    private val app = RuntimeEnvironment.getApplication()
    private val wifi get() = shadowOf(app.getSystemService(WifiManager::class.java))

    @Before
    fun setUp() {
        cloud = startCloud()
        cloud.addProduct("robot.vacuum.cleaner", 11, "zenreno.vacuum.s8", "S8", "rr-s8")
        device = ApDevice(cloud.baseUrl(), "zenreno-vacuum-s8_1a2b", "zenreno.vacuum.s8", "duid-s8", "S8", "4321")
        // The device's AP: its config port, and its gateway address as the phone's DHCP gets it on that AP.
        AppPreferences.setMiscString(app, ApConfigUdpBroadcastThread.KEY_AP_PORT, device.port().toString())
        wifi.setDhcpInfo(DhcpInfo().apply { gateway = 0x0100007f })
        app.getSystemService(WifiManager::class.java).setWifiEnabled(true)
        joinWifi("HomeNet")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Scans are throttled: the app reads the latest results the system holds.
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
        wifi.setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID(ssid) })
    }

    private lateinit var home: HomeActivity

    /** The pairing page, as the home screen opens it, for the signed-in user of the home. */
    private fun openPairing(): CatalystInstanceImpl {
        signIn(cloud, "rruid-pair")
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val entry = EntryPointAccessors.fromApplication(app, SingletonEntryPoint::class.java)
        waitFor { runBlocking { entry.homeRepository.getCurrentHomeOrNull() } }
        return reactBridge(Robolectric.buildActivity(ConfigNetworkReactActivity::class.java).setup().get())
    }

    private fun CatalystInstanceImpl.event(name: String) = waitFor(60) {
        jsCalls.lastOrNull { it.method == "emit" && it.arguments.getString(0) == name }?.arguments?.getMap(1)
    }

    /**
     * The page scans for devices, gets a config token, lists the home's Wi-Fi networks and joins the device's
     * access point; the settings go to the device over UDP, the device registers with the cloud under the token, and
     * the page is told the device is bound, which the home now holds.
     */
    @Test
    fun pairsDeviceOverItsAccessPoint() {
        val bridge = openPairing()
        bridge.callNativeModule("RRConfigNetwork", "scanDevice", 0, "zenreno.vacuum.s8", "")
        val found = JSONObject("{\"l\":" + bridge.event("RRConfigNetworkDeviceScanResult").getString("devicesResult") + "}").getJSONArray("l")
        assertEquals(device.ssid, found.getJSONObject(0).getString("name"))
        assertEquals(true, bridge.resolved("RRConfigNetwork", "requestTokenForConfigNetwork", "zenreno.vacuum.s8").getBoolean(0))
        assertEquals(listOf("HomeNet"), bridge.resolved("RRConfigNetwork", "getWifiListByWifi").getArray(0).toArrayList())

        // The system joins the device's AP when the app asks for it.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val before = shadowOf(cm).networkCallbacks.toSet()
        val system = thread {
            var callback = shadowOf(cm).networkCallbacks.firstOrNull { it !in before }
            while (callback == null) callback = shadowOf(cm).networkCallbacks.firstOrNull { it !in before }.also { Thread.sleep(20) }
            joinWifi(device.ssid)
            callback.onAvailable(ShadowNetwork.newInstance(7))
        }
        val connect = com.facebook.react.bridge.Arguments.createMap().apply { putString("name", device.ssid); putInt("type", 0); putString("model", device.model) }
        assertEquals(true, bridge.resolved("RRConfigNetwork", "connectDevice", connect).getBoolean(0))
        system.join()

        val sent = bridge.resolved("RRConfigNetwork", "configWifiWithParamsV2", "HomeNet", "secret-pw",
            com.facebook.react.bridge.Arguments.createMap().apply { putString("pinCode", "4321") }).getMap(0)
        assertTrue(sent.toHashMap().toString(), sent.getBoolean("success"))
        val bound = bridge.event("RRConfigNetworkDeviceBindResult")
        assertTrue(bound.getBoolean("success"))
        assertEquals("duid-s8", JSONObject(bound.getString("device")).getString("duid"))
        val config = device.configs.single()
        assertEquals("HomeNet", config.get("ssid").asString)
        assertEquals("secret-pw", config.get("passwd").asString)
        assertEquals("rr-s8", cloud.devices.getValue("duid-s8").get("productId").asString)

        // The page's last step: the pairing page closes and the home screen opens the new device's plugin.
        cloud.publishPlugin(11, 2, 10030, 1, mapOf("index.android.bundle" to "/* plugin S8 */"))
        File(app.filesDir, "plugin_v3/${device.model}/index.android.bundle").apply { parentFile!!.mkdirs() }.writeText("/* plugin S8 */")
        AppPreferences.setMiscInt(app, 2, device.model)
        AppPreferences.setMiscInt(app, 1, "${device.model}_pl")
        // The product catalogue, as the device page refreshes it: the plugin page finds the device's product in it.
        runBlocking { EntryPointAccessors.fromApplication(app, SingletonEntryPoint::class.java).productRepository.refreshProduct() }
        bridge.callNativeModule("RRConfigNetwork", "enterDeviceMainPage")
        val opened = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(RNActivity::class.java.name, opened.component!!.className)
        assertEquals("duid-s8", opened.getParcelableExtra<DeviceSummary>("device")!!.duid)
    }

    /**
     * With a config token, the page shows a QR code that holds the Wi-Fi settings and the token; read back
     * from the image, it is the pairing payload the device takes (a password may hold a quote or a backslash).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun showsPairingQrCode() {
        val bridge = openPairing()
        val password = "se\"cret\\pw"
        assertEquals("1002", bridge.rejected("RRConfigNetwork", "generateQRCodeImage", "HomeNet", password).getString("code"))
        assertEquals(true, bridge.resolved("RRConfigNetwork", "requestTokenForConfigNetwork", "zenreno.vacuum.s8").getBoolean(0))
        val image = bridge.resolved("RRConfigNetwork", "generateQRCodeImage", "HomeNet", password).getString(0)
        val png = Base64.decode(image.removePrefix("data:image/png;base64,"), Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(png, 0, png.size)
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))),
            mapOf(DecodeHintType.CHARACTER_SET to "ISO-8859-1")).text
        val token = cloud.pairing.tokens.values.single()
        val payload = JSONObject(read)
        assertEquals("HomeNet", payload.getString("s"))
        assertEquals(password, payload.getString("p"))
        assertTrue(payload.getString("o"), payload.getString("o").startsWith(token.get("r").asString + "|"))

        // The device's camera reads the code: it joins the Wi-Fi and registers under the token; the app's poll finds it, and the page is told.
        bridge.callNativeModule("RRConfigNetwork", "configWifiByQRCode")
        device.scanQrCode(read)
        assertEquals(password, device.configs.single().get("passwd").asString)
        assertEquals("duid-s8", token.get("duid").asString)
        val bound = bridge.event("RRConfigNetworkDeviceBindResult")
        assertTrue(bound.getBoolean("success"))
        assertEquals("duid-s8", JSONObject(bound.getString("device")).getString("duid"))
    }

    /** The flow's checks: no Wi-Fi config before a token, reset help only for a model the cloud knows, no Wi-Fi list without a device. */
    @Test
    fun pairingChecksItsSteps() {
        cloud.pairing.setResetWifiInfo(device.model, cloud.baseUrl() + "/files/reset/s8.png", "Hold the Wi-Fi button for 3 seconds")
        val bridge = openPairing()
        val noToken = bridge.rejected("RRConfigNetwork", "configWifiWithParamsV2", "HomeNet", "secret-pw", null)
        assertEquals("configWifi token null", noToken.getString("message"))
        val help = bridge.resolved("RRConfigNetwork", "getResetWiFiInfo", device.model).getMap(0)
        assertEquals("Hold the Wi-Fi button for 3 seconds", help.getString("resetwifitext"))
        assertEquals("1001", bridge.rejected("RRConfigNetwork", "getResetWiFiInfo", "zenreno.unknown").getString("code"))
        // With no device linked over Bluetooth, no Wi-Fi list comes: refused once 30 s have passed.
        assertEquals("1001", bridge.rejected("RRConfigNetwork", "getWifiListByBluetooth").getString("code"))
        assertTrue(cloud.pairing.tokens.isEmpty())
    }
}
