/*
 * Base activity that shows one web page. onCreate reads the launch extras to set login mode,
 * toolbar, divider, injection and the start address, then configures the WebView and loads the
 * page with an Accept-Language header. VideoWebChromeClient in mode 0 writes back into this
 * class's containers, progress bar and customViewShown, which onBackPressed reads. Pause, resume
 * and destroy are forwarded to the WebView, and activity results go to the chrome client's file
 * chooser.
 */
package com.zenreno.smart.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.zenreno.smart.R
import com.zenreno.smart.refactor.ui.webview.WebViewLayoutListener
import com.zenreno.smart.utils.FileUtils
import com.zenreno.smart.widget.webview.BaseJSInterface
import app.holder.TypedHolder
import app.logging.Logger2
import app.region.CountryData2

abstract class BrowserActivity : BaseActivity() {
    
    companion object {
        const val DEFAULT_MODE = 0

        /** Extra intent flags for browser launches (none). */
        const val FLAGS = 0

    }
    
    var loginMode = false
    var pageTitle: String? = null
    /**
     * Passed to NpsArgInitializer. It stays true unless the "extra_injection" extra says false or
     * the address came from the "url" extra.
     */
    var injectionEnabled = false

    lateinit var webView: WebView
    lateinit var progressBar: ProgressBar
    /**
     * Set by VideoWebChromeClient when a full-screen view is shown; onBackPressed clears it.
     */
    var customViewShown = false
    /**
     * Created once in onCreate and kept; onActivityResult forwards file chooser results to it.
     */
    var webChromeClient: VideoWebChromeClient? = null
    lateinit var webViewContainer: LinearLayout
    lateinit var webVideoView: FrameLayout



    public final override fun onCreate(savedInstanceState: Bundle?) {
        // Logs every extra as "[key : value]", so a Login of true gives "[Login : true]". With no
        // extras the logged text is null.
        val sb = intent.extras?.let { bundle ->
            buildString {
                bundle.keySet().forEach { key ->
                    append("[")
                    append(key)
                    append(" : ")
                    append(bundle[key].toString())
                    append("]")
                }
            }
        }
        Logger2.debug("Browser", sb)
        loginMode = intent.getBooleanExtra("Login", false)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser)
        // The divider is hidden only when "extra_show_divider" is explicitly false.
        val hidden = !intent.getBooleanExtra("extra_show_divider", true)
        if (hidden) {
            findViewById<View>(R.id.toolbar_divider).visibility = View.GONE
        }
        val launchIntent = intent
        val needToolbar = launchIntent.getBooleanExtra("Toolbar", true)
        if (needToolbar) {
            pageTitle = launchIntent.getStringExtra("Title")
            // A missing or empty "Title" falls back to the "name" extra.
            if (pageTitle == null || pageTitle.isNullOrEmpty()) {
                pageTitle = launchIntent.getStringExtra("name")
            }
            val titleMarquee = TextUtils.TruncateAt.END
            initToolbar()
            toolbar?.visibility = View.VISIBLE
            setToolbarTitle(pageTitle)
            setNavigationClickListener(null)
        } else {
            toolbar?.visibility = View.GONE
        }
        injectionEnabled = intent.getBooleanExtra("extra_injection", true)
        var url: String? = intent.getStringExtra("Uri")?.trim()?.toString()
        if (!FileUtils.isUrl(url)) {
            url = intent.getStringExtra("url")?.trim()?.toString()
            if (!url.isNullOrEmpty()) {
                injectionEnabled = false
            }
        }
        if (!FileUtils.isUrl(url)) {
            url = "about:blank"
        }
        webViewContainer = findViewById(R.id.webViewContainer)
        webVideoView = findViewById(R.id.webVideo)
        progressBar = findViewById(R.id.progressBar)
        webView = findViewById<WebView>(R.id.webView).apply {
            settings.apply {
                javaScriptEnabled = true
                useWideViewPort = true
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                textZoom = 100
                allowFileAccess = true
                domStorageEnabled = true
                // Pages see the default user agent with " RR_MALL_Android" appended.
                userAgentString = "$userAgentString RR_MALL_Android"
            }
            // Exposes ShareBarJSInterface to page scripts as the global object "nativeBridge".
            addJavascriptInterface(ShareBarJSInterface(this@BrowserActivity), "nativeBridge")
            webViewClient = NpsArgInitializer(this@BrowserActivity, injectionEnabled)
            if (this@BrowserActivity.webChromeClient == null) {
                this@BrowserActivity.webChromeClient = VideoWebChromeClient(this@BrowserActivity, 0)
            }
            setWebChromeClient(this@BrowserActivity.webChromeClient)
        }
        // The Accept-Language header goes only with this first load; onNewIntent loads without it.
        val headers: Map<String, String> = mapOf(
                "Accept-Language" to CountryData2.resolveLocale(this)
        )
        url?.let { webView.loadUrl(it, headers) }

        // The holder gets the content root's first child and its layout params. The same holder is
        // handed to the WebViewLayoutListener that watches that child's layout passes.
        TypedHolder(12, false)
            .apply {
                val contentFrame = findViewById<FrameLayout>(android.R.id.content)
                    .getChildAt(0)
                value = contentFrame
                contentFrame.viewTreeObserver.addOnGlobalLayoutListener(
                    WebViewLayoutListener(this, 0)
                )
                extra = contentFrame.layoutParams
            }

    }

    public final override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    public final override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    /**
     * Back navigates through the page history; once there is none, the activity's normal back
     * handling runs. If a full-screen view was shown, this press only clears the flag and the next
     * one navigates.
     */
    public final override fun onBackPressed() {
        if (!webView.canGoBack()) {
            super.onBackPressed()
            return
        }
        if (!customViewShown) {
            webView.goBack()
        }
        customViewShown = false
    }

    public final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Only the "Uri" extra is considered; a missing or rejected address leaves the current page
     * loaded.
     */
    public final override fun onNewIntent(intent: Intent) {
        val uriString = intent.getStringExtra("Uri")
        Logger2.info("Browser", "Browser : onNewIntent 2:$uriString")
        uriString?.takeIf { FileUtils.isUrl(it) }?.let {
            webView.loadUrl(it)
        }
        super.onNewIntent(intent)
    }

    public final override fun onDestroy() {
        super.onDestroy()
        val rootView = findViewById<ViewGroup>(R.id.root)
        // The WebView is detached from the view tree before destroy() releases it.
        rootView.removeView(this.webView)
        this.webView.destroy()
    }

    public final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        webChromeClient?.handleFileChooserResult(requestCode, resultCode, data)
    }






    final override fun requiresLogin(): Boolean {
        return loginMode
    }

    final override fun viewName(): String {
        return "BrowserActivity"
    }

    /** The page's "nativeBridge": opens the system share sheet for a link the page hands over. */
    class ShareBarJSInterface(private val activity: BrowserActivity) : BaseJSInterface(activity) {
        @JavascriptInterface
        fun openSharebar(url: String?, title: String?, shareType: String?) {
            // JavascriptInterface methods run on a WebView background thread, while WebView
            // members such as url and title must be used on the UI thread, hence the hop.
            activity.runOnUiThread {
                // Without a link from the page, the page's own address is shared.
                val link = url ?: activity.webView.url ?: return@runOnUiThread
                val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, title ?: activity.webView.title)
                    .putExtra(Intent.EXTRA_TEXT, link)
                activity.startActivity(Intent.createChooser(send, title))
            }
        }
    }


}
