/*
 * Extends WebView so that each load shows a loading overlay and a failure can show an error
 * overlay with a retry action. Both overlays are added into the parent FrameLayout or
 * ConstraintLayout. Every load entry point clears errorShown and loadErrored and then shows the
 * loading view. showErrorView hides the page and adds the error view, and hideErrorAndLoading
 * removes the overlays unless an error was shown. Web and chrome clients set on this view are
 * wrapped together with a reference back to it.
 */
package com.zenreno.smart.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ImageTextItemBinding
import app.ui.binding.TextItemBinding
import com.zenreno.smart.R
import com.zenreno.smart.container.web.JsBridge
import com.zenreno.smart.container.web.JsFunctionRegistry
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.utils.getThemeColor

class MallDayNightWebView : WebView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Cleared at the start of every load; this class never sets it to true itself.
     */
    @JvmField
    var loadErrored = false

    /**
     * show error layout => error = true
     * start a new load => error = false
     */
    var errorShown = false

    /**
     * load success => true
     */
    @JvmField
    var loadSuccess = false

    /**
     * Registered in init under the name smartBridge, so page scripts reach it as
     * window.smartBridge.
     */
    val jsBridge = JsBridge(this, JsFunctionRegistry.functionMap)

    init {
        this.visibility = VISIBLE
        setBackgroundColor(context.getThemeColor(R.attr.app_common_page_bg, 0))
        addJavascriptInterface(jsBridge, "smartBridge")
    }

    /**=====================================**/
    /** Error View **/
    private val mErrorView: ImageTextItemBinding by lazy { createErrorView(this) }

    /**
     * If the current WebView is wrapped by a FrameLayout
     * or a ConstraintLayout widget, add an error View
     * to its parent view and set visibility to visible.
     */
    fun showErrorView() {
        // Set first so that a later hideErrorAndLoading leaves the error view in place. The page
        // is hidden with INVISIBLE even when the parent is unsupported.
        this.errorShown = true
        this.visibility = INVISIBLE
        (parent as? ViewGroup)?.let { parent ->
            if (parent is FrameLayout || parent is ConstraintLayout) {
                mErrorView.root.visibility = VISIBLE
                ((mErrorView.root.parent) as? ViewGroup)?.removeView(mErrorView.root)
                // Retrying goes through the overridden reload, which clears errorShown so that the
                // next hideErrorAndLoading removes this view.
                mErrorView.root.setClickAction { reload() }
                // It was first detached from any earlier parent, because addView throws if the
                // child already has one. Being added last, it draws above the WebView.
                parent.addView(mErrorView.root)
            } else {
                Log.w("MallDayNightWebView", "MallDayNightWebView must wrapped with FrameLayout or ConstraintLayout")
                // Returning here leaves loadSuccess unchanged. With no parent at all, the let is
                // skipped and loadSuccess still becomes false.
                return
            }
        }
        this.loadSuccess = false
    }

    /** =================== Loading View ===================== **/
    private val mLoadingView: TextItemBinding by lazy { createLoadingView(this) }

    /**
     * Detaching before adding keeps repeated calls from adding a second copy of the loading view.
     */
    fun showLoadingView() {
        (parent as? ViewGroup)?.let { parent ->
            if (parent is FrameLayout || parent is ConstraintLayout) {
                mLoadingView.root.visibility = VISIBLE
                ((mLoadingView.root.parent) as? ViewGroup)?.removeView(mLoadingView.root)
                parent.addView(mLoadingView.root)
            } else {
                Log.w("MallDayNightWebView", "MallDayNightWebView must wrapped with FrameLayout or ConstraintLayout")
            }
        }
    }

    /**
     * While errorShown is true, neither overlay is removed and loadSuccess is untouched. Reading
     * either lazy overlay here inflates it if it was never created.
     */
    fun hideErrorAndLoading() {
        // Keep the error view if an error was shown during this load.
        if (!errorShown) {
            (mErrorView.root.parent as? ViewGroup)?.removeView(mErrorView.root)
            if (this.visibility != VISIBLE) {
                this@MallDayNightWebView.visibility = VISIBLE
            }
            this.loadSuccess = true
            (mLoadingView.root.parent as? ViewGroup)?.removeView(mLoadingView.root)
        }
    }

    /**
     * Flags are reset and the overlay is shown before the load starts, so callbacks for this load
     * see fresh state.
     */
    override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {
        errorShown = false
        loadErrored = false
        showLoadingView()
        super.loadUrl(url, additionalHttpHeaders)
    }

    override fun reload() {
        errorShown = false
        loadErrored = false
        showLoadingView()
        super.reload()
    }

    override fun loadUrl(url: String) {
        errorShown = false
        loadErrored = false
        showLoadingView()
        super.loadUrl(url)
    }

    /**
     * It resets the flags and shows loading, then reload does the same again; the loading view
     * still ends up added only once.
     */
    @JvmField
    val reloadTask = Runnable {
        errorShown = false
        loadErrored = false
        showLoadingView()
        reload()
    }

    override fun setWebViewClient(client: WebViewClient) {
        // Every client is replaced by a MallWebViewClient that receives this view and the given
        // client.
        super.setWebViewClient(MallWebViewClient(this, client))
    }

    override fun setWebChromeClient(client: WebChromeClient?) {
        // A null client is passed through unchanged; any other client is wrapped together with
        // this view.
        super.setWebChromeClient(client?.let { ForwardingWebChromeClient(this, it, 1) })
    }

    /** Static **/
    companion object{
        /** Stability flag of the class for Compose callers (0: not stable). */
        const val STABLE = 0

        /** The loading view of [webView], for MallWebViewClient. */
        @JvmStatic
        fun loadingViewOf(webView: MallDayNightWebView): TextItemBinding = webView.mLoadingView

        /**
         * Create Loading Layout
         */
        fun createLoadingView(webView: MallDayNightWebView): TextItemBinding {
            return TextItemBinding.inflate(
                LayoutInflater.from(webView.context),
                webView.parent as? ViewGroup
            ).apply {
                // The label is hidden, so the loading layout shows without text.
                label.visibility = View.GONE
            }
        }

        /**
         * Create Error Layout
         */
        fun createErrorView(webView: MallDayNightWebView): ImageTextItemBinding {
            return ImageTextItemBinding.inflate(
                LayoutInflater.from(webView.context),
                webView.parent as? ViewGroup
            ).apply {
                icon.setImageResource(R.drawable.ic_no_net_shadow_svg)
                label.setText(R.string.http_host_not_find_error)
            }
        }
    }
}
