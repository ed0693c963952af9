package com.zenreno.smart.projector

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import app.bridge.DelegatingTask
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.activity.QrCodeDetectorHolder
import com.zenreno.smart.projector.activity.LoginConfirmActivity
import com.zenreno.smart.projector.activity.ProjectorScanActivity
import com.zenreno.smart.sdk.ServerUrlProvider
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.waitFor
import org.junit.After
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
import org.robolectric.shadows.ShadowToast
import standin.camera.ImageFileCamera
import standin.cloud.CloudServer
import standin.device.Projector
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class ProjectorLoginTest {
    private lateinit var cloud: CloudServer
    private lateinit var projector: Projector
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        cloud = startCloud()
        cloud.addProduct("projector", 601, MODEL, "P1", "rr-p1")
        signIn(cloud, "rruid-projector")
        // The home screen that sign-in opens builds the QR detector.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        waitFor { QrCodeDetectorHolder.detector }
        projector = Projector(cloud.baseUrl(), DUID, MODEL, "P1")
    }

    @After
    fun tearDown() {
        projector.close()
        cloud.stop()
    }

    /**
     * The scanner, opened as a caller opens it (scan scene 1), with what it did once its camera handed over frames
     * showing a QR code of [text]: as a camera does, frames keep coming until [reaction] sees the scan's answer.
     */
    private fun <T : Any> scan(text: String, reaction: (ProjectorScanActivity) -> T?): Pair<ProjectorScanActivity, T> {
        val intent = Intent(app, ProjectorScanActivity::class.java).putExtra("scan_scene", 1)
        val scanner = Robolectric.buildActivity(ProjectorScanActivity::class.java, intent).setup().get()
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val bitmap = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        for (x in 0 until 240) for (y in 0 until 240) if (matrix[x, y]) bitmap.setPixel(40 + x, 40 + y, Color.BLACK)
        val photo = File(app.cacheDir, "qr-${text.hashCode()}.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // The frames go to the scan's image analysis, as the camera it binds hands them over.
        val analysis = DelegatingTask(scanner.cameraScan.cameraScan, 9)
        return scanner to waitFor {
            analysis.analyze(ImageFileCamera.frame(photo))
            shadowOf(Looper.getMainLooper()).idle()
            reaction(scanner)
        }
    }

    /**
     * The scanner reads the projector's login code and opens the confirm screen for its session; the confirm
     * click confirms the session on the cloud, gets a network-config token for the home, the projector registers under
     * it, and once the app finds it bound the home screen opens.
     */
    @Test
    fun confirmsProjectorLoginAndBindsIt() {
        val (scanner, opened) = scan(projector.loginUri()) { shadowOf(it).nextStartedActivity }
        assertEquals(LoginConfirmActivity::class.java.name, opened.component!!.className)
        assertTrue(scanner.isFinishing)
        val screen = Robolectric.buildActivity(LoginConfirmActivity::class.java, opened).setup().get()
        assertEquals(projector.session, screen.session)

        screen.findViewById<View>(R.id.confirm_login).performClick()
        assertEquals(HomeActivity::class.java.name, waitFor { shadowOf(screen).nextStartedActivity }.component!!.className)
        assertTrue(cloud.projectorLogins.sessions.getValue(projector.session).get("confirmed").asBoolean)
        assertEquals("rr-p1", cloud.devices.getValue(DUID).get("productId").asString)
    }

    /** A code that is no login code keeps the scanner open; an expired login is refused and nothing gets bound. */
    @Test
    fun refusesOtherCodesAndExpiredLogins() {
        val refresh = app.getString(R.string.tap_to_refresh)
        val (other, _) = scan("rr://projector/login?session=${projector.session}") { ShadowToast.getTextOfLatestToast()?.takeIf { it == refresh } }
        assertFalse(other.isFinishing)
        assertNull(shadowOf(other).nextStartedActivity)

        cloud.projectorLogins.sessions.getValue(projector.session).addProperty("expiresAt", 0L)
        val (_, opened) = scan(projector.loginUri()) { shadowOf(it).nextStartedActivity }
        val screen = Robolectric.buildActivity(LoginConfirmActivity::class.java, opened).setup().get()
        screen.findViewById<View>(R.id.confirm_login).performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it != refresh } }
        assertFalse(cloud.projectorLogins.sessions.getValue(projector.session).get("confirmed").asBoolean)
        assertTrue(cloud.pairing.tokens.isEmpty())
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    /** A confirm that can't reach the cloud is told to the user and takes the loading away; the screen stays open. */
    @Test
    fun confirmWithoutTheCloudIsToldAndStopsLoading() {
        val (_, opened) = scan(projector.loginUri()) { shadowOf(it).nextStartedActivity }
        val screen = Robolectric.buildActivity(LoginConfirmActivity::class.java, opened).setup().get()
        assertTrue(AppUiUtils.isDialogShowing())
        val toasts = ShadowToast.shownToastCount()
        AppPreferences.setMiscString(app, ServerUrlProvider.KEY_CLOUD_HOST, "http://127.0.0.1:1")
        screen.findViewById<View>(R.id.confirm_login).performClick()
        waitFor { (ShadowToast.shownToastCount() > toasts).takeIf { it } }
        assertFalse(AppUiUtils.isDialogShowing())
        assertFalse(screen.isFinishing)
        assertFalse(cloud.projectorLogins.sessions.getValue(projector.session).get("confirmed").asBoolean)
    }

    private companion object {
        const val DUID = "duid-projector"
        const val MODEL = "zenreno.projector.p1"
    }
}
