/*
 * A WebView that shows status views in its parent. Each loadUrl or reload adds a loading view, a
 * failed main-frame request hides the page behind an error view that reloads when tapped, and a
 * finished page removes both. These views are attached only when the parent is a FrameLayout or
 * ConstraintLayout. setWebViewClient and setWebChromeClient wrap the caller's client, so its
 * overridden callbacks still reach it while DayNightWebViewClient reacts to page finish and
 * errors. isError is cleared at each load start and keeps a finish that follows an error from
 * removing the error view.
 */
package com.zenreno.smart.widget

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ImageTextItemBinding
import app.ui.binding.TextItemBinding
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.utils.AppUiUtils

open class DayNightWebView : WebView {
  /**
   * Inflated lazily on the first load, using the parent at that moment. Its label is hidden.
   */
  private val mLoadingView by lazy {
    val loadingView =
      TextItemBinding.inflate(
        LayoutInflater.from(context),
        parent as? ViewGroup
      )
    loadingView.label.visibility = View.GONE
    loadingView
  }

  /**
   * Lazily inflated error item showing the network error icon and the pull-to-refresh error label.
   */
  private val mErrorView by lazy {
    val errorView =
      ImageTextItemBinding.inflate(
        LayoutInflater.from(context),
        parent as? ViewGroup
      )
    errorView.icon.setImageResource(R.drawable.network_error)
    errorView.label.setText(R.string.pull_to_refresh_error_label)
    errorView
  }

  /**
   * True after a page finished without an error; showErrorView clears it.
   */
  @JvmField
  var loadSuccess = false

  @JvmField
  internal val logTag = "DayNightWebView"

  /**
   * Set by showErrorView and cleared at each load start. While it is true, hideStatusViews leaves
   * the error view and the invisible page in place.
   */
  private var isError = false

  /**
   * All three constructors do the same setup: the view is made visible and given the
   * backgroundColorPrimary theme colour as its background.
   */
  constructor(context: Context) : super(context) {
    visibility = VISIBLE
    setBackgroundColor(AppUiUtils.getThemeColor(this.context, R.attr.backgroundColorPrimary, 0))
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    visibility = VISIBLE
    setBackgroundColor(AppUiUtils.getThemeColor(this.context, R.attr.backgroundColorPrimary, 0))
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    visibility = VISIBLE
    setBackgroundColor(AppUiUtils.getThemeColor(this.context, R.attr.backgroundColorPrimary, 0))
  }


  /**
   * Does nothing when there is no parent, and only logs a warning for an unsupported parent.
   */
  private fun showLoadingView() {
    val thisParentView = parent as? ViewGroup
    if (thisParentView != null) {
      if (thisParentView is FrameLayout || thisParentView is ConstraintLayout) {
        mLoadingView.root.visibility = View.VISIBLE
        (mLoadingView.root.parent as? ViewGroup)?.removeView(mLoadingView.root)
        // Detaching from any earlier parent first is needed because a view can have only one
        // parent. Being added last places the status view over the WebView in a FrameLayout.
        thisParentView.addView(mLoadingView.root)
      } else {
        Log.w(logTag, "DayNightWebView must wrapped with FrameLayout or ConstraintLayout")
      }
    }
  }

  private fun showErrorView() {
    isError = true
    // INVISIBLE rather than GONE, so the WebView keeps its layout space while the error view
    // shows.
    visibility = INVISIBLE
    val thisParentView = parent as? ViewGroup
    if (thisParentView != null) {
      if (thisParentView is FrameLayout || thisParentView is ConstraintLayout) {
        mErrorView.root.visibility = View.VISIBLE
        (mErrorView.root.parent as? ViewGroup)?.removeView(mErrorView.root)
        // A tap calls this class's reload, which clears isError and shows the loading view again.
        mErrorView.root.setClickAction {
          reload()
        }
        thisParentView.addView(mErrorView.root)
      } else {
        Log.w(logTag, "DayNightWebView must wrapped with FrameLayout or ConstraintLayout")
        return
      }
    }

    // Reached when the error view was attached or there was no parent; an unsupported parent
    // returns before this line.
    loadSuccess = false
  }

  /**
   * Uses request.isForMainFrame when a request is given. Otherwise the URL counts as main-frame if
   * it is blank, absent, or equal to the current or original URL; for example, a null request with
   * url "" gives true.
   */
  private fun isMainFrameRequest(request: WebResourceRequest? = null, url: String? = null): Boolean {
    return request?.isForMainFrame ?: run {
      val targetUrl = url ?: ""
      targetUrl.isBlank() || targetUrl == this.url || targetUrl == this.originalUrl
    }
  }


