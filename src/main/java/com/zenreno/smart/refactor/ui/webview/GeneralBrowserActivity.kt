/*
 * Shows a web page in a WebView, loading the intent's Uri with an Accept-Language header, and
 * gives the page a JavaScript bridge named nativeBridge. onCreate configures the WebView settings,
 * installs the page and chrome clients, and records the starting URL in mallUrl. onNewIntent
 * replaces mallUrl and loads the new page, and the pause, resume and destroy callbacks are passed
 * on to the WebView. Bridge calls arrive off the UI thread, so the bridge methods that touch views
 * post their work with runOnUiThread. toolbarHidden and webViewOriginY together decide the
 * toolbar's visibility and the top padding.
 */
package com.zenreno.smart.refactor.ui.webview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import androidx.core.view.updatePaddingRelative
import app.region.CountryData2
import com.zenreno.smart.R
import com.zenreno.smart.container.web.SmartWebView
import com.zenreno.smart.activity.VideoWebChromeClient
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.extensions.statusBarHeight
import com.zenreno.smart.refactor.ui.BaseActivity
import com.zenreno.smart.refactor.usecase.DiscoverMallUseCase
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.StatDataUtils
import com.zenreno.smart.widget.webview.BaseJSInterface
import databinding.ActivityBrowserBinding
import entrypoint.EntryPointAccessor
import kotlinx.coroutines.runBlocking
import app.logging.Logger2
import org.json.JSONObject
import plugin.PluginFileResultHandler

/**
 * 泛用瀏覽器頁面
 */
