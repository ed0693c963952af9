package com.zenreno.smart.container.web

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import com.facebook.internal.MultiWebViewClient
import com.zenreno.smart.activity.SmartWebChromeClient
import com.zenreno.smart.widget.DayNightWebView
import kotlinx.coroutines.cancel

class SmartWebView : DayNightWebView {

    private var navigationListener: NavigationListener? = null

    /** The mall page the screen loaded here, and the page shown now as the client last saw it start. */
    @Volatile var mallUrl: String? = null
    @Volatile var pageUrl: String? = null

    /** True when the page shown now is from the mall's own site, the site of the page the screen loaded. */
    fun isMallPage() = isSameSite(pageUrl, mallUrl)

    val jsBridge = JsBridge(this, HashMap(JsFunctionRegistry.functionMap))

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        configureWebSettings()
    }

    /**
     * 通知导航监听器当前标题、URL 以及是否可以后退
     */
    fun notifyNavigationChanged(view: WebView?, url: String?) {
        val webView = view ?: this
        navigationListener?.onNavigationChanged(
            title = url.orEmpty(),
            url = webView.url.orEmpty(),
            canGoBack = webView.canGoBack()
        )
    }

    fun registerJsFunction(functionName: String?, function: JsFunction) {
        synchronized(jsBridge) {
            jsBridge.dynamicHandlers[functionName] = function
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebSettings() {
        settings.apply {
            javaScriptEnabled = true

            // 开启 DOM Storage API
            domStorageEnabled = true

            // 混合内容采用兼容模式（不加载不安全的脚本）
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            // 开启控制缩放
            builtInZoomControls = true

            // 设置是否支持缩放控件
            displayZoomControls = false

            // 适配手机屏幕
            loadWithOverviewMode = true

            // 自适应屏幕
            useWideViewPort = true

            // 提供页面内缩放手势（需要配合 zoomControlsEnabled）
            setSupportZoom(true)

            // 固定文字缩放比例
            textZoom = 100

            // 设置 WebView 是否可以访问文件系统
            allowFileAccess = true

            // 开启数据库
            databaseEnabled = true


            // 设置 WebView 的缓存模式
            cacheMode = WebSettings.LOAD_DEFAULT

            // 是否支持自动窗口
            javaScriptCanOpenWindowsAutomatically = true

            //修改userAgent
            userAgentString = "${userAgentString} native_android RR_MALL_Android"
        }


        webViewClient = MultiWebViewClient(this, 3)
        webChromeClient = SmartWebChromeClient(this, 1)

        addJavascriptInterface(jsBridge, "smartBridge")
    }

    override fun destroy() {
        super.destroy()
        jsBridge.scope.cancel()
        navigationListener = null
    }

    fun setNavigationListener(listener: NavigationListener?) {
        navigationListener = listener
        notifyNavigationChanged(this, title)
    }

    fun interface NavigationListener {
        fun onNavigationChanged(title: String, url: String, canGoBack: Boolean)
    }

    companion object {
        @JvmField
        val defaultFlag = 0

        /** True when both addresses are given and share their scheme, host and port (case ignored). */
        fun isSameSite(pageUrl: String?, siteUrl: String?): Boolean {
            val page = Uri.parse(pageUrl ?: return false)
            val site = Uri.parse(siteUrl ?: return false)
            return page.scheme.equals(site.scheme, true) && page.encodedAuthority.equals(site.encodedAuthority, true)
        }
    }
}
