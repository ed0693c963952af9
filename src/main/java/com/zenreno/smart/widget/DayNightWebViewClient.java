/*
 * Wraps another WebViewClient and forwards each callback it overrides to that client, calling the
 * wrapped client first. On a few callbacks it then adds loading and error handling for a
 * DayNightWebView. A page start clears the view's loadSuccess flag and detaches its loading view
 * from whatever parent holds it. For failures that DayNightWebView.isMainFrameRequest accepts, the
 * error is logged under the view's logTag and the error view is shown. HTTP errors take that path
 * only for status 404 or 500.
 */
package com.zenreno.smart.widget;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.logging.Logger2;

public final class DayNightWebViewClient extends WebViewClient {
    /**
     * This delegate receives every overridden call, and its return values are passed back
     * unchanged.
     */
    public final WebViewClient client;
    public final DayNightWebView dayNightWebView;

    public void onPageCommitVisible(WebView webView, String str) {
        this.client.onPageCommitVisible(webView, str);
    }

    public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        this.client.onReceivedClientCertRequest(webView, clientCertRequest);
    }

    public void onReceivedLoginRequest(WebView webView, String str, String str2, String str3) {
        this.client.onReceivedLoginRequest(webView, str, str2, str3);
    }

    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        return this.client.onRenderProcessGone(webView, renderProcessGoneDetail);
    }

    public void onSafeBrowsingHit(WebView webView, WebResourceRequest webResourceRequest, int i, SafeBrowsingResponse safeBrowsingResponse) {
        this.client.onSafeBrowsingHit(webView, webResourceRequest, i, safeBrowsingResponse);
    }

    public DayNightWebViewClient(DayNightWebView dayNightWebView, WebViewClient client) {
        this.dayNightWebView = dayNightWebView;
        this.client = client;
    }

    public void doUpdateVisitedHistory(WebView webView, String str, boolean z) {
        this.client.doUpdateVisitedHistory(webView, str, z);
    }

    public void onFormResubmission(WebView webView, Message message, Message message2) {
        this.client.onFormResubmission(webView, message, message2);
    }

    public void onLoadResource(WebView webView, String str) {
        this.client.onLoadResource(webView, str);
    }

    public void onPageFinished(WebView webView, String str) {
        this.client.onPageFinished(webView, str);
    }

    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        this.client.onPageStarted(webView, str, bitmap);
        // Each new page starts with loadSuccess false, whatever the previous load left there.
        this.dayNightWebView.loadSuccess = false;
        // Detach the loading view from its current parent, if any.
        ViewParent parent = DayNightWebView.getLoadingViewOf(this.dayNightWebView).rootView.getParent();
        ViewGroup viewGroup = null;
        // getParent may return null or a parent that is not a ViewGroup. Only a ViewGroup parent
        // can remove the view, so in those other cases nothing is detached.
        if (parent instanceof ViewGroup) {
            viewGroup = (ViewGroup) parent;
        }
        if (viewGroup != null) {
            viewGroup.removeView(DayNightWebView.getLoadingViewOf(this.dayNightWebView).rootView);
        }
    }

    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        this.client.onReceivedError(webView, webResourceRequest, webResourceError);
        // The request-based overload passes the request with mode 2. The legacy overload below
        // passes only the URL string with mode 1. The error is logged and the error view shown
        // only when this check is true.
        if (DayNightWebView.isMainFrameRequest(this.dayNightWebView, webResourceRequest, null, 2)) {
            // A null error or request appears as "null" in the log message.
            Logger2.logError(this.dayNightWebView.logTag, "onReceivedError [" + (webResourceError != null ? Integer.valueOf(webResourceError.getErrorCode()) : null) + "] " + (webResourceRequest != null ? webResourceRequest.getUrl() : null));
            DayNightWebView.showErrorView(this.dayNightWebView);
        }
    }

    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String str, String str2) {
        this.client.onReceivedHttpAuthRequest(webView, httpAuthHandler, str, str2);
    }

    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        Integer num = null;
        this.client.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        if (webResourceResponse != null) {
            num = Integer.valueOf(webResourceResponse.getStatusCode());
        }
        if (DayNightWebView.isMainFrameRequest(this.dayNightWebView, webResourceRequest, null, 2)) {
            // Returns early unless the status is exactly 404 or 500. For example, 403 or a null
            // response returns here, while 500 goes on to log and show the error view.
            if ((num == null || 404 != num.intValue()) && (num == null || 500 != num.intValue())) {
                return;
            }
            Logger2.logError(this.dayNightWebView.logTag, "onReceivedHttpError [" + num + "] " + (webResourceRequest != null ? webResourceRequest.getUrl() : null));
            DayNightWebView.showErrorView(this.dayNightWebView);
        }
    }

    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        this.client.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    public void onScaleChanged(WebView webView, float f, float f2) {
        this.client.onScaleChanged(webView, f, f2);
    }

    public void onTooManyRedirects(WebView webView, Message message, Message message2) {
        this.client.onTooManyRedirects(webView, message, message2);
    }

    public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
        this.client.onUnhandledKeyEvent(webView, keyEvent);
    }

    public WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        return this.client.shouldInterceptRequest(webView, str);
    }

    public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        return this.client.shouldOverrideKeyEvent(webView, keyEvent);
    }

    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // The request form is turned into a call to the wrapped client's URL-string overload. A
        // null request becomes the string "null" through String.valueOf. The wrapped client's
        // request-based version is never called from here.
        String url = String.valueOf(webResourceRequest != null ? webResourceRequest.getUrl() : null);
        return this.client.shouldOverrideUrlLoading(webView, url);
    }

    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        return this.client.shouldInterceptRequest(webView, webResourceRequest);
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        return this.client.shouldOverrideUrlLoading(webView, str);
    }

    public void onReceivedError(WebView webView, int i, String str, String str2) {
        this.client.onReceivedError(webView, i, str, str2);
        // The failing URL str2 is checked with mode 1 and logged together with the error code i.
        if (DayNightWebView.isMainFrameRequest(this.dayNightWebView, null, str2, 1)) {
            Logger2.logError(this.dayNightWebView.logTag, "onReceivedError [" + i + "] " + str2);
            DayNightWebView.showErrorView(this.dayNightWebView);
        }
    }
}
