package com.zenreno.smart.camera

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.model.homeDevice
import com.zenreno.smart.model.openPluginPage
import com.zenreno.smart.refactor.ui.qrcode.QRCodeScanActivity
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import com.zenreno.smart.widget.qrcodescan.ZXingView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.camera.ImageFileCamera
import standin.cloud.CloudServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class ScanAndPictureTest {
    private lateinit var cloud: CloudServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        cloud = startCloud()
        cloud.addProduct("robot.vacuum.cleaner", 501, MODEL, "T1", "pid-t1")
    }

    @After
    fun tearDown() = cloud.stop()

    /** A photo of a QR code holding [text], as a PNG file. */
    private fun qrPhoto(text: String): File {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val bitmap = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        for (x in 0 until 240) for (y in 0 until 240) if (matrix[x, y]) bitmap.setPixel(40 + x, 40 + y, Color.BLACK)
        return File(app.cacheDir, "qr-${text.hashCode()}.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    /** The next activity that [page] started for a result, of the given class (earlier starts are passed over). */
    private fun started(page: Activity, screen: Class<out Activity>) =
        waitFor { shadowOf(page).nextStartedActivityForResult?.takeIf { it.intent.component?.className == screen.name } }

    /** The scan view's camera hands over one preview frame made from [photo]. */
    private fun showCamera(view: ZXingView, photo: File) {
        val camera = view.camera.device!!
        val size = camera.parameters.previewSize
        shadowOf(camera).invokePreviewCallback(ImageFileCamera.nv21(photo, size.width, size.height))
    }

    /**
     * Job 36: a plugin asks for a scan (RRAppSysTurboModule.openCameraScan); the scanner opens the camera once it may,
     * passes over a frame without a code, decodes the QR code in the next one, and the plugin's promise resolves with
     * its text. Backing out of a second scan rejects the promise.
     */
    @Test
    fun pluginScansQrCodeWithTheCamera() {
        val (page, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        var resolve = bridge.newFunction()
        var reject = bridge.newFunction()
        bridge.callNativeModule("RRAppSysTurboModule", "openCameraScan", resolve, reject)
        var started = started(page, QRCodeScanActivity::class.java)
        var scan = Robolectric.buildActivity(QRCodeScanActivity::class.java, started.intent).setup().get()
        val view = scan.scanBinding!!.scanView as ZXingView

        showCamera(view, File(app.cacheDir, "blank.png").apply {
            outputStream().use { Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        })
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(scan.isFinishing)
        showCamera(view, qrPhoto("rr://device?duid=$DUID"))
        waitFor { scan.isFinishing.takeIf { it } }
        shadowOf(page).receiveResult(started.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        assertEquals("rr://device?duid=$DUID", waitFor { resolve.takeIf { it.wasCalled() } }.await(0).getMap(0).getString("data"))

        resolve = bridge.newFunction()
        reject = bridge.newFunction()
        bridge.callNativeModule("RRAppSysTurboModule", "openCameraScan", resolve, reject)
        started = started(page, QRCodeScanActivity::class.java)
        scan = Robolectric.buildActivity(QRCodeScanActivity::class.java, started.intent).setup().get()
        scan.onBackPressedDispatcher.onBackPressed()
        shadowOf(page).receiveResult(started.intent, shadowOf(scan).resultCode ?: Activity.RESULT_CANCELED, shadowOf(scan).resultIntent)
        assertEquals("cancel", waitFor { reject.takeIf { it.wasCalled() } }.await(0).getMap(0).getString("code"))
    }

    private companion object {
        const val DUID = "duid-cam"
        const val MODEL = "zenreno.vacuum.t1"
    }
}
