/*
 * Holds the containers, JavaScript handlers, navigation listener and WebView pool for the discover
 * mall page, plus the current web view and chrome client. release tears all of this down in order.
 * It empties both containers, drops the current web view and chrome client, destroys every pooled
 * web view, and then clears the pool's records.
 */
package com.zenreno.smart.refactor.ui.discover;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.zenreno.smart.container.web.SmartWebView;
import com.zenreno.smart.container.web.functions.BridgeInfoFunction;
import pool.WebViewPool;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class DiscoverMallWebHolder {
    /**
     * Set to true by the chrome client when a full-screen custom view is shown.
     */
    public boolean customViewShown;
    public final Fragment host;
    public final WebViewPool webViewCache;
    public final DiscoverMallJsHandler primaryHandler;
    public final DiscoverMallJsHandler secondaryHandler;
    public final BridgeInfoFunction jsFunctions;
    public final FrameLayout contentContainer;
    public final SmartWebView.NavigationListener listener;
    public final FrameLayout customViewContainer;

    public DiscoverMallWebHolder(Fragment host, FrameLayout contentContainer, FrameLayout customViewContainer, WebViewPool webViewCache,
            DiscoverMallJsHandler primaryHandler, DiscoverMallJsHandler secondaryHandler, BridgeInfoFunction jsFunctions, SmartWebView.NavigationListener listener) {
        // A null pool throws NullPointerException here rather than later in release.
        webViewCache.getClass();
        this.host = host;
        this.contentContainer = contentContainer;
        this.customViewContainer = customViewContainer;
        this.webViewCache = webViewCache;
        this.primaryHandler = primaryHandler;
        this.secondaryHandler = secondaryHandler;
        this.jsFunctions = jsFunctions;
        this.listener = listener;
    }

    public final void release() {
        this.contentContainer.removeAllViews();
        this.customViewContainer.removeAllViews();
        this.webView = null;
        this.webShell = null;
        // Web views are detached from the containers before they are destroyed. The pool's map
        // must be a LinkedHashMap, otherwise this cast throws.
        WebViewPool cache = this.webViewCache;
        LinkedHashMap webViews = (LinkedHashMap) cache.webViews;
        Collection values = webViews.values();
        values.getClass();
        for (SmartWebView smartWebView : (Collection<SmartWebView>) values) {
            smartWebView.destroy();
        }
        webViews.clear();
        cache.loadedUrls.clear();
    }

    public SmartWebView webView;
    public DiscoverMallWebChromeClient webShell;
}
