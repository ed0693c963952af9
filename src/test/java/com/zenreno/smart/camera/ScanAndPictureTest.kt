package com.zenreno.smart.camera

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.zenreno.smart.rejected
import com.zenreno.smart.resolved
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.facebook.react.bridge.CatalystInstanceImpl
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.activity.ClipImageActivity
import com.zenreno.smart.model.homeDevice
import com.zenreno.smart.model.openPluginPage
import com.zenreno.smart.projector.activity.ProjectorCaptureActivity
import com.zenreno.smart.refactor.ui.qrcode.QRCodeScanActivity
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import com.zenreno.smart.widget.qrcodescan.ZXingView
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import standin.camera.ImageFileCamera
import standin.gallery.MediaStoreProvider
import standin.cloud.CloudServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    /** Adds a picture to the gallery (the media store's stand-in): a PNG of [bitmap], recorded with the MIME type [type]. */
    private fun MediaStoreProvider.add(type: String, bitmap: Bitmap): Uri =
        insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put(MediaStore.Images.Media.MIME_TYPE, type) })
            .also { uri -> file(uri).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }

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
     * A plugin asks for a scan (RRAppSysTurboModule.openCameraScan); the scanner opens the camera once it may,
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

    /**
     * A plugin makes a QR code image of a text (it decodes back to the text) and saves it to the gallery (an
     * image that does not decode is refused); it picks a photo from the gallery, gets it with a JPEG thumbnail scaled
     * down from it, and reads the thumbnail back as base64 (a file that is not there is refused).
     */
    @Test
    fun pluginMakesSavesPicksAndReadsPictures() {
        val (page, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }
        val camera = "RRPluginCamera"
        val qr = bridge.resolved(camera, "getQRCodeImageBase64", "WIFI:S:home;P:secret;;").getString(0)
        assertTrue(qr.startsWith("data:image/png;base64,"))
        val png = File(app.cacheDir, "code.png").apply { writeBytes(Base64.decode(qr.substringAfter(','), Base64.DEFAULT)) }
        val frame = ImageFileCamera.nv21(png, 600, 600)
        assertEquals("WIFI:S:home;P:secret;;", MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(
            PlanarYUVLuminanceSource(frame, 600, 600, 0, 0, 600, 600, false)))).text)

        // The gallery (the system's media store) keeps the new picture.
        val gallery = Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        assertTrue(bridge.resolved(camera, "saveImageBase64", qr).getBoolean(0))
        val (uri, row) = gallery.rows.entries.single()
        assertEquals("image/png", row.getAsString(MediaStore.Images.Media.MIME_TYPE))
        assertTrue(png.readBytes().contentEquals(gallery.file(uri).readBytes()))
        assertFalse(bridge.resolved(camera, "saveImageBase64", "data:image/png;base64,AAAA").getBoolean(0))
        assertEquals(1, gallery.rows.size)

        val photo = gallery.add("image/png", BitmapFactory.decodeFile(qrPhoto("photo").path))
        val resolve = bridge.newFunction()
        bridge.callNativeModule("RRAppSysModule", "getSystemImages", resolve, bridge.newFunction())
        val picker = waitFor { shadowOf(page).nextStartedActivityForResult?.takeIf { it.requestCode >= 0 } }
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo))
        val picked = waitFor { resolve.takeIf { it.wasCalled() } }.await(0).getArray(0).getMap(0)
        assertEquals(photo.toString(), picked.getString("filePath"))
        val thumbnail = File(picked.getString("posterPath")!!.removePrefix("file://"))
        assertTrue(BitmapFactory.decodeFile(thumbnail.path).width in 128 until 320)

        val base64 = bridge.resolved(camera, "getBase64OfFileAt", picked.getString("posterPath")).getString(0)
        assertTrue(thumbnail.readBytes().contentEquals(Base64.decode(base64.removePrefix("data:image/jpg;base64,"), Base64.DEFAULT)))
        assertEquals("-101", bridge.rejected(camera, "getBase64OfFileAt", "file:///nowhere.jpg").getString("code"))
    }

    /**
     * The avatar: the user picks a photo from the gallery for a new avatar (a GIF is refused); the clip screen
     * shows it, and on confirm cuts the clip circle's square out of what it shows, scales it to 200 x 200, saves it as
     * a JPEG and uploads it to the cloud; the page's promise resolves once the screen returns.
     */
    @Test
    fun userCropsAndUploadsAvatar() {
        val (page, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }
        val gallery = Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        val red = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        fun pickForAvatar(uri: Uri): Pair<CatalystInstanceImpl.JSFunction, CatalystInstanceImpl.JSFunction> {
            val resolve = bridge.newFunction()
            val reject = bridge.newFunction()
            bridge.callNativeModule("RRProfileTurboModule", "modifyAvatar", resolve, reject)
            val picker = waitFor { shadowOf(page).nextStartedActivityForResult?.takeIf { it.requestCode >= 0 } }
            shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
            return resolve to reject
        }
        val refused = pickForAvatar(gallery.add("image/gif", red)).second
        assertEquals("gif not support", waitFor { refused.takeIf { it.wasCalled() } }.await(0).getMap(0).getString("message"))

        val resolve = pickForAvatar(gallery.add("image/png", red)).first
        val clip = started(page, ClipImageActivity::class.java)
        val screen = Robolectric.buildActivity(ClipImageActivity::class.java, clip.intent).setup().get()
        waitFor { screen.binding.clipView.imageView.drawable }
        screen.binding.titleView.performClick()
        waitFor { screen.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val avatar = BitmapFactory.decodeFile(shadowOf(screen).resultIntent.data!!.path)
        assertEquals(200, avatar.width)
        assertEquals(200, avatar.height)
        val centre = avatar.getPixel(100, 100)
        assertTrue(Color.red(centre) > 230 && Color.green(centre) < 25 && Color.blue(centre) < 25)
        assertArrayEquals(File(shadowOf(screen).resultIntent.data!!.path!!).readBytes(), cloud.personal.avatars.values.single())
        shadowOf(page).receiveResult(clip.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertTrue(waitFor { resolve.takeIf { it.wasCalled() } }.await(0).getBoolean(0))
    }

    /** A plugin's pick from the gallery (RRPluginSDK.getSystemMedia) that the user backs out of is rejected as a cancel. */
    @Test
    fun cancelledGalleryPickIsRejected() {
        val (page, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }
        val reject = bridge.newFunction()
        bridge.callNativeModule("RRPluginSDK", "getSystemMedia", bridge.newFunction(), reject)
        val picker = waitFor { shadowOf(page).nextStartedActivityForResult?.takeIf { it.requestCode >= 0 } }
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_CANCELED, null)
        assertEquals("-1", waitFor { reject.takeIf { it.wasCalled() } }.await(0).getMap(0).getString("code"))
    }

    /** A plugin's camera photo (RRAppSysModule.getSystemCameraForPhotoV2) that the user backs out of is rejected as a cancel. */
    @Test
    fun cancelledCameraPhotoIsRejected() {
        val (page, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }
        val reject = bridge.newFunction()
        bridge.callNativeModule("RRAppSysModule", "getSystemCameraForPhotoV2", bridge.newFunction(), reject)
        val capture = started(page, ProjectorCaptureActivity::class.java)
        shadowOf(page).receiveResult(capture.intent, Activity.RESULT_CANCELED, null)
        assertEquals("-1", waitFor { reject.takeIf { it.wasCalled() } }.await(0).getMap(0).getString("code"))
    }

    private companion object {
        const val DUID = "duid-cam"
        const val MODEL = "zenreno.vacuum.t1"
    }
}
