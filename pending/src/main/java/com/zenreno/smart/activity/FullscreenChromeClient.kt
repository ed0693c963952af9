/*
 * Moves a web page's custom full-screen view into a separate video container and back, and drives
 * a progress bar, for four kinds of host picked by type: 0 for a WebPageHolder, 1 for a
 * WebContainer, 2 for a MallFragment and any other value for a GeneralBrowserActivity. The
 * fragment and container constructors fix type to 2 and 1. The first constructor takes type from
 * the caller, who must match it to the host because every branch casts host. Showing hides the
 * page container, adds the view to the video container and sets customViewShown. Hiding swaps the
 * containers back, empties the video container and posts a host runnable 800 ms later.
 */
package com.zenreno.smart.activity

import android.os.Handler
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.zenreno.smart.container.web.WebContainer
import com.zenreno.smart.container.web.WebContainerHideRunnable
import com.zenreno.smart.fragment.MallFragment
import com.zenreno.smart.fragment.MallFragmentRunnable
import com.zenreno.smart.refactor.ui.BaseActivity
import com.zenreno.smart.refactor.ui.webview.GeneralBrowserActivity
import com.zenreno.smart.refactor.ui.webview.WebViewRunnable
import com.zenreno.smart.widget.BaseWebChromeClient
import logging.Logger

class FullscreenChromeClient : BaseWebChromeClient {
    val type: Int
    /**
     * Typed Any so one field can hold an activity, a fragment or a container; each branch
     * smart-casts it before use.
     */
    val host: Any

    /**
     * Passes null where the other constructors pass the fragment or container to the base class;
     * with this constructor the type should be 0 or outside 1 and 2, since those branches cast
     * host to WebContainer or MallFragment.
     */
    constructor(host: BaseActivity, type: Int) : super(host, null) {
        this.host = host
        this.type = type
    }

    constructor(fragmentActivty: FragmentActivity, fragment: MallFragment) : super(fragmentActivty, fragment) {
        this.type = 2
        host = fragment
    }

    constructor(host: WebContainer, fragmentActivty: FragmentActivity) : super(fragmentActivty, host) {
        this.type = 1
        this.host = host
    }


    /* ************************** 全屏播放 *************************** */
    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        when (type) {
            0 -> {
                host as WebPageHolder
                host.mWebViewContainer.visibility = View.GONE
                host.mWebVideoView.visibility = View.VISIBLE
                host.mWebVideoView.addView(view)
                host.customViewShown = true
                super.onShowCustomView(view, callback)
            }

            1 -> {
                host as WebContainer
                Logger.log("WebContainer", "onShowCustomView [${host.customViewShown}]")
                // Only the WebContainer branch calls prepareCustomView, and it does so on both
                // show and hide.
                host.prepareCustomView()
                host.binding.webContainer.visibility = View.GONE
                host.binding.videoContainer.visibility = View.VISIBLE
                host.binding.videoContainer.addView(view)
                host.customViewShown = true
                super.onShowCustomView(view, callback)
            }

            2 -> {
                host as MallFragment
                Logger.log("MallFragment", "onShowCustomView [${host.customViewShown}]")
                host.binding.webContainer.visibility = View.GONE
                host.binding.videoContainer.visibility = View.VISIBLE
                host.binding.videoContainer.addView(view)
                host.customViewShown = true
                super.onShowCustomView(view, callback)
            }

            else -> {
                host as GeneralBrowserActivity
                Logger.log("GeneralBrowserActivity", "onShowCustomView [${host.customViewShown}]")
                host.mWebViewContainer.visibility = View.GONE
                host.mWebVideoView.visibility = View.VISIBLE
                host.mWebVideoView.addView(view)
                host.customViewShown = true
                super.onShowCustomView(view, callback)
            }
        }
    }

    override fun onHideCustomView() {
        when (type) {
            0 -> {
                host as WebPageHolder
                host.mWebViewContainer.visibility = View.VISIBLE
                host.mWebVideoView.visibility = View.GONE
                host.mWebVideoView.removeAllViews()
                // Handler() binds to the looper of the calling thread, so the runnable runs on
                // that thread 800 ms after the page is shown again.
                Handler().postDelayed(LinkSpan(host, 1), 800)
                super.onHideCustomView()
            }

            1 -> {
                host as WebContainer
                Logger.log("WebContainer", "onHideCustomView [${host.customViewShown}]")
                host.prepareCustomView()
                host.binding.webContainer.visibility = View.VISIBLE
                host.binding.videoContainer.visibility = View.GONE
                host.binding.videoContainer.removeAllViews()
                // Posted through the root view rather than a new Handler, so it runs on the view's
                // UI thread.
                host.binding.rootView.postDelayed(WebContainerHideRunnable(host, 1), 800)
                super.onHideCustomView()
            }

            2 -> {
                host as MallFragment
                Logger.log("MallFragment", "onHideCustomView [${host.customViewShown}]")
                host.binding.webContainer.visibility = View.VISIBLE
                host.binding.videoContainer.visibility = View.GONE
                host.binding.videoContainer.removeAllViews()
                Handler().postDelayed(MallFragmentRunnable(host, 2), 800)
                super.onHideCustomView()
            }

            else -> {
                host as GeneralBrowserActivity
                Logger.log("GeneralBrowserActivity", "onHideCustomView [${host.customViewShown}]")
                host.mWebViewContainer.visibility = View.VISIBLE
                host.mWebVideoView.visibility = View.GONE
                host.mWebVideoView.removeAllViews()
                Handler().postDelayed(WebViewRunnable(host, 2), 800)
                super.onHideCustomView()
            }
        }
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        when (type) {
            0 -> {
                host as WebPageHolder
                // At 100 the bar is hidden; below that it is shown with the value, so 40 shows a
                // bar at 40. Only type 0 has its own bar; other hosts defer to the base client.
                if (newProgress == 100) {
                    host.mProgress.visibility = View.GONE
                } else {
                    host.mProgress.visibility = View.VISIBLE
                    host.mProgress.progress = newProgress
                }
            }

            else -> {
                super.onProgressChanged(view, newProgress)
            }
        }
    }


}