class GeneralBrowserActivity(
    @LayoutRes override val layoutResId: Int = R.layout.activity_browser,
    private val showTitleBar: Boolean = true,
    private val tag: String = "GeneralBrowserActivity"
) : BaseActivity() {
    lateinit var linearLayout: LinearLayout
    lateinit var frameLayout: FrameLayout
    private lateinit var mB: ActivityBrowserBinding

    private lateinit var mWebView: WebView
    /** The page the screen was opened with, and the page shown now as the client last saw it start. */
    @Volatile private var mallUrl: String? = null
    @Volatile var pageUrl: String? = null

    /**
     * Holds the last top padding given to setToolbarTopPadding and stays 0 until it is called. It
     * is reapplied whenever the page asks to show the toolbar again.
     */
    private var webViewOriginY = 0
    override fun setToolbarTopPadding(topPadding: Int) {
        super.setToolbarTopPadding(topPadding)
        webViewOriginY = topPadding
    }

    private lateinit var photoPickerWebViewClient: VideoWebChromeClient
    /**
     * The bridge writes this on its own thread, and the UI-thread blocks that apply it read it
     * later.
     */
    private var toolbarHidden = false
    override fun viewIdentifier() = tag
    override fun isTrackingEnabled() = showTitleBar

    /**
     * When the WebView has history, a press goes back one page unless skipBackNavigation is set.
     * Either way, that press clears the flag. For example, with the flag true and history present,
     * the first press does nothing and the second press goes back. With no history the flag is
     * left as it is, and the default back handling runs.
     */
    override fun onBackPressed() {
        if (!mWebView.canGoBack()) {
            super.onBackPressed()
        } else {
            if (!skipBackNavigation) {
                mWebView.goBack()
            }
            skipBackNavigation = false
        }
    }

    var skipBackNavigation = false

    /**
     * Reuses the same WebView for a new Uri and updates mallUrl, so the token check follows the
     * new site. Unlike onCreate, this load is not trimmed and sends no language header. When the
     * extra is absent, nothing is loaded.
     */
    override fun onNewIntent(intent: Intent) {
        val uri = intent.getStringExtra("Uri")
        Logger2.d("GeneralBrowserActivity", "Browser : onNewIntent 2:$uri")
        uri?.let {
            mallUrl = it
            mWebView.loadUrl(it)
        }
        super.onNewIntent(intent)
    }

    private var resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val sn = result.data?.getStringExtra("data") ?: ""
        // quote escapes the value, so sn = ab"c becomes {"sn":"ab\"c"}. When there is no data, the
        // page receives {"sn":""}.
        val jsonSn = """{"sn":${JSONObject.quote(sn)}}"""
        mWebView.evaluateJavascript("javascript:sendBarcodeData($jsonSn)", null)
    }

    private var resultMultipleFaceLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Any result code other than RESULT_OK leaves the page as it is.
            mWebView.reload()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = intent.getStringExtra("Title")
        setToolbarNavigation(null)

        // The binding wraps the content container and is later used to change the toolbar and the
        // root padding.
        val contentContainer: View = requireViewById(R.id.normal_webview)
        mB = ActivityBrowserBinding.bind(
            contentContainer
        )


        // 泛用網址
        val intentUrl = intent.getStringExtra("Uri")
        // A missing Uri falls back to about:blank, and whitespace around a given Uri is dropped.
        val uri = intentUrl?.trim() ?: "about:blank"

        val isInjection = intent.getBooleanExtra("extra_injection", true)

        linearLayout = requireViewById(R.id.webview_layout)
        frameLayout = requireViewById(R.id.webview_backBtn)


        val progressBar: ProgressBar = requireViewById(R.id.progressBar1)
        mWebView = requireViewById(R.id.webview)


        val webSettings = mWebView.settings
        webSettings.useWideViewPort = true
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        // Fixing textZoom at 100 keeps the page's text size independent of the system font scale.
        webSettings.textZoom = 100
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.allowFileAccess = true
        webSettings.databaseEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT

        // The suffix is appended to the default agent string, so pages can tell they are inside
        // this screen.
        webSettings.userAgentString = webSettings.userAgentString + " RR_MALL_Android"

        // Every @JavascriptInterface method of MallJSInterface becomes callable from the page as
        // nativeBridge.<name>.
        mWebView.addJavascriptInterface(MallJSInterface(), "nativeBridge")

        mWebView.webViewClient =
            BrowserWebViewClient(
                this
            )

        // 處理相片選取
        if (!::photoPickerWebViewClient.isInitialized) {
            // The isInitialized guard keeps a single chrome client for each activity instance.
            photoPickerWebViewClient = VideoWebChromeClient(this, 3)
        }
        mWebView.webChromeClient = photoPickerWebViewClient


        // The language header goes only with this first load and not with later navigations.
        val header = hashMapOf("Accept-Language" to CountryData2.resolveLocale(this))

        // mallUrl is set before loading, so getUSMallToken already has a site to compare against.
        mallUrl = uri
        mWebView.loadUrl(uri, header)
    }

    override fun onDestroy() {
        super.onDestroy()
        val rootView: ViewGroup = requireViewById(R.id.normal_webview)
        // The WebView is taken out of the container before destroy() is called on it.
        rootView.removeView(mWebView)
        mWebView.destroy()
    }

    override fun onPause() {
        super.onPause()
        mWebView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mWebView.onResume()
    }

    @Keep
    companion object {
        /** Shows or hides the toolbar as the page last asked through setWebViewOriginY. */
        @JvmStatic
        fun applyWebViewOriginY(activity: GeneralBrowserActivity) {
            // Makes the same choice as setWebViewOriginY but runs on the caller's thread, so it
            // must be called on the UI thread because it changes views.
            with(activity) {
                if (toolbarHidden) {
                    mB.root.updatePaddingRelative(top = 0)
                    mB.toolbarLayout.toolbar.visibility = View.GONE
                } else {
                    mB.root.updatePaddingRelative(top = webViewOriginY)
                    mB.toolbarLayout.toolbar.visibility = View.VISIBLE
                }
            }
        }

        /** Goes back in the page history, or closes the page when there is none. */
        @JvmStatic
        fun closeBrowserPage(activity: GeneralBrowserActivity) {
            activity.onBackPressed()
        }
    }

    /**
     * Declared as an inner class so it can read and write the activity's toolbar state, URLs and
     * WebView.
     */
    inner class MallJSInterface : BaseJSInterface(this@GeneralBrowserActivity) {

        // 僅此一個json函式需要
        private val discoverMallUseCase: DiscoverMallUseCase by lazy {
            // The lazy delegate resolves the entry point only on the first token request.
            val hiltEntryPoint = EntryPointAccessor.fromApplication(context.applicationContext, SingletonEntryPoint::class.java)
            hiltEntryPoint.discoverMallUseCase()
        }

        /**
         * hasHandler answers only from this list. hasHandler("showTabBar") is true, while any name
         * left out of the list returns false even if a method exists for it.
         */
        private val funNames = arrayListOf(
            "getUSMallToken",
            "statCommonData",
            "setWebViewOriginY",
            "hideTabBar",
            "showTabBar",
            "getStatusBarHeight",
            "closeCurrentPage",
            "openHelpAndFeedback",
            "openProfilePage",
            "openSettingPage",
            "callNativeStatistics",
        )

        @JavascriptInterface
        fun hasHandler(name: String) = name in funNames

        @JavascriptInterface
        fun getUSMallToken(): String {
            // Only a page from the site this screen was opened with gets the token.
            if (!SmartWebView.isSameSite(pageUrl, mallUrl)) return ""
            // runBlocking holds the bridge thread until the token call finishes. A failed result
            // or a null token gives the page an empty string.
            return runBlocking {
                // 取得美服商城token
                val mallToken = discoverMallUseCase.getUSMallToken().getOrNull()?.token
                mallToken ?: ""
            }
        }

        @JavascriptInterface
        fun setWebViewOriginY(height: Int) {
            // 高度 <= 0 時隱藏工具列並移除頂部間距
            toolbarHidden = height <= 0
            runOnUiThread {
                if (toolbarHidden) {
                    mB.root.updatePaddingRelative(top = 0)
                    mB.toolbarLayout.toolbar.visibility = View.GONE
                } else {
                    mB.root.updatePaddingRelative(top = webViewOriginY)
                    mB.toolbarLayout.toolbar.visibility = View.VISIBLE
                }
            }
        }

        @JavascriptInterface
        fun hideTabBar() {
            // 沒有任何實現
        }

        @JavascriptInterface
        fun showTabBar() {
            // 沒有任何實現
        }

        @JavascriptInterface
        fun statCommonData(): String {
            return StatDataUtils.getCommonData()
        }

        @JavascriptInterface
        fun getStatusBarHeight() =
            """{"height":"${AppUiUtils.pxToDp(this@GeneralBrowserActivity.statusBarHeight)}"}"""

        @JavascriptInterface
        fun closeCurrentPage() {
            // Posted to the UI thread and follows the same history and skip rules as a hardware
            // back press.
            runOnUiThread { onBackPressed() }
        }

        @JavascriptInterface
        fun openHelpAndFeedback(): Boolean {
            // Returns true when openNativePage returns without throwing and false when it throws
            // an exception. The two open*Page methods below follow the same pattern with a
            // different page number.
            return try {
                PluginFileResultHandler.openNativePage(
                    this@GeneralBrowserActivity,
                    1
                )
                true
            } catch (e: Exception) {
                false
            }
        }

        @JavascriptInterface
        fun openProfilePage(): Boolean {
            return try {
                PluginFileResultHandler.openNativePage(
                    this@GeneralBrowserActivity,
                    2
                )
                true
            } catch (e: Exception) {
                false
            }
        }

        @JavascriptInterface
        fun openSettingPage(): Boolean {
            return try {
                PluginFileResultHandler.openNativePage(
                    this@GeneralBrowserActivity,
                    3
                )
                true
            } catch (e: Exception) {
                false
            }
        }

        @JavascriptInterface
        fun callNativeStatistics(params: String): Boolean {
            return try {
                // The page's params string is passed on unparsed.
                PluginFileResultHandler.reportStatistics(params)
                true
            } catch (e: Exception) {
                false
            }
        }
    }
}
