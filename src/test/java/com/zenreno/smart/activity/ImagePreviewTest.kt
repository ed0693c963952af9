package com.zenreno.smart.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.cache.common.WriterCallbacks
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.zenreno.smart.R
import com.zenreno.smart.startCloud
import com.zenreno.smart.utils.AppUiUtils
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import standin.cloud.CloudServer

/**
 * The picture preview (ImagePreviewActivity), launched through its manifest entry with a picture's address.
 * (Fresco's network fetch does not complete on the JVM, so a download in progress is seen only as its loading dialog.)
 */
@RunWith(RobolectricTestRunner::class)
class ImagePreviewTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /** The preview, once its opening transition (the thumbnail's, which does not run here) has ended, as its listener tells it. */
    private fun preview(url: String): ImagePreviewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity::class.java).putExtra("originUrl", url)
        val screen = Robolectric.buildActivity(ImagePreviewActivity::class.java, intent).setup().get()
        if (screen.window.sharedElementEnterTransition != null) screen.loadFullSizeImage()
        return screen
    }

    /** A picture already in the disk cache is shown zoomable at once, in place of the thumbnail; a tap closes it. */
    @Test
    fun cachedPictureIsShownAndATapCloses() {
        val url = "${cloud.baseUrl()}/files/ad/full.png"
        val png = java.net.URL(url).readBytes()
        ImagePipelineFactory.getInstance().mainFileCache.insert(SimpleCacheKey(url), WriterCallbacks.from(png))

        val screen = preview(url)
        val picture = screen.binding.sdvImgPre
        assertTrue(picture.hasImage())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.share_image).visibility)
        ShadowSystemClock.advanceBy(Duration.ofMillis(400))
        picture.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }

    /** A picture not cached yet is fetched under the loading dialog; backing out of it closes the preview. */
    @Test
    fun backingOutOfTheDownloadCloses() {
        val screen = preview("${cloud.baseUrl()}/files/ad/slow.png")
        assertTrue(AppUiUtils.isDialogShowing())
        ShadowDialog.getLatestDialog().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }
}
