/*
 * Tests a web fragment by hosting it in a plain activity, loading a page from a local test cloud
 * and driving the page's script interface by hand. Each test builds the host through one helper,
 * reaches the web view and its "smartBridge" object through Robolectric shadows, then calls named
 * native functions with a callback name and reads the answer the page receives. A fresh cloud is
 * started before each test and stopped after it.
 */
package com.zenreno.smart.container.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import androidx.core.os.bundleOf
import androidx.appcompat.app.AppCompatActivity
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.answered
import com.zenreno.smart.refactor.ui.qrcode.QRCodeScanActivity
import com.zenreno.smart.startCloud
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.cloud.CloudServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class WebContainerFragmentTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /** Nothing in the program shows the fragment: a plain activity hosts it, as a fragment host would. */
    private fun host(url: String?): Pair<AppCompatActivity, WebContainerFragment> {
        // setup() takes the activity through create, start and resume, so the fragment is added to
        // a running host.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A null url leaves the arguments unset, which is how the second test gets a fragment with
        // nothing to load.
        val fragment = WebContainerFragment().apply { if (url != null) arguments = bundleOf("url" to url) }
        // commitNow attaches the fragment at once, so requireView() works as soon as host returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    /**
     * The fragment loads its page with the colour mode and the Accept-Language header; the page hides the top
     * bar through updateContainerUIConfig, and its scanQRCode opens the QR screen and answers with the scanned code.
     */
    @Test
    fun loadsThePageHidesTheTopBarAndScans() {
        val url = cloud.baseUrl() + "/web/help"
        val (activity, fragment) = host(url)
        val webView = fragment.requireView().findViewById<SmartWebView>(2131297493)
        // The fragment appends the colour mode to the given address; for example, ".../web/help"
        // is loaded as ".../web/help?colorMode=light".
        assertEquals("$url?colorMode=light", shadowOf(webView).lastLoadedUrl)
        // Exactly one extra header is expected, so any added header fails this check.
        assertEquals(setOf("Accept-Language"), shadowOf(webView).lastAdditionalHttpHeaders.keys)

        val bridge = shadowOf(webView).getJavascriptInterface("smartBridge") as JsBridge
        bridge.call("updateContainerUIConfig", """{"statusBarVisible":false}""", "onUi")
        webView.answered("onUi")
        // The bar change is posted to the main thread, so the looper must run before the
        // visibility is read.
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(2131297343).visibility)

        bridge.call("scanQRCode", "{}", "onScan")
        // The scan screen starts asynchronously, so each poll idles the main looper before looking
        // for a started activity, for up to 20 seconds.
        val scan = waitFor(seconds = 20) {
            ShadowLooper.idleMainLooper()
            shadowOf(activity).peekNextStartedActivityForResult()?.intent
        }
        assertEquals(QRCodeScanActivity::class.java.name, scan.component!!.className)
        // The scanned code goes back in the "data" extra, and the page's callback receives it as
        // result.sn.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("data", "SN-48"))
        assertEquals("SN-48", webView.answered("onScan").getJSONObject("result").getString("sn"))
        assertFalse(fragment.onBackPressed())
    }

    /** Without a "url" argument the fragment loads nothing; updateContainerUIConfig without its flag fails. */
    @Test
    fun withoutUrlNothingLoadsAndAFlaglessConfigFails() {
        val (_, fragment) = host(null)
        val webView = fragment.requireView().findViewById<SmartWebView>(2131297493)
        assertNull(shadowOf(webView).lastLoadedUrl)
        val bridge = shadowOf(webView).getJavascriptInterface("smartBridge") as JsBridge
        // An empty object has no statusBarVisible flag, so the call answers the callback with
        // isSuccess false and a JSONException.
        bridge.call("updateContainerUIConfig", "{}", "onUi")
        val answer = webView.answered("onUi")
        assertFalse(answer.getBoolean("isSuccess"))
        assertEquals("JSONException", answer.getJSONObject("error").getString("expName"))
    }

    /** A phone number link on the page opens the dialer rather than loading in the page. */
    @Test
    fun phoneLinkOpensTheDialer() {
        val (activity, fragment) = host(cloud.baseUrl() + "/web/help")
        val webView = fragment.requireView().findViewById<SmartWebView>(2131297493)
        // A hand-built request stands in for a user tapping a main-frame tel: link with a gesture.
        val tap = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("tel:+15550100")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // A true return means the web view does not load the link itself; the dial intent is
        // started instead.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, tap))
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).nextStartedActivity.action)
    }
}
