package com.zenreno.smart.camera

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import com.zenreno.smart.ShadowCamera2
import com.zenreno.smart.projector.activity.ProjectorCaptureActivity
import com.zenreno.smart.projector.camera2basic.Camera2BasicFragment
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowImageReader
import org.robolectric.shadows.StreamConfigurationMapBuilder
import standin.cloud.CloudServer
import java.io.File
import java.nio.file.Files
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowCamera2.Session::class, ShadowCamera2.Picture::class, ShadowImageReader::class], qualifiers = "w360dp-h640dp-port")
class ProjectorCaptureTest {
    private lateinit var cloud: CloudServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        cloud = startCloud()
        // The phone's back camera takes 4:3 stills of the scene (400 x 300: green bands at top and bottom, a red disc).
        val back = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(back).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
            .addOutputSize(BLOB, Size(1600, 1200)).addOutputSize(Size(1600, 1200)).addOutputSize(Size(800, 600)).build())
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", back)
        ShadowCamera2.scene = File(javaClass.getResource("/camera/scene.jpg")!!.toURI())
    }

    @After
    fun tearDown() = cloud.stop()

    /** Opens the capture screen, lets its preview start and takes a picture; the screen's result. */
    private fun capture(dir: File, key: String?): Intent {
        val intent = Intent(app, ProjectorCaptureActivity::class.java).putExtra("secret_key", key).putExtra("save_path", dir.path)
        val controller = Robolectric.buildActivity(ProjectorCaptureActivity::class.java, intent).setup()
        val screen = controller.get()
        val camera = screen.supportFragmentManager.findFragmentById(2131296531) as Camera2BasicFragment
        // The view's surface comes up (Robolectric draws no hardware layer, so it is handed over as the view would).
        val view = camera.textureView
        view.setSurfaceTexture(SurfaceTexture(0))
        view.surfaceTextureListener!!.onSurfaceTextureAvailable(view.surfaceTexture!!, view.width, view.height)
        waitFor { camera.previewRequest }
        assertEquals(Size(800, 600), camera.previewSize)
        // Nothing in the program starts a capture (no button); the fragment's own action is called.
        camera.takePicture()
        waitFor { screen.isFinishing.takeIf { it } }
        controller.pause().stop().destroy()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        return shadowOf(screen).resultIntent
    }

    /**
     * The projector picture: the capture screen shows the back camera's preview; a still is taken, cropped to
     * 16:9 (the screen's shape turned), saved as p_pic_<time>.jpg and, with the key, AES-encrypted beside it; the
     * screen returns both paths. Without a key only the JPEG is saved.
     */
    @Test
    fun capturesCropsAndSavesPicture() {
        val dir = Files.createTempDirectory("capture").toFile()
        val key = ByteArray(16) { it.toByte() }
        val result = capture(dir, Base64.getEncoder().encodeToString(key))
        val jpeg = File(result.getStringExtra("crop_file")!!)
        assertTrue(jpeg.name.matches(Regex("p_pic_\\d+\\.jpg")))
        val picture = BitmapFactory.decodeFile(jpeg.path)
        assertEquals(1600, picture.width)
        assertEquals(900, picture.height)
        // The green bands are cropped off; the red disc stays in the middle.
        assertEquals(Color.WHITE, picture.getPixel(5, 5) or 0x0f0f0f)
        val centre = picture.getPixel(800, 450)
        assertTrue(Color.red(centre) > 230 && Color.green(centre) < 25 && Color.blue(centre) < 25)
        val encrypted = File(result.getStringExtra("crop_encrypt")!!)
        assertEquals(jpeg.path.removeSuffix(".jpg"), encrypted.path)
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES")) }
        assertArrayEquals(jpeg.readBytes(), cipher.doFinal(encrypted.readBytes()))

        val plain = Files.createTempDirectory("capture").toFile()
        val noKey = capture(plain, null)
        assertNull(noKey.getStringExtra("crop_encrypt"))
        assertEquals(listOf(File(noKey.getStringExtra("crop_file")!!).name), plain.list()!!.toList())
        assertFalse(File(noKey.getStringExtra("crop_file")!!.removeSuffix(".jpg")).exists())
    }

    private companion object {
        /** The camera HAL's format of JPEG streams (ImageFormat.JPEG in the stream configuration). */
        const val BLOB = 0x21
    }
}
