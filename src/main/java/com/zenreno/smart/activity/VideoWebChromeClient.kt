/*
 * Chrome client for several web hosts, layered on the photo-picker client. The constructor used
 * fixes owner and mode: WebFragment gives 1, MallFragment 2 and WebContainerFragment 3, while an
 * OmniBaseActivity passes its mode explicitly, where 0 means BrowserActivity. When a page goes
 * full screen, onShowCustomView hides the owner's web container, shows its video frame holding the
 * page's view and sets an owner flag; onHideCustomView undoes this and posts an owner task 800 ms
 * later. Mode 3 leaves both to the superclass, and only mode 0 drives its own progress bar.
 */
package com.zenreno.smart.activity

import android.os.Handler
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.zenreno.smart.container.web.FragmentActionTask
import com.zenreno.smart.container.web.WebFragment
import com.zenreno.smart.fragment.DeferredFragmentAction
import com.zenreno.smart.fragment.MallFragment
import com.zenreno.smart.refactor.ui.OmniBaseActivity
import com.zenreno.smart.refactor.ui.webview.GeneralBrowserActivity
import com.zenreno.smart.refactor.ui.webview.MallJsRunnable
import com.zenreno.smart.widget.PhotoPickerWebChromeClient
import app.logging.Logger2

class VideoWebChromeClient : PhotoPickerWebChromeClient {
    
    /**
     * Selects the owner's type in every switch below. 0 casts owner to BrowserActivity and any
     * value outside 0 to 3 casts it to GeneralBrowserActivity, so a mismatched owner throws
     * ClassCastException.
     */
    val mode: Int
    val owner: Any?

    constructor(fragment: WebFragment, activity: FragmentActivity) : super(activity, fragment) {
        owner = fragment
        mode = 1
    }

    /**
     * The superclass gets no fragment for activity owners.
     */
    constructor(activity: OmniBaseActivity, mode: Int) : super(activity, null) {
        owner = activity
        this.mode = mode
    }

    constructor(activity: FragmentActivity, fragment: MallFragment) : super(activity, fragment) {
        owner = fragment
        mode = 2
    }

    constructor(activity: FragmentActivity, fragment: com.zenreno.smart.container.web.WebContainerFragment) : super(activity, fragment) {
        owner = fragment
        mode = 3
    }

    /** The web container's name for the file chooser's result. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) =
        handleFileChooserResult(requestCode, resultCode, data)



    /**
     * Modes 0, 1, 2 and the default swap the owner's views before the superclass call at the end.
     */
    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback?) {
        when (mode) {
            0 -> {
                val activity = owner as BrowserActivity
                activity.webViewContainer.visibility = View.GONE
                activity.webVideoView.visibility = View.VISIBLE
                activity.webVideoView.addView(view)
                // BrowserActivity.onBackPressed reads this, so the next back press clears it
                // instead of navigating the page.
                activity.customViewShown = true
            }
            1 -> {
                val fragment = owner as WebFragment
                Logger2.debug("WebContainer", "onShowCustomView [${fragment.customViewShown}]")
                // requireActivity() throws IllegalStateException when the fragment is detached,
                // before any view is touched.
                fragment.requireActivity()
                fragment.binding.webViewContainer.visibility = View.GONE
                fragment.binding.webVideoView.visibility = View.VISIBLE
                fragment.binding.webVideoView.addView(view)
                fragment.customViewShown = true
            }
            2 -> {
                val fragment = owner as MallFragment
                Logger2.debug("MallFragment", "onShowCustomView [${fragment.isPageLoaded}]")
                fragment.binding.webViewContainer.visibility = View.GONE
                fragment.binding.webVideoView.visibility = View.VISIBLE
                fragment.binding.webVideoView.addView(view)
                fragment.isPageLoaded = true
            }
            3 -> super.onShowCustomView(view, callback)
            else -> {
                val activity = owner as GeneralBrowserActivity
                Logger2.debug("GeneralBrowserActivity", "onShowCustomView [${activity.skipBackNavigation}]")
                activity.linearLayout.visibility = View.GONE
                activity.frameLayout.visibility = View.VISIBLE
                activity.frameLayout.addView(view)
                activity.skipBackNavigation = true
            }
        }
        super.onShowCustomView(view, callback)
    }

    /**
     * Each custom branch empties the video frame with removeAllViews, so the next full-screen view
     * starts from an empty frame.
     */
    override fun onHideCustomView() {
        when (mode) {
            0 -> {
                val activity = owner as BrowserActivity
                activity.webViewContainer.visibility = View.VISIBLE
                activity.webVideoView.visibility = View.GONE
                activity.webVideoView.removeAllViews()
                // Views are restored at once; the runnable with argument 1 follows 800 ms later on
                // the current thread's looper.
                Handler().postDelayed(BrowserActivityRunnable(activity, 1), 800L)
            }
            1 -> {
                val fragment = owner as WebFragment
                Logger2.debug("WebContainer", "onHideCustomView [${fragment.customViewShown}]")
                fragment.requireActivity()
                fragment.binding.webViewContainer.visibility = View.VISIBLE
                fragment.binding.webVideoView.visibility = View.GONE
                fragment.binding.webVideoView.removeAllViews()
                fragment.binding.contentLayout.postDelayed(FragmentActionTask(fragment, 1), 800L)
            }
            2 -> {
                val fragment = owner as MallFragment
                Logger2.debug("MallFragment", "onHideCustomView [${fragment.isPageLoaded}]")
                fragment.binding.webViewContainer.visibility = View.VISIBLE
                fragment.binding.webVideoView.visibility = View.GONE
                fragment.binding.webVideoView.removeAllViews()
                Handler().postDelayed(DeferredFragmentAction(fragment, 2), 800L)
            }
            3 -> super.onHideCustomView()
            else -> {
                val activity = owner as GeneralBrowserActivity
                Logger2.debug("GeneralBrowserActivity", "onHideCustomView [${activity.skipBackNavigation}]")
                activity.linearLayout.visibility = View.VISIBLE
                activity.frameLayout.visibility = View.GONE
                activity.frameLayout.removeAllViews()
                Handler().postDelayed(MallJsRunnable(activity, 2), 800L)
            }
        }
        super.onHideCustomView()
    }

    /**
     * Mode 0 hides its bar at 100 and otherwise shows it at the given value, so 40 shows the bar
     * at 40. Other modes leave progress to the superclass.
     */
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        when (mode) {
            0 -> {
                val activity = owner as BrowserActivity
                if (newProgress == 100) {
                    activity.progressBar.visibility = View.GONE
                } else {
                    activity.progressBar.visibility = View.VISIBLE
                    activity.progressBar.progress = newProgress
                }
            }
            else -> {
                super.onProgressChanged(view, newProgress)
            }
        }
    }
}
