package com.zenreno.smart.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.refactor.ui.settings.SettingsActivity
import com.zenreno.smart.refactor.ui.webview.GeneralBrowserActivity
import com.zenreno.smart.refactor.usecase.AppRouterUseCase
import com.zenreno.smart.refactor.usecase.H5JumpInfo
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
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
import standin.cloud.CloudServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class BrowserTest {
    private lateinit var cloud: CloudServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /** The screen a caller opened: the app builds the next started activity from the caller's intent. */
    private inline fun <reified T : android.app.Activity> opened(caller: android.app.Activity): T {
        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /**
     * A link opened as the agreement dialogs and plugins open theirs (BrowserLauncher) shows the cloud's page
     * in the app's browser under its title; the page's share bar hands its address to the system's share sheet, and
     * back goes back in the page's history, then closes the browser.
     */
    @Test
    fun pageOpensInTheAppBrowserAndSharesThroughItsBar() {
        val url = cloud.baseUrl() + "/web/guide"
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        BrowserLauncher.startBrowser(caller, url, "Guide", 112)
        val browser = opened<ActualBrowserActivity>(caller)
        assertEquals(url, shadowOf(browser.webView).lastLoadedUrl)
        assertEquals("Guide", browser.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertEquals(View.GONE, browser.findViewById<View>(R.id.toolbar_divider).visibility)

        val page = shadowOf(browser.webView).getJavascriptInterface("nativeBridge") as BrowserActivity.ShareBarJSInterface
        page.openSharebar(null, "Guide", "3")
        val chooser = waitFor { shadowOf(browser).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(url, send.getStringExtra(Intent.EXTRA_TEXT))

        shadowOf(browser.webView).setCanGoBack(true)
        browser.onBackPressed()
        assertEquals(1, shadowOf(browser.webView).goBackInvocations)
        assertFalse(browser.isFinishing)
        shadowOf(browser.webView).setCanGoBack(false)
        browser.onBackPressed()
        assertTrue(browser.isFinishing)
    }

    /**
     * An H5 jump (a message's or the mall's) opens the general browser: the page loads under its title, hides and
     * shows the toolbar as it asks (setWebViewOriginY), opens the app's settings and closes itself.
     */
    @Test
    fun h5JumpOpensTheGeneralBrowser() {
        val url = cloud.baseUrl() + "/web/offer"
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppRouterUseCase().targetJump(caller, H5JumpInfo(url, "Offer"))
        val browser = opened<GeneralBrowserActivity>(caller)
        val webView = browser.findViewById<android.webkit.WebView>(R.id.webview)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertEquals("Offer", browser.findViewById<TextView>(R.id.tv_title).text.toString())

        val page = shadowOf(webView).getJavascriptInterface("nativeBridge") as GeneralBrowserActivity.MallJSInterface
        val toolbar = browser.findViewById<View>(R.id.toolbar)
        page.setWebViewOriginY(0)
        waitFor { (toolbar.visibility == View.GONE).takeIf { it } }
        page.setWebViewOriginY(44)
        waitFor { (toolbar.visibility == View.VISIBLE).takeIf { it } }
        assertTrue(page.openSettingPage())
        assertEquals(SettingsActivity::class.java.name, shadowOf(browser).nextStartedActivity.component!!.className)
        page.closeCurrentPage()
        waitFor { browser.isFinishing.takeIf { it } }
    }

    /**
     * The video browser (launched by its manifest entry) keeps web links in the page and hands mail and phone links
     * to their apps; an address that is no URL shows a blank page.
     */
    @Test
    fun videoBrowserHandsMailAndPhoneLinksToTheirApps() {
        val url = cloud.baseUrl() + "/web/replay"
        val browser = Robolectric.buildActivity(ActualBrowserVideoActivity::class.java,
            Intent(app, ActualBrowserVideoActivity::class.java).putExtra("Uri", url).putExtra("Title", "Replay")).setup().get()
        val webView = browser.getWebView()
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        val client = shadowOf(webView).webViewClient
        assertFalse(client.shouldOverrideUrlLoading(webView, "$url#next"))
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:help@example.com"))
        assertEquals(Intent.ACTION_SENDTO, shadowOf(browser).nextStartedActivity.action)
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:10086"))
        assertEquals(Intent.ACTION_DIAL, shadowOf(browser).nextStartedActivity.action)

        val blank = Robolectric.buildActivity(ActualBrowserVideoActivity::class.java,
            Intent(app, ActualBrowserVideoActivity::class.java).putExtra("Uri", "replay")).setup().get()
        assertEquals("about:blank", shadowOf(blank.getWebView()).lastLoadedUrl)
    }

    /**
     * The voice assistant's authorization page: its pages load in the app's browser until the service sends the user
     * back to the app (/thirdLogin/fromAlexa), which is opened outside and closes the page.
     */
    @Test
    fun authorizationPageHandsItsReturnLinkToTheApp() {
        signIn(cloud, "rruid-50")
        val url = cloud.baseUrl() + "/web/authorize"
        val page = Robolectric.buildActivity(AuthorizeWebViewActivity::class.java,
            Intent(app, AuthorizeWebViewActivity::class.java).putExtra("url", url).putExtra("title", "Alexa")).setup().get()
        val webView = page.binding.webView
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        val client = shadowOf(webView).webViewClient
        fun request(link: String) = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertFalse(client.shouldOverrideUrlLoading(webView, request("$url/consent")))
        assertFalse(page.isFinishing)
        val back = "zenreno://app/thirdLogin/fromAlexa?code=42"
        assertTrue(client.shouldOverrideUrlLoading(webView, request(back)))
        assertEquals(back, shadowOf(page).nextStartedActivity.dataString)
        assertTrue(page.isFinishing)
    }
}
