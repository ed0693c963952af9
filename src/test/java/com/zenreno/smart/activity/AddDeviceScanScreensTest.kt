package com.zenreno.smart.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.internal.common.activator.ApConfigUdpBroadcastThread
import com.zenreno.smart.bind.ui.AddDeviceBindActivity
import com.zenreno.smart.bind.ui.AddDeviceRetryActivity
import com.zenreno.smart.bind.ui.AddDeviceScanMultiActivity
import com.zenreno.smart.bind.ui.AddDeviceWiFiActivity
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import com.zenreno.smart.widget.qrcodescan.ZXingView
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowWifiInfo
import standin.camera.ImageFileCamera
import standin.cloud.CloudServer
import standin.device.ApDevice
import java.time.Duration
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class AddDeviceScanScreensTest {
    private lateinit var cloud: CloudServer
    private lateinit var device: ApDevice
    private val app = RuntimeEnvironment.getApplication()
    private val wifi get() = shadowOf(app.getSystemService(WifiManager::class.java))

    @Before
    fun setUp() {
        cloud = startCloud()
        cloud.addProduct("robot.vacuum.cleaner", 11, "zenreno.vacuum.s8", "S8", "rr-s8")
        device = ApDevice(cloud.baseUrl(), "zenreno-vacuum-s8_7e8f", "zenreno.vacuum.s8", "duid-qr", "S8", null)
        AppPreferences.setMiscString(app, ApConfigUdpBroadcastThread.KEY_AP_PORT, device.port().toString())
        wifi.setDhcpInfo(DhcpInfo().apply { gateway = 0x0100007f })
        app.getSystemService(WifiManager::class.java).setWifiEnabled(true)
        joinWifi("HomeNet")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        wifi.setStartScanSucceeds(false)
        wifi.setScanResults(listOf(ShadowScanResult.newInstance("HomeNet", "aa:bb:cc:00:00:01", "[WPA2]", -40, 2412)))
        signIn(cloud, "rruid-older-scan")
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        val entry = EntryPointAccessors.fromApplication(app, SingletonEntryPoint::class.java)
        waitFor { runBlocking { entry.homeRepository.getCurrentHomeOrNull() } }
        runBlocking { entry.productRepository.refreshProduct() }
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

    /** The scanner's camera hands over one preview frame: a QR code of [text] in the middle of the picture. */
    private fun showCode(view: ZXingView, text: String) {
        val camera = view.camera.device!!
        val size = camera.parameters.previewSize
        val side = minOf(size.width, size.height) - 80
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side)
        val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val left = (size.width - side) / 2
        val top = (size.height - side) / 2
        for (x in 0 until side) for (y in 0 until side) if (matrix[x, y]) bitmap.setPixel(left + x, top + y, Color.BLACK)
        val photo = File(app.cacheDir, "qr-${text.hashCode()}.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(camera).invokePreviewCallback(ImageFileCamera.nv21(photo, size.width, size.height))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The scan screen's scan button: the camera is asked for, then the QR-code scanner opens. */
    private fun openScanner(): AddDeviceScanQRCodeActivity {
        val scan = Robolectric.buildActivity(AddDeviceScanActivity::class.java).setup().get()
        scan.findViewById<View>(R.id.iv_scan).performClick()
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(scan).lastRequestedPermission.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        scan.onRequestPermissionsResult(3, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val qr = next<AddDeviceScanQRCodeActivity>(scan)
        shadowOf(Looper.getMainLooper()).idle()
        return qr
    }

    /**
     * From a device's QR code (the older scan screens are opened only by the older device page, still in
     * pending/, so the scan screen starts from its manifest entry): its scan button opens the scanner, the device's
     * code leads to its reset check, then the Wi-Fi page and the binding, which joins the AP the code names: the
     * device is added.
     */
    @Test
    fun addsTheDeviceOfAScannedCode() {
        val qr = openScanner()
        showCode(qr.binding.zxingView, "https://zenreno.example/pair?mac=vacuum-s8_7e8f")
        assertTrue(qr.isFinishing)

        val retry = next<AddDeviceRetryActivity>(qr)
        retry.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        settle()
        retry.findViewById<View>(R.id.bt_next).performClick()
        val page = next<AddDeviceWiFiActivity>(retry)
        page.findViewById<TextView>(R.id.wifi_ssid_input).text = "HomeNet"
        page.findViewById<EditText>(R.id.wifi_password_input).setText("secret-pw")
        settle()
        page.findViewById<View>(R.id.connect).performClick()

        val bind = next<AddDeviceBindActivity>(page)
        waitFor { bind.bindPresenter.bindState.takeIf { it == 1 } }
        joinWifi(device.ssid)
        val network = ShadowNetwork.newInstance(7)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.toList().forEach { it.onAvailable(network) }
        waitFor { bind.findViewById<View>(R.id.tv_retry_layout).takeIf { it.visibility == View.VISIBLE } }
        assertEquals("secret-pw", device.configs.single().get("passwd").asString)
        assertEquals("rr-s8", cloud.devices.getValue("duid-qr").get("productId").asString)
    }

    /** A code of a product the catalogue lacks is turned down ("not supported"); after OK the scanner looks again. */
    @Test
    fun codeOfAnUnknownProductIsTurnedDown() {
        val qr = openScanner()
        val scanner = qr.binding.zxingView
        showCode(scanner, "https://zenreno.example/pair?mac=vacuum-x9_0001")
        val unsupported = waitFor { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
        assertFalse(scanner.isScanning)
        assertFalse(qr.isFinishing)
        unsupported.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(scanner.isScanning)
    }

    /** A code that is no device's (a Wi-Fi share code) is turned down ("scan failed"); after Got it the scanner looks again. */
    @Test
    fun codeThatIsNoDevicesIsTurnedDown() {
        val qr = openScanner()
        val scanner = qr.binding.zxingView
        showCode(scanner, "WIFI:S:HomeNet;T:WPA;P:secret-pw;;")
        val failed = waitFor { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
        assertFalse(qr.isFinishing)
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(scanner.isScanning)
    }

    /**
     * The scan screen opened again shows the last scan's devices with the stored catalogue, which an older version
     * kept in the preferences: it is moved into the cache file, though that file's folder is not there yet.
     */
    @Test
    fun screenOpenedAgainMovesTheCatalogueKeptInThePreferences() {
        wifi.setScanResults(listOf(ShadowScanResult.newInstance(device.ssid, "aa:bb:cc:00:00:02", "[ESS]", -40, 2412)))
        val first = Robolectric.buildActivity(AddDeviceScanActivity::class.java).setup()
        waitFor { first.get().adapter.devices.takeIf { it.isNotEmpty() } }
        first.pause().stop().destroy()
        File(app.filesDir, "rr_cache").deleteRecursively()
        val stored = """{"list":[],"timestamp":1}"""
        app.getSharedPreferences("IMPORTANT", Context.MODE_PRIVATE).edit().putString("plist", stored).commit()

        val again = Robolectric.buildActivity(AddDeviceScanActivity::class.java).create().get()
        assertEquals(device.ssid, waitFor(seconds = 10) { again.adapter.devices.singleOrNull() }.ssid)
        assertEquals(stored, File(app.filesDir, "rr_cache/plist").readText())
    }

    /**
     * The older help screens (nothing opens them; launched by their manifest entries): the reset help's Next waits
     * for its check box, then opens the add-device screen; the other-problems page lists its five steps and closes.
     */
    @Test
    fun helpScreens() {
        val reset = Robolectric.buildActivity(AddDeviceHelpToReset::class.java).setup().get()
        val nextButton = reset.findViewById<View>(R.id.nextTextView)
        assertFalse(nextButton.isEnabled)
        reset.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        assertTrue(nextButton.isEnabled)
        nextButton.performClick()
        assertEquals(AddDeviceScanMultiActivity::class.java.name, shadowOf(reset).nextStartedActivity.component!!.className)

        val failure = Robolectric.buildActivity(AddDeviceHelpCommonFailure::class.java).setup().get()
        assertTrue(failure.findViewById<TextView>(R.id.textView5).text.startsWith("5."))
        failure.findViewById<View>(R.id.right_ImageView).performClick()
        assertTrue(failure.isFinishing)
    }
}
