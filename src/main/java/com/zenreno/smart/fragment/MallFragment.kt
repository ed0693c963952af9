/*
 * Hosts the mall web page in a WebView. onCreate reads the arguments, onCreateView configures the
 * WebView, its clients, the nativeBridge interface and the named bridge handlers, and
 * onViewCreated starts collecting view-model events and loads the page. The page drives native
 * state through MallJSInterface: setWebViewOriginY flips isFullScreen, which refreshLayout and
 * applyStatusBarHeight read to show or hide the status-bar separator. mUrl, the starting URL, and
 * pageUrl, the live page, together gate the token the page may read.
 */
package com.zenreno.smart.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.appcompat.widget.Toolbar
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import com.zenreno.smart.R
import com.zenreno.smart.container.web.SmartWebView
import com.zenreno.smart.activity.VideoWebChromeClient
import com.zenreno.smart.refactor.extensions.getStatusBarHeightValue
import com.zenreno.smart.refactor.extensions.setOnClickListenerSafe
import com.zenreno.smart.refactor.ui.mall.MallViewModel
import com.zenreno.smart.refactor.ui.webview.WebViewLayoutListener
import com.zenreno.smart.utils.StatDataUtils
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.widget.webview.BaseJSInterface
import androidx.activity.result.contract.ActivityResultContracts
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.MallWebBinding
import app.holder.TypedHolder as LayoutResizeHelper
import kotlinx.coroutines.launch
import plugin.PluginFileResultHandler
import app.region.CountryData2

@AndroidEntryPoint
class MallFragment : InjectableBaseFragment() {

    /**
     * The binding is inflated on first access, and because the lazy value lives as long as the
     * fragment, a recreated view reuses these same views.
     */
    val binding by lazy { MallWebBinding.inflate(layoutInflater) }
    var continuation: kotlin.coroutines.Continuation<Any?>? = null
    var isPageLoaded = false
    /**
     * Created once and kept across onCreateView calls, so the WebView always gets the same chrome
     * client and onActivityResult can forward file-chooser results to it. It stays null until an
     * activity is available.
     */
    private var photoPickerWebViewClient: VideoWebChromeClient? = null
    private var showToolbar = false
    /**
     * True when the page reports an origin offset of zero or less; while it holds, the status-bar
     * separator is hidden.
     */
    var isFullScreen = false
    private var extraParam: String? = null
    /**
     * Because the views are reused, this flag keeps a recreated view from registering a second
     * global-layout listener on the same toolbar.
     */
    private var layoutListenerAdded = false

