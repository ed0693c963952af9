/*
 * Shows a web page in a WebView with an optional toolbar, a landscape full-screen mode for page
 * video, a JavaScript bridge for sharing, and helpers that download an image and save it to the
 * gallery. onCreate reads the intent extras, configures the WebView, installs a client that passes
 * non-web links to other apps and a chrome client that swaps the page container for the video
 * container, then loads the URL with an Accept-Language header. The flag customViewShowing links
 * video mode to back handling. In the companion, downloadImage writes a URL's body into the
 * external cache directory and reports the path on the main thread, and saveImage copies such a
 * file into MediaStore images and deletes the local copy. Below Android 10,
 * onRequestPermissionsResult chains the two for the URL held in pendingPermissionUrl.
 */
package com.zenreno.smart.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.annotation.Keep

import com.zenreno.smart.R
import com.zenreno.smart.sdk.network.HttpClients
import com.zenreno.smart.widget.webview.BaseJSInterface

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.Request

import app.logging.Logger

import com.zenreno.smart.utils.ToastUtil

import com.zenreno.smart.utils.FileUtils
import com.zenreno.smart.utils.PermissionHelper

import com.zenreno.smart.widget.ThemedWebViewClient as InjectionWebViewClient

import app.region.CountryData2

/**
 * Open so that subclasses can override shareWebPage, the target of both share types in the
 * JavaScript bridge.
 */
open class BrowserWithVideoActivity : BaseActivity() {

    private lateinit var progressBar: ProgressBar
    private var title: String? = null
    private lateinit var webView: WebView
    private var loggedIn = false
    lateinit var webViewContainer: LinearLayout
    lateinit var webVideoView: FrameLayout
    /**
     * True while the full-screen video view is attached; onHideCustomView clears it after an 800
     * ms delay, and a back press also clears it.
     */
    var customViewShowing = false

    override fun requiresLogin(): Boolean {
        return loggedIn
    }

    override fun viewName(): String {
        return "BrowserActivity"
    }

    var injectionEnabled = true
    fun getWebView(): WebView {
        return webView
    }

