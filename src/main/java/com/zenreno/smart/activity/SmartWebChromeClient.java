/*
 * Handles WebView page-load progress and title callbacks according to the kind given at
 * construction. Kind 0 drives the progress bar of an AuthorizeWebViewActivity, and kind 1 reports
 * page titles to a SmartWebView. Each case casts the callback to its expected type, so a
 * mismatched pairing of kind and callback fails with a ClassCastException.
 */
package com.zenreno.smart.activity;

import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import android.util.Log;
import com.zenreno.smart.container.web.SmartWebView;

public final class SmartWebChromeClient extends WebChromeClient {
    public final int kind;
    public final KeyEvent.Callback callback;

    public SmartWebChromeClient(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.callback = callback;
    }

    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView webView, int i) {
        int i2 = this.kind;
        KeyEvent.Callback callback = this.callback;
        // Only kind 0 handles progress, and every other kind falls to the default WebChromeClient
        // behaviour.
        switch (i2) {
            case 0:
                // This throws at once if the WebView is null.
                webView.getClass();
                AuthorizeWebViewActivity authorizeWebViewActivity = (AuthorizeWebViewActivity) callback;
                // At 100 the bar is hidden. Any lower value, such as 40, makes it visible with its
                // progress set to 40, so the bar reappears when a new page starts loading.
                if (i == 100) {
                    int i3 = AuthorizeWebViewActivity.DEFAULT_STATE;
                    authorizeWebViewActivity.getBinding().progressBar.setVisibility(8);
                    return;
                }
                int i4 = AuthorizeWebViewActivity.DEFAULT_STATE;
                authorizeWebViewActivity.getBinding().progressBar.setVisibility(0);
                authorizeWebViewActivity.getBinding().progressBar.setProgress(i);
                return;
            default:
                super.onProgressChanged(webView, i);
                return;
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedTitle(WebView webView, String str) {
        int i = this.kind;
        KeyEvent.Callback callback = this.callback;
        // Only kind 1 logs the title and notifies the SmartWebView of the navigation change. Kind
        // 0 only runs the default behaviour.
        switch (i) {
            case 1:
                super.onReceivedTitle(webView, str);
                Log.i("SmartWebView", "Page title received: " + str);
                SmartWebView smartWebView = (SmartWebView) callback;
                int flag = SmartWebView.defaultFlag;
                smartWebView.notifyNavigationChanged(webView, str);
                return;
            default:
                super.onReceivedTitle(webView, str);
                return;
        }
    }
}
