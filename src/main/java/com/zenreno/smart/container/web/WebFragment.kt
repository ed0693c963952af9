package com.zenreno.smart.container.web

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenreno.smart.activity.VideoWebChromeClient
import com.zenreno.smart.fragment.BaseFragment
import com.zenreno.smart.refactor.extensions.getStatusBarHeight

/**
 * Web page of a container screen: loads the "url" argument in a SmartWebView and shows a page's
 * full-screen video in place of the page (VideoWebChromeClient mode 1).
 */
class WebFragment : BaseFragment() {

    /** The views of the page, built in code: the web area and the full-screen video frame. */
    class Binding(root: FrameLayout) {
        val root: FrameLayout = root
        val contentLayout = FrameLayout(root.context)
        val webViewContainer = FrameLayout(root.context)
        val webVideoView = FrameLayout(root.context)
        val webView = SmartWebView(root.context)

        init {
            val match = ViewGroup.LayoutParams.MATCH_PARENT
            webViewContainer.addView(webView, FrameLayout.LayoutParams(match, match))
            webVideoView.visibility = View.GONE
            contentLayout.addView(webViewContainer, FrameLayout.LayoutParams(match, match))
            contentLayout.addView(webVideoView, FrameLayout.LayoutParams(match, match))
            root.addView(contentLayout, FrameLayout.LayoutParams(match, match))
        }
    }

    private val bindingLazy = lazy { Binding(FrameLayout(requireContext())) }
    val binding: Binding get() = bindingLazy.value

    /** True while a page's full-screen video is shown; cleared a moment after it closes. */
    @JvmField
    var webReady = false

    var customViewShown: Boolean
        get() = webReady
        set(value) {
            webReady = value
        }

    private var chromeClient: VideoWebChromeClient? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun initViews() {
        if (chromeClient == null) {
            chromeClient = VideoWebChromeClient(this, requireActivity())
            binding.webView.webChromeClient = chromeClient
        }
        updateContentHeight()
        val url = arguments?.getString("url").orEmpty()
        if (url.isNotEmpty() && binding.webView.url == null) {
            binding.webView.loadUrl(url)
        }
    }

    /** Keeps the page below the status bar. */
    fun updateContentHeight() {
        val activity = activity ?: return
        val content = binding.contentLayout
        content.setPadding(content.paddingLeft, getStatusBarHeight(activity), content.paddingRight, content.paddingBottom)
        content.requestLayout()
    }

    override fun onBackPressed(): Boolean {
        if (!binding.webView.canGoBack()) {
            return false
        }
        // A back press right after a full-screen video only ends the video.
        if (!customViewShown) {
            binding.webView.goBack()
        }
        customViewShown = false
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        chromeClient?.handleFileChooserResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (bindingLazy.isInitialized()) {
            binding.webView.destroy()
        }
    }

    override fun viewName(): String = "WebContainer"
}