    /**
     * Assigned in onViewCreated just before the load; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mUrl: String
    /** The page the WebView shows now, as its client last saw it start. */
    @Volatile var pageUrl: String? = null
    /**
     * Fetched from this fragment's ViewModelStore on first use, whether that comes from
     * onViewCreated or from a bridge call.
     */
    private val viewModel by lazy { ViewModelProvider(this)[MallViewModel::class.java] }
    /**
     * Registered while the fragment is constructed, because the Activity Result API requires
     * registration before the fragment is created.
     */
    @JvmField val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        androidx.camera.core.o0OO00O_2(this, 21) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>
    )
    /**
     * Replaced in onCreate by the "scene" argument whenever arguments are present.
     */
    var scene = "DISCOVER"

    override fun viewName(): String {
        return "MallFragment"
    }

    /**
     * Re-applies the toolbar and separator state each time the view starts, so a fullscreen change
     * made meanwhile takes effect.
     */
    override fun viewStart() {
        super.viewStart()
        refreshLayout()
    }

    /**
     * In fullscreen the separator is gone, so the height set here only matters once it becomes
     * visible again.
     */
    override fun applyStatusBarHeight(height: Int) {
        binding.separator.visibility = if (!isFullScreen) View.VISIBLE else View.GONE
        binding.separator.updateLayoutParams<ViewGroup.LayoutParams> {
            this.height = height
        }
    }

    /**
     * Both flags may change after creation, so they are re-read here and the separator height is
     * recomputed from the activity's status bar. requireActivity throws while detached, which is
     * why setWebViewOriginY checks isAdded first.
     */
    fun refreshLayout() {
        binding.separator.visibility = if (!isFullScreen) View.VISIBLE else View.GONE
        val toolbar =
            binding.root.findViewById<View>(R.id.common_toolbar)
        toolbar.visibility = if (showToolbar) View.VISIBLE else View.GONE
        binding.separator.updateLayoutParams<ViewGroup.LayoutParams> {
            height = requireActivity().getStatusBarHeightValue()
        }
    }

    override fun initViews() {
        // Tells the page whether night-mode resources are active by calling its appNoticeDarkMode
        // function with true or false.
        binding.webView.evaluateJavascript(
            "javascript:appNoticeDarkMode(${AppUiUtils.isNightModeResources(resources)})",
            null
        )
        refreshLayout()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Does nothing if the chrome client was never created.
        photoPickerWebViewClient?.handleFileChooserResult(requestCode, resultCode, data)
    }

    /**
     * Returns true when the WebView consumed the press by going back in its history, and false so
     * the host handles it.
     */
    override fun onBackPressed(): Boolean {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the defaults above stay in place: no extra parameter, no toolbar, and
        // scene DISCOVER.
        arguments?.let {
            extraParam = it.getString("param1")
            showToolbar = it.getBoolean("show_toolbar", false)
            scene = it.getString("scene", "DISCOVER")
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A wide viewport and pinch zoom are enabled but the on-screen zoom buttons are hidden.
        // Text zoom is pinned at 100 so the system font scale does not resize page text.
        binding.webView.settings.setUseWideViewPort(true)
        binding.webView.settings.setSupportZoom(true)
        binding.webView.settings.setBuiltInZoomControls(true)
        binding.webView.settings.setDisplayZoomControls(false)
        binding.webView.settings.setTextZoom(100)
        binding.webView.settings.setJavaScriptEnabled(true)
        binding.webView.settings.setDomStorageEnabled(true)
        binding.webView.settings.setAllowFileAccess(true)
        binding.webView.settings.setDatabaseEnabled(true)
        binding.webView.settings.setCacheMode(WebSettings.LOAD_DEFAULT)
        // Appends a marker to the stock user agent, so page requests and navigator.userAgent both
        // carry it.
        val ua = binding.webView.settings.userAgentString + " RR_MALL_Android"
        binding.webView.settings.userAgentString = ua

        // Page scripts reach MallJSInterface as window.nativeBridge, and only its
        // @JavascriptInterface methods can be called.
        binding.webView.addJavascriptInterface(MallJSInterface(), "nativeBridge")
        binding.webView.webViewClient = MallWebViewClient(this)

        // Skipped when no activity is attached; the WebView then keeps its default chrome client.
        activity?.let { activity ->
            val client =
                photoPickerWebViewClient ?: VideoWebChromeClient(activity, this).also {
                    photoPickerWebViewClient = it
                }
            binding.webView.webChromeClient = client
        }

        val toolbar =
            binding.root.findViewById<View>(R.id.common_toolbar)
        toolbar.visibility = if (showToolbar) View.VISIBLE else View.GONE
        if (showToolbar) {
            this.toolbar = toolbar as? Toolbar
            this.toolbar?.let { t ->
                val customMenuPoint = t.findViewById<ImageView>(R.id.custom_menu_point)
                // When the toolbar layout has a custom menu point, that point becomes the back
                // control. Otherwise a back-arrow navigation icon is used, and either way a tap
                // goes through the activity's back handling.
                if (customMenuPoint != null) {
                    customMenuPoint.visibility = View.VISIBLE
                    customMenuPoint.setOnClickListenerSafe { requireActivity().onBackPressed() }
                } else {
                    t.setNavigationIcon(R.drawable.selector_back_arrow)
                    t.setNavigationOnClickListener { requireActivity().onBackPressed() }
                }
            }
            setHintText("")
        }

        // watches global layout changes of the view
        if (!layoutListenerAdded) {
            layoutListenerAdded = true
            val resizeTarget = binding.toolbar
            // The helper holds the toolbar view and later its layout params, and the listener
            // receives it on every global layout pass.
            val layoutHelper = LayoutResizeHelper(12, false)
            layoutHelper.value = resizeTarget
            resizeTarget.viewTreeObserver.addOnGlobalLayoutListener(WebViewLayoutListener(layoutHelper, 1))
            layoutHelper.extra = resizeTarget.layoutParams
        }

        val bridge = binding.webView.jsBridge
        // Each registration locks the bridge object, so a registration cannot interleave with
        // other code that synchronizes on the same bridge while using dynamicHandlers.
        synchronized(bridge) {
            bridge.dynamicHandlers.put("scanQRCode", MallJsFunction(this, 0))
        }
        synchronized(bridge) {
            bridge.dynamicHandlers.put("updateContainerUIConfig", MallJsFunction(this, 1))
        }
        synchronized(bridge) {
            bridge.dynamicHandlers.put("getCurrentScene", MallJsFunction(this, 2))
        }
        synchronized(bridge) {
            bridge.dynamicHandlers.put("generalJumpPage", GeneralJumpPageFunction(this))
        }

        return binding.root
    }



    @SuppressLint("SetJavascriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs in the view lifecycle's scope, so collection ends with the view and a new view
        // starts a new collection.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewModel.events.collect(MallEventCollector(this@MallFragment))
        }

        if (context == null) {
            return
        }

        // Returns without loading when the fragment is detached or has no view.
        if (!isAdded || this.view == null || context == null) {
            return
        }
        val context = requireContext()
        binding.webView.visibility = View.VISIBLE
        val headers = HashMap<String, String>()
        // The headers apply only to this first request, not to later navigations inside the page.
        headers.put("Accept-Language", CountryData2.resolveLocale(context))
        // Kept in mUrl so getUSMallToken can compare the live page against this starting URL.
        mUrl = com.th3rdwave.safeareacontext.MallPageUrl.withColorMode(requireContext(), extraParam.toString())
        binding.webView.loadUrl(mUrl, headers)
    }

    @Keep
    inner class MallJSInterface :
        BaseJSInterface(requireContext()) {

        /**
         * Eleven names, each matching a bridge method defined below, so the page can probe for one
         * before calling it.
         */
        private val funNames = arrayListOf<String>().apply {
            add("getUSMallToken")
            add("statCommonData")
            add("setWebViewOriginY")
            add("hideTabBar")
            add("showTabBar")
            add("getStatusBarHeight")
            add("closeCurrentPage")
            add("openHelpAndFeedback")
            add("openProfilePage")
            add("openSettingPage")
            add("callNativeStatistics")
        }

        @JavascriptInterface
        fun hasHandler(name: String): Boolean {
            return funNames.contains(name)
        }

        @JavascriptInterface
        fun callNativeStatistics(params: String): Boolean {
            try {
                PluginFileResultHandler.reportStatistics(params)
                return true
            } catch (_: Exception) {
                return false
            }
        }

        @JavascriptInterface
        fun getUSMallToken(): String {
            // Only a page from the mall's own site (the site of the page loaded here) gets the token.
            if (!SmartWebView.isSameSite(pageUrl, mUrl)) return ""
            // A null token also reaches the page as an empty string, the same reply a page from
            // another site gets.
            return viewModel.getUSMallToken() ?: ""
        }

        @JavascriptInterface
        fun statCommonData(): String {
            return StatDataUtils.getCommonData()
        }

        @JavascriptInterface
        fun setWebViewOriginY(offset: Int) {
            // Bridge calls arrive on a WebView background thread, so the flag is set here while
            // the layout refresh is posted to the UI thread. For example, an offset of 0 or -20
            // means fullscreen, while 44 does not.
            isFullScreen = offset <= 0
            activity?.runOnUiThread {
                // skipped when the fragment is no longer attached
                if (isAdded) {
                    refreshLayout()
                }
            }
        }

        @JavascriptInterface
        fun hideTabBar() {

        }

        @JavascriptInterface
        fun showTabBar() {
        }

        @JavascriptInterface
        fun getStatusBarHeight(): String {
            // The status-bar height is converted from pixels to dp before it is passed along with
            // the JSON prefix and suffix pieces.
            return androidx.camera.camera2.internal.OooOO0O_2.OooO0oO(
                AppUiUtils.pxToDp(requireActivity().getStatusBarHeightValue()),
                "{\"height\":\"",
                "\"}"
            )
        }

        @JavascriptInterface
        fun closeCurrentPage() {
            // Posted to the UI thread because bridge calls arrive off it; the press then goes
            // through the activity's normal back handling.
            requireActivity().runOnUiThread { requireActivity().onBackPressed() }
        }

        @JavascriptInterface
        fun openHelpAndFeedback(): Boolean {
            try {
                // The number picks which native page opens. Each of these three openers returns
                // false, instead of throwing into the page, when opening fails.
                PluginFileResultHandler.openNativePage(requireActivity(), 1)
                return true
            } catch (_: Exception) {
                return false
            }
        }

        @JavascriptInterface
        fun openProfilePage(): Boolean {
            try {
                // Same pattern as openHelpAndFeedback, with page number 2.
                PluginFileResultHandler.openNativePage(requireActivity(), 2)
                return true
            } catch (_: Exception) {
                return false
            }
        }

        @JavascriptInterface
        fun openSettingPage(): Boolean {
            try {
                // Same pattern again, with page number 3.
                PluginFileResultHandler.openNativePage(requireActivity(), 3)
                return true
            } catch (_: Exception) {
                return false
            }
        }
    }

}