    /**
     * With history and no video view shown, back goes to the previous page. With history and the
     * video view shown, the press only clears the flag and does not navigate. With no history, the
     * default behaviour applies.
     */
    override fun onBackPressed() {
        if (!getWebView().canGoBack()) {
            super.onBackPressed()
        } else {
            if (!customViewShowing) {
                getWebView().goBack()
            }
            customViewShowing = false
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so requiresLogin already returns the extra's value if the
        // base class asks during its own onCreate.
        loggedIn = intent.getBooleanExtra("Login", false)
        super.onCreate(savedInstanceState)
        setContentView(2131492914)
        if (!intent.getBooleanExtra("extra_show_divider", true)) {
            findViewById<View>(R.id.divider).visibility = View.GONE
        }
        if (!intent.getBooleanExtra("Toolbar", true)) {
            toolbar?.visibility = View.GONE
        } else {
            title = intent.getStringExtra("Title")
            initToolbar()
            toolbar?.visibility = View.VISIBLE
            setToolbarTitle(title)
            setNavigationClickListener(null)
        }
        // The Uri extra is trimmed, and any value that FileUtils.isUrl rejects becomes about:blank
        // before it reaches loadUrl below.
        var uri = intent.getStringExtra("Uri")
        if (uri != null) {
            uri = uri.trim()
        }
        if (FileUtils.isUrl(uri) == false) {
            uri = "about:blank"
        }
        // Read before the client is built, because the client's constructor takes this value.
        injectionEnabled = intent.getBooleanExtra("extra_injection", true)
        webViewContainer = findViewById(R.id.container_webview)
        webVideoView = findViewById(R.id.container_web_video)
        progressBar = findViewById(R.id.progress)
        webView = findViewById(R.id.webview)
        val webViewSettings = getWebView().settings
        webViewSettings.javaScriptEnabled = true
        webViewSettings.useWideViewPort = true
        webViewSettings.setSupportZoom(true)
        webViewSettings.builtInZoomControls = true
        webViewSettings.displayZoomControls = false
        // A fixed 100 keeps page text at the page's own size regardless of the system font scale.
        webViewSettings.textZoom = 100
        webViewSettings.allowFileAccess = true
        // Page scripts reach ShareBarJSInterface as the global object nativeBridge.
        getWebView().addJavascriptInterface(ShareBarJSInterface(), "nativeBridge")
        getWebView().webViewClient = object : InjectionWebViewClient(injectionEnabled) {
            private infix fun String.handleUrl(uri: Uri): Boolean {
                when {
                    startsWith("mailto:") -> {
                        startActivity(Intent(Intent.ACTION_SENDTO, uri))
                        return true
                    }
                    startsWith("tel:") -> {
                        startActivity(Intent(Intent.ACTION_DIAL, uri))
                        return true
                    }
                    !URLUtil.isNetworkUrl(this) -> {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(this)))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        return true
                    }
                    !URLUtil.isNetworkUrl(this) -> {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(this)))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return true
                    }
                }
                return false
            }

            // Each finished page's document title replaces the toolbar title only when no Title
            // extra was given, so an explicit title stays fixed.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                val title = view.title
                if (TextUtils.isEmpty(this@BrowserWithVideoActivity.title) && !TextUtils.isEmpty(title)) {
                    setToolbarTitle(title)
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val uri = Uri.parse(url)
                return url handleUrl uri
            }

            // The request-based overload is used from API 24 and runs the same handleUrl rules as
            // the string overload.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                return request.url.toString() handleUrl request.url
            }

        }
        getWebView().webChromeClient = object : WebChromeClient() {
            // The bar hides only at exactly 100; every other value shows it and updates its
            // progress.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress == 100) {
                    progressBar.visibility = View.GONE
                } else {
                    progressBar.visibility = View.VISIBLE
                    progressBar.progress = newProgress
                }
            }

            // Forces landscape and full screen, hides the page container and hosts the page's
            // video view in webVideoView until onHideCustomView reverses each step.
            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                webViewContainer.visibility = View.GONE
                webVideoView.visibility = View.VISIBLE
                webVideoView.addView(view)
                customViewShowing = true
                super.onShowCustomView(view, callback)
            }

            override fun onHideCustomView() {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                webViewContainer.visibility = View.VISIBLE
                webVideoView.visibility = View.GONE
                webVideoView.removeAllViews()
                // The flag stays true for 800 ms after the video closes, so a back press in that
                // window clears it instead of navigating.
                Handler().postDelayed({ customViewShowing = false }, 800)
                super.onHideCustomView()
            }
        }
        // The header is sent only with this first load; onNewIntent loads pages without it.
        val headers: MutableMap<String, String> = HashMap()
        headers["Accept-Language"] =
            CountryData2.resolveLocale(this@BrowserWithVideoActivity)
        getWebView().loadUrl(uri!!, headers)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is detached from ll_content_view before destroy is called on it.
        findViewById<ViewGroup>(R.id.ll_content_view).removeView(getWebView())
        getWebView().destroy()
    }

    /**
     * Reuses the existing WebView: it loads the new Uri extra only when the extra is present and
     * passes FileUtils.isUrl, otherwise the current page stays.
     */
    override fun onNewIntent(intent: Intent) {
        val uri = intent.getStringExtra("Uri")
        Logger.log("Browser", "Browser : onNewIntent 2:$uri")
        if (uri != null && FileUtils.isUrl(uri)) {
            getWebView().loadUrl(uri)
        }
        super.onNewIntent(intent)
    }

    /**
     * Pausing and resuming are forwarded to the WebView so that it follows the activity lifecycle.
     */
    override fun onPause() {
        super.onPause()
        getWebView().onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // From Android 10 on, the result is ignored and pendingPermissionUrl is left as it was.
        if (isScopedStorageSupported()) {
            return
        }
        // The pending URL is used once: it is cleared before the download, so a repeated result
        // does nothing. The download runs only when at least one result came back and all of them
        // were granted.
        val img = pendingPermissionUrl ?: return
        pendingPermissionUrl = null
        if (grantResults.isNotEmpty() && grantResults.all { it == android.content.pm.PackageManager.PERMISSION_GRANTED }) {
            downloadImage(this, img) { path ->
                if (!path.isNullOrEmpty()) {
                    saveImage(this, path)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        getWebView().onResume()
    }

    /**
     * Image URL waiting on a storage permission result; onRequestPermissionsResult reads it and
     * then clears it.
     */
    var pendingPermissionUrl: String? = null

    @Keep
    inner class ShareBarJSInterface : BaseJSInterface(this@BrowserWithVideoActivity) {
        /**
         * Bridge methods run off the main thread, so both share paths move to runOnUiThread. Type
         * "4" shares with the image flag true, type "3" with it false, and any other type is only
         * logged.
         */
        @JavascriptInterface
        fun openSharebar(url: String?, title: String?, shareType: String) {
            when (shareType) {
                "4" -> {
                    this@BrowserWithVideoActivity.runOnUiThread {
                        openShareBarForType4(this@BrowserWithVideoActivity, url, title)
                    }
                }
                "3" -> {
                    this@BrowserWithVideoActivity.runOnUiThread {
                        openShareBarForType3(this@BrowserWithVideoActivity, url, title)
                    }
                }
                else -> {
                    Logger.log("Browser", "openSharebar: Sharing types not supported")
                }
            }

        }

        private fun openShareBarForType4(
            activity: BrowserWithVideoActivity,
            url: String?,
            title: String?
        ) {
            // A null url falls back to the WebView's current URL, and a null title to the current
            // page title.
            val shareUrl = url ?: activity.getWebView().url!!
            val shareTitle = title ?: activity.getWebView().title
            activity.shareWebPage(shareUrl, true, shareTitle)
        }

        private fun openShareBarForType3(
            activity: BrowserWithVideoActivity,
            url: String?,
            title: String?
        ) {
            val shareUrl = url ?: activity.getWebView().url!!
            val shareTitle = title ?: activity.getWebView().title
            activity.shareWebPage(shareUrl, false, shareTitle)
        }
    }

    /**
     * Does nothing here; subclasses override it to act on the share requests from the bridge.
     */
    open fun shareWebPage(shareUrl: String, image: Boolean, shareTitle: String?) {

    }

    companion object {
        /**
         * Q is API 29, the level at which onRequestPermissionsResult stops chaining downloads and
         * saveImage stops checking PermissionHelper.
         */
        fun isScopedStorageSupported() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

        /**
         * Compares canonical paths, which resolve ".." and links. The result is true only when the
         * file lies strictly below base, so base itself is false, and an IOException also gives
         * false. A null base is compared against File("")'s canonical path. For example, base /c
         * with file /c/../x resolves to /x and gives false.
         */
        private fun isInsideDir(base: File?, file: File): Boolean {
            return try {
                val basePath = (base ?: File("")).canonicalPath
                val path = file.canonicalPath
                path.startsWith(basePath + File.separator)
            } catch (e: IOException) {
                false
            }
        }
        /**
         * Runs on the IO dispatcher. Below Android 10 it returns at once unless
         * PermissionHelper.isPermissionGranted(2) is true. It inserts an image row named after the
         * file, copies the file's bytes into it and then deletes the local file. silent suppresses
         * the success toast, and consumer receives the new content Uri on the main thread.
         */
        fun saveImage(context: Activity, path: String, silent: Boolean = false, consumer: ((Uri?) -> Unit)? = null) {
            GlobalScope.launch(Dispatchers.IO) {
                if (!isActive) {
                    return@launch
                }
                if (!isScopedStorageSupported() && !PermissionHelper.isPermissionGranted(2)) {
                    return@launch
                }
                val localFile = File(path)
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DISPLAY_NAME, localFile.name)
                values.put(MediaStore.Images.Media.TITLE, localFile.name)
                values.put(MediaStore.Images.Media.DESCRIPTION, localFile.name)
                val saveUri = context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
                // A failed insert shows the error toast and leaves the local file in place.
                if (saveUri == null) {
                    withContext(Dispatchers.Main) {
                        ToastUtil.show(context, 2131755215)
                    }
                    return@launch
                }
                saveUri.let { uri ->
                    try {
                        context.contentResolver.openOutputStream(uri)?.use { os ->
                            BufferedInputStream(FileInputStream(localFile)).use { input -> input.copyTo(os) }
                        }
                    } catch (e: IOException) {
                        // The two-argument ContentResolver.delete exists from API 30, so only
                        // above Q is the partly written row removed before the error toast.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            context.contentResolver.delete(uri, null)
                        }
                        withContext(Dispatchers.Main) {
                            ToastUtil.show(context, 2131755215)
                        }
                        return@launch
                    }
                }
                localFile.delete()
                // A silent save with no consumer has nothing left to do on the main thread.
                if (silent && consumer == null) {
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    if (!silent) {
                        ToastUtil.show(context, 2131755784)
                    }
                    consumer?.invoke(saveUri)
                }
            }
        }

        /**
         * Fetches url with the short-timeout client, blocking inside an IO coroutine. A network
         * error, a non-2xx status or a missing body shows the error toast. On success, consumer
         * receives the saved file's absolute path on the main thread.
         */
        fun downloadImage(context: Context, url: String, consumer: ((String?) -> Unit)?) {
            val request = Request.Builder().url(url).build()
            val httpClient = HttpClients.getShortTimeoutClient()
            val call = httpClient.newCall(request)
            val coroutineContext = Dispatchers.IO
            GlobalScope.launch(coroutineContext) {
                if (!isActive) return@launch
                val response = try {
                    call.execute()
                } catch (e: IOException) {
                    withContext(Dispatchers.Main) { ToastUtil.show(context, 2131755215) }
                    return@launch
                }
                if (!response.isSuccessful || response.body == null) {
                    response.close()
                    withContext(Dispatchers.Main) { ToastUtil.show(context, 2131755215) }
                    return@launch
                }
                if (isActive == false) {
                    return@launch
                }
                var downLoad = url
                if (downLoad.lastIndexOf(File.separatorChar) > 0) {
                    downLoad = downLoad.substring(downLoad.lastIndexOf(File.separatorChar) + 1)
                } else {
                    downLoad = "${System.currentTimeMillis()}.jpg"
                }
                // A name whose file or .tmp companion would resolve outside the cache directory,
                // such as "..", is replaced by a timestamp name.
                if (!isInsideDir(context.externalCacheDir, File(context.externalCacheDir, downLoad)) ||
                    !isInsideDir(context.externalCacheDir, File(context.externalCacheDir, "$downLoad.tmp"))
                ) {
                    downLoad = "${System.currentTimeMillis()}.jpg"
                }
                val localFile = File(context.externalCacheDir, downLoad)
                // The body is written to the .tmp file first and then renamed, so the final name
                // appears only after the full copy, replacing any older file with that name.
                val remoteFile = File(context.externalCacheDir, "$downLoad.tmp")
                try {
                    // Clears a leftover .tmp file from an earlier attempt before writing.
                    remoteFile.delete()
                    response.body?.use { body ->
                        BufferedOutputStream(FileOutputStream(remoteFile)).use { outputStream -> body.byteStream().copyTo(outputStream) }
                    }
                    if (remoteFile.exists()) {
                        localFile.delete()
                        remoteFile.renameTo(localFile)
                    }
                } catch (e: IOException) {
                    withContext(Dispatchers.Main) { ToastUtil.show(context, 2131755215) }
                    return@launch
                }
                if (consumer != null) {
                    withContext(Dispatchers.Main) { consumer(localFile.absolutePath) }
                }
            }
        }

    }
}
