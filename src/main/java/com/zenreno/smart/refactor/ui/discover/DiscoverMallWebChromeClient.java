/*
 * Handles WebView chrome events for the discover mall page. When a full-screen custom view is
 * shown, it replaces the holder's content container, and it is removed again when hidden. Page
 * titles are passed to the SmartWebView's notifyNavigationChanged. The holder's customViewShown
 * flag is logged on each swap and set when a view is shown. Every override also calls super, so
 * PhotoPickerWebChromeClient behaviour is kept.
 */
package com.zenreno.smart.refactor.ui.discover;

import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import android.util.Log;
import com.google.android.material.sidesheet.OooO_2;
import com.zenreno.smart.container.web.SmartWebView;
import com.zenreno.smart.widget.PhotoPickerWebChromeClient;

import app.logging.Logger2;

public final class DiscoverMallWebChromeClient extends PhotoPickerWebChromeClient {
    public final DiscoverMallWebHolder holder;
    public final SmartWebView webView;

    public DiscoverMallWebChromeClient(SmartWebView smartWebView, DiscoverMallWebHolder discoverMallWebHolder, FragmentActivity owner, Fragment host) {
        super(owner, host);
        this.webView = smartWebView;
        this.holder = discoverMallWebHolder;
    }

    @Override
    public final void onHideCustomView() {
        DiscoverMallWebHolder discoverMallWebHolder = this.holder;
        Logger2.debug("DiscoverMallWebShell", "onHideCustomView [" + discoverMallWebHolder.customViewShown + "]");
        discoverMallWebHolder.contentContainer.setVisibility(View.VISIBLE);
        FrameLayout customViewContainer = discoverMallWebHolder.customViewContainer;
        // Hides and empties the custom view container so the full-screen view is not kept
        // attached.
        customViewContainer.setVisibility(View.GONE);
        customViewContainer.removeAllViews();
        // Schedules a task with the holder 800 ms later, on a Handler bound to the current
        // thread's looper.
        new Handler().postDelayed(new OooO_2(discoverMallWebHolder, 16), 800L);
        super.onHideCustomView();
    }

    @Override
    public final void onReceivedTitle(WebView webView, String str) {
        super.onReceivedTitle(webView, str);
        Log.i("DiscoverMallWebShell", "onReceivedTitle: " + str);
        SmartWebView smartWebView = this.webView;
        // Passes the web view itself along with the new title.
        smartWebView.notifyNavigationChanged(smartWebView, str);
    }

    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        DiscoverMallWebHolder discoverMallWebHolder = this.holder;
        Logger2.debug("DiscoverMallWebShell", "onShowCustomView [" + discoverMallWebHolder.customViewShown + "]");
        discoverMallWebHolder.contentContainer.setVisibility(View.GONE);
        FrameLayout customViewContainer = discoverMallWebHolder.customViewContainer;
        customViewContainer.setVisibility(View.VISIBLE);
        customViewContainer.addView(view);
        // The flag is set only after the view is added, so the log line above shows its prior
        // value.
        discoverMallWebHolder.customViewShown = true;
        super.onShowCustomView(view, customViewCallback);
    }
}
