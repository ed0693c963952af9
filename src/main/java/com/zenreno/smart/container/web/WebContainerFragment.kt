/*
 * Hosts a web page in a fragment: it inflates a top bar and a web view, registers a JavaScript
 * interface and two named bridge handlers, then loads the "url" argument with an Accept-Language
 * header. The top bar's visibility follows topBarHidden, which setStatusBarVisible sets and
 * updateTopBarHeight applies on resume, on dark mode change and on each visibility change. Back
 * presses step through the web history first, and activity results go to the chrome client.
 */
package com.zenreno.smart.container.web

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.zenreno.smart.R
import com.zenreno.smart.activity.RequestConstants
import com.zenreno.smart.activity.ResultHandler
import com.zenreno.smart.activity.VideoWebChromeClient as SmartWebChromeClient
import com.zenreno.smart.fragment.BaseFragment
import com.zenreno.smart.refactor.extensions.topBarHeight
import com.zenreno.smart.utils.ToastUtil as ToastUtils
import com.zenreno.smart.utils.darkModeFlag
import contract.ObserveFlowCollector7
import app.ui.binding.WebContainerBinding
import kotlin.coroutines.Continuation
import locale.LanguageUtils

class WebContainerFragment : BaseFragment(),
    StatusBarController {

    /**
     * Read each time the top bar is laid out; false keeps the bar shown.
     */
    private var topBarHidden = false
    /**
     * Created once in onViewCreated and kept so onActivityResult can forward results to it.
     */
    private var chromeClient: SmartWebChromeClient? = null
    private var pendingContinuation: Continuation<*>? = null

    // Inflates the layout and binds its required child views.
    private val binding by lazy {
        val root = layoutInflater.inflate(2131493039, null, false)
        // Holds the ID being looked up, so the exception below names the first view that was
        // missing.
        var id = 2131296583
        // Each lookup must return a view before the next is tried; a null at any step falls
        // through to the exception.
        val container = kotlin.reflect.full.OooO00o.OooOOOO(2131296583, root) as FrameLayout?
        if (container != null) {
            id = 2131296584
            val contentLayout = kotlin.reflect.full.OooO00o.OooOOOO(2131296584, root) as ConstraintLayout?
            if (contentLayout != null) {
                id = 2131297343
                val topBar: View? = kotlin.reflect.full.OooO00o.OooOOOO(2131297343, root)
                if (topBar != null) {
                    id = 2131297493
                    val webview = kotlin.reflect.full.OooO00o.OooOOOO(2131297493, root) as SmartWebView?
                    if (webview != null) {
                        return@lazy WebContainerBinding(
                            root as FrameLayout,
                            container,
                            contentLayout,
                            topBar,
                            webview
                        )
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private var loaded = false

    // BaseFragment's abstract initViews: this page sets its views up in onViewCreated.
    override fun initViews() {}

    override fun onResume() {
        super.onResume()
        // Reapplies topBarHidden and the computed height each time the page returns to the
        // foreground.
        updateTopBarHeight()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webview.apply {
            // The page reaches MallJsInterface under the name nativeBridge.
            addJavascriptInterface(MallJsInterface(this, this@WebContainerFragment), "nativeBridge")

            val scanHandler = ScanQrCodeHandler(this@WebContainerFragment)
            // Writes to the handler map take the lock on jsBridge; the key is the handler's name.
            synchronized(jsBridge) {
                jsBridge.handlers["scanQRCode"] = scanHandler
            }

            val uiConfigHandler = ContainerUiConfigHandler(view, this@WebContainerFragment)
            synchronized(jsBridge) {
                jsBridge.handlers["updateContainerUIConfig"] = uiConfigHandler
            }
        }

        // The null check keeps a single chrome client if the view is created again for the same
        // fragment instance.
        if (chromeClient == null) {
            chromeClient = SmartWebChromeClient(requireActivity(), this)
            binding.webview.webChromeClient = chromeClient
        }

        // These headers go only with this first load.
        val additionalHeaders: MutableMap<String, String> = HashMap()
        additionalHeaders["Accept-Language"] = LanguageUtils.acceptLanguage(requireContext())

        // Without a "url" argument nothing is loaded; otherwise the URL is passed through
        // withColorMode, both forms are logged, and the result is stored in mallUrl and loaded.
        arguments?.getString("url")?.let {
            app.logging.Logger2.d("WebContainerFragment", "origin url: $it")
            val url = com.th3rdwave.safeareacontext.MallPageUrl.withColorMode(view.context, it)
            app.logging.Logger2.d("WebContainerFragment", "load url: $url")
            binding.webview.mallUrl = url
            binding.webview.loadUrl(url, additionalHeaders)
        }
    }

    override fun setStatusBarVisible(visible: Boolean) {
        topBarHidden = !visible
        // When not added, topBarHidden is still stored and is applied on the next onResume;
        // runOnUiThread lets callers on other threads use this.
        if (isAdded) {
            activity?.runOnUiThread {
                updateTopBarHeight()
            }
        }
    }

    private fun updateTopBarHeight() {
        binding.topBar.apply {
            // The bar is hidden when topBarHidden is true, and its height is recomputed from the
            // activity either way.
            isVisible = !topBarHidden

            updateLayoutParams {
                height = topBarHeight(requireActivity())
            }
        }
    }


    override fun onBackPressed(): Boolean {
        // Returns true when the web view had history and stepped back; false leaves the back press
        // to the caller.
        val canGoBack = if (binding.webview.canGoBack()) {
            binding.webview.goBack()
            true
        } else false
        return canGoBack
    }

    override fun onDarkModeChanged() {
        // Passes the dark mode flag to the page's appNoticeDarkMode function, then recomputes the
        // top bar.
        val darkMode = darkModeFlag(this)
        binding.webview.evaluateJavascript("javascript:appNoticeDarkMode($darkMode)", null)
        updateTopBarHeight()
    }

    /**
     * Unlike updateTopBarHeight, this uses the caller's height instead of the computed one.
     */
    override fun setTopBarHeight(height: Int) {
        binding.topBar.apply {
            isVisible = !topBarHidden
            updateLayoutParams {
                this.height = height
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Touching binding here inflates the layout on first access; later uses of binding reuse
        // the same views.
        androidx.camera.camera2.internal.SystemBarsBottomPadding(9, binding.contentLayout)
        return binding.root
    }

    override fun viewName(): String = "WebContainer"

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            RequestConstants.REQUEST_CODE -> {

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The web view is destroyed only with the fragment itself, not when its view goes away.
        binding.webview.destroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every activity result to the chrome client, if one was created.
        chromeClient?.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Declared as a property, so it is registered during fragment construction as
     * registerForActivityResult requires; a null or empty result shows the no-permission toast,
     * otherwise it goes to ResultHandler.
     */
    private val permissionLauncher =
        registerForActivityResult(ObserveFlowCollector7()) { act ->
            if (act.isNullOrEmpty()) {
                ToastUtils.show(requireContext(), R.string.failed_due_to_no_permisson)
            } else {
                ResultHandler.handleResult<Any>(requireActivity(), act)
            }
        }

    companion object {
        const val defaultFlag = 0
    }
}
