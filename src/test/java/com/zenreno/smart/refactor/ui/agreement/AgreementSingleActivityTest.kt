/*
 * Robolectric test that opens the agreement page for the privacy policy of a given region and
 * checks which address its web view loads from the local cloud server. The splash activity runs
 * first; the page then reads the region and type from its start intent.
 */
package com.zenreno.smart.refactor.ui.agreement

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.ui.splash.SplashActivity
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudServer

@RunWith(RobolectricTestRunner::class)
class AgreementSingleActivityTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /** After the start has chosen the data centre, the privacy page opens with the latest version's web content for the region. */
    @Test
    fun privacyPageLoadsLatestVersion() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The page reads the extras under the keys Region and Type.
        val intent = Intent(RuntimeEnvironment.getApplication(), AgreementSingleActivity::class.java)
            .putExtra("Region", Region("49", "DE", "Germany"))
            .putExtra("Type", AgreementSingleActivity.TYPE_PRIVACY_PROTOCOL)
        val page = Robolectric.buildActivity(AgreementSingleActivity::class.java, intent).setup().get()
        // The test waits until the web view has loaded an address.
        val url = waitFor { shadowOf(page.mWebView).lastLoadedUrl }
        // The address must start with the server's privacy path and its current version number;
        // the URL is the failure message.
        assertTrue(url, url.startsWith(cloud.baseUrl() + "/h5/privacy-policy?v=" + cloud.privacyPolicyVersion))
        // The region's country code DE is the last query parameter.
        assertTrue(url, url.endsWith("&country=DE"))
    }
}