  /**
   * Does nothing after an error, so a finish that follows a failure keeps the error view.
   * Otherwise it removes both status views and shows the page.
   */
  private fun hideStatusViews() {
    if (!isError) {
      // hide mErrorView
      (mErrorView.root.parent as? ViewGroup)?.removeView(mErrorView.root)
      if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
      }
      loadSuccess = true
      (mLoadingView.root.parent as? ViewGroup)?.removeView(mLoadingView.root)
    }
  }

  /**
   * Final in this open class, so subclasses cannot skip resetting isError and showing the loading
   * view before a load.
   */
  final override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
    isError = false // 开始加载的时候将isError设为false
    showLoadingView()
    super.loadUrl(url, additionalHttpHeaders)
  }

  final override fun reload() {
    isError = false
    showLoadingView()
    super.reload()
  }

  /**
   * A null client is passed through unwrapped. A non-null client receives only the four forwarded
   * callbacks, and every other callback falls back to the WebChromeClient defaults.
   */
  override fun setWebChromeClient(client: WebChromeClient?) {
    val dayNightWebChromeClient = client?.run { ForwardingWebChromeClient(this) }
    super.setWebChromeClient(dayNightWebChromeClient)
  }

  /**
   * Every client is wrapped, so DayNightWebViewClient handles page finish and errors after the
   * caller's client has seen them.
   */
  override fun setWebViewClient(client: WebViewClient) {
    super.setWebViewClient(DayNightWebViewClient(client))
  }

  final override fun loadUrl(url: String) {
    isError = false // 开始加载的时候将isError设为false
    showLoadingView()
    super.loadUrl(url)
  }

  /**
   * Example for isMainFrameRequest: mask 3 drops both arguments, so the URL check sees an empty
   * string and returns true.
   */
  companion object {
    /** Accessors for the top-level DayNightWebViewClient and ForwardingWebChromeClient. */
    @JvmStatic
    fun getLoadingViewOf(view: DayNightWebView): TextItemBinding = view.mLoadingView

    /** [mask] bit 1 drops [request], bit 2 drops [url], as when the argument is left out. */
    @JvmStatic
    fun isMainFrameRequest(view: DayNightWebView, request: WebResourceRequest?, url: String?, mask: Int): Boolean =
      view.isMainFrameRequest(if (mask and 1 != 0) null else request, if (mask and 2 != 0) null else url)

    @JvmStatic
    fun showErrorView(view: DayNightWebView) = view.showErrorView()

    @JvmStatic
    fun hideStatusViews(view: DayNightWebView) = view.hideStatusViews()
  }

  /**
   * Overrides only progress, title, file chooser and permission requests, and passes each one to
   * the wrapped client.
   */
  private inner class ForwardingWebChromeClient(private val delegate: WebChromeClient) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
      delegate.onProgressChanged(view, newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
      delegate.onReceivedTitle(view, title)
    }

    override fun onShowFileChooser(
      webView: WebView?,
      filePathCallback: ValueCallback<Array<Uri>>?,
      fileChooserParams: FileChooserParams?
    ): Boolean {
      return delegate.onShowFileChooser(webView, filePathCallback, fileChooserParams)
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
      delegate.onPermissionRequest(request)
    }
  }

  /**
   * Each overridden callback passes to the wrapped client first, and this view's status-view
   * handling runs afterwards.
   */
  private inner class DayNightWebViewClient(private val delegate: WebViewClient) : WebViewClient() {
    @RequiresApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
      return delegate.shouldOverrideUrlLoading(view, request)
    }

    @Suppress("deprecation")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
      return delegate.shouldOverrideUrlLoading(view, url)
    }

    override fun shouldInterceptRequest(
      view: WebView?,
      request: WebResourceRequest?
    ): WebResourceResponse? {
      return delegate.shouldInterceptRequest(view, request)
    }

    override fun onLoadResource(view: WebView?, url: String?) {
      delegate.onLoadResource(view, url)
    }

    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
      delegate.onFormResubmission(view, dontResend, resend)
    }

    /**
     * The delegate runs before the status views are removed, and hideStatusViews then does nothing
     * if an error was recorded.
     */
    override fun onPageFinished(view: WebView, url: String) {
      super.onPageFinished(view, url)
      delegate.onPageFinished(view, url)
      (view as? DayNightWebView)?.hideStatusViews()
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
      super.onPageStarted(view, url, favicon)
      delegate.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
      super.onReceivedError(view, request, error)
      delegate.onReceivedError(view, request, error)
      // Only main-frame failures show the error view, so a failed subresource leaves the page
      // visible. This calls the outer view's isMainFrameRequest, which compares against that
      // view's own URLs.
      if (isMainFrameRequest(request)) {
        (view as? DayNightWebView)?.showErrorView()
      }
    }

    @Suppress("deprecation")
    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
      super.onReceivedError(view, errorCode, description, failingUrl)
      delegate.onReceivedError(view, errorCode, description, failingUrl)
      // The legacy callback has no request, so failingUrl is compared with the view's current and
      // original URLs.
      if (isMainFrameRequest(null, failingUrl)) {
        (view as? DayNightWebView)?.showErrorView()
      }
    }

    /**
     * Does not call super, so handling of the SSL error rests with the delegate.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
      delegate.onReceivedSslError(view, handler, error)
    }

    /**
     * HTTP error responses are only forwarded and never show the error view.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
      super.onReceivedHttpError(view, request, errorResponse)
      delegate.onReceivedHttpError(view, request, errorResponse)
    }

    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
      return delegate.shouldOverrideKeyEvent(view, event)
    }
  }
}
