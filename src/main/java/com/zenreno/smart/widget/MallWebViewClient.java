/*
 * Wraps another WebViewClient, forwarding each callback to the delegate, and adds load-state
 * handling for a MallDayNightWebView. onPageStarted resets the view's loadSuccess and loadErrored
 * flags, records the URL, detaches the loading view and cancels any queued reload. onPageFinished
 * queues a reload 50 ms later if loadErrored was set while the page loaded. The newer
 * onReceivedError and onReceivedHttpError show the error view only when the failure belongs to the
 * page URL recorded at start.
 */
package com.zenreno.smart.widget;

import android.graphics.Bitmap;
import android.net.Uri;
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

public final class MallWebViewClient extends WebViewClient {
    public final MallDayNightWebView webView;
    public final WebViewClient delegate;
    /**
     * URL from the latest onPageStarted; the error callbacks compare request URLs with it so that
     * a failed image or script request does not replace the whole page with the error view.
     */
    public String currentUrl;

    public MallWebViewClient(MallDayNightWebView webView, WebViewClient delegate) {
        this.webView = webView;
        this.delegate = delegate;
    }

    @Override
    public final void doUpdateVisitedHistory(WebView webView, String str, boolean z) {
        this.delegate.doUpdateVisitedHistory(webView, str, z);
    }

    @Override
    public final void onFormResubmission(WebView webView, Message message, Message message2) {
        this.delegate.onFormResubmission(webView, message, message2);
    }

    @Override
    public final void onLoadResource(WebView webView, String str) {
        this.delegate.onLoadResource(webView, str);
    }

    @Override
    public final void onPageCommitVisible(WebView webView, String str) {
        this.delegate.onPageCommitVisible(webView, str);
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        // The delegate sees the finish before any reload is queued.
        this.delegate.onPageFinished(webView, str);
        MallDayNightWebView mallWebView = this.webView;
        // onPageStarted clears loadErrored, so a reload is queued only if the flag is set
        // between start and finish.
        if (mallWebView.loadErrored) {
            // The reload runs on the view's message queue after 50 ms; onPageStarted removes it
            // again, so a load that starts sooner cancels it.
            mallWebView.postDelayed(mallWebView.reloadTask, 50L);
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        MallDayNightWebView mallWebView = this.webView;
        // Both flags start false for every load; anything that sets them during this load decides
        // what onPageFinished does.
        mallWebView.loadSuccess = false;
        mallWebView.loadErrored = false;
        this.delegate.onPageStarted(webView, str, bitmap);
        this.currentUrl = str;
        // The loading view's root is removed from its parent only if that parent is a ViewGroup;
        // with no parent nothing happens.
        ViewParent parent = MallDayNightWebView.loadingViewOf(mallWebView).rootView.getParent();
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (viewGroup != null) {
            viewGroup.removeView(MallDayNightWebView.loadingViewOf(mallWebView).rootView);
        }
        MallDayNightWebView webView2 = this.webView;
        // Drops a reload queued by an earlier onPageFinished, so it cannot fire after this new
        // load has begun.
        webView2.removeCallbacks(webView2.reloadTask);
    }

    @Override
    public final void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        this.delegate.onReceivedClientCertRequest(webView, clientCertRequest);
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        this.delegate.onReceivedError(webView, webResourceRequest, webResourceError);
        // A null request turns into the text "null", which never equals a null currentUrl. Only
        // host lookup, connect and timeout errors on the page URL show the error view; other
        // codes, or any error on a subresource, leave the page as it is.
        if (String.valueOf(webResourceRequest != null ? webResourceRequest.getUrl() : null).equals(this.currentUrl)
                && webResourceError != null
                && (webResourceError.getErrorCode() == ERROR_HOST_LOOKUP
                || webResourceError.getErrorCode() == ERROR_CONNECT
                || webResourceError.getErrorCode() == ERROR_TIMEOUT)) {
            this.webView.showErrorView();
        }
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String str, String str2) {
        this.delegate.onReceivedHttpAuthRequest(webView, httpAuthHandler, str, str2);
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        this.delegate.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        // A missing response gives a null status, which skips the check below.
        Integer valueOf = webResourceResponse != null ? Integer.valueOf(webResourceResponse.getStatusCode()) : null;
        Uri url = webResourceRequest != null ? webResourceRequest.getUrl() : null;
        if (String.valueOf(url).equals(this.currentUrl)) {
            // Only 404 and 500 on the page URL count; for example a 503 on the page, or a 404 for
            // one of its images, keeps the WebView's own content. The Integer is unboxed for these
            // comparisons.
            if (valueOf != null && (valueOf == 404 || valueOf == 500)) {
                this.webView.showErrorView();
            }
        }
    }

    @Override
    public final void onReceivedLoginRequest(WebView webView, String str, String str2, String str3) {
        this.delegate.onReceivedLoginRequest(webView, str, str2, str3);
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        this.delegate.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        return this.delegate.onRenderProcessGone(webView, renderProcessGoneDetail);
    }

    @Override
    public final void onSafeBrowsingHit(WebView webView, WebResourceRequest webResourceRequest, int i, SafeBrowsingResponse safeBrowsingResponse) {
        this.delegate.onSafeBrowsingHit(webView, webResourceRequest, i, safeBrowsingResponse);
    }

    @Override
    public final void onScaleChanged(WebView webView, float f, float f2) {
        this.delegate.onScaleChanged(webView, f, f2);
    }

    @Override
    public final void onTooManyRedirects(WebView webView, Message message, Message message2) {
        this.delegate.onTooManyRedirects(webView, message, message2);
    }

    @Override
    public final void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
        this.delegate.onUnhandledKeyEvent(webView, keyEvent);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        return this.delegate.shouldInterceptRequest(webView, str);
    }

    @Override
    public final boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        return this.delegate.shouldOverrideKeyEvent(webView, keyEvent);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Uri url = webResourceRequest != null ? webResourceRequest.getUrl() : null;
        // The request overload is routed into the delegate's string overload, so a delegate only
        // has to decide on URL strings; a null request passes the string "null".
        return this.delegate.shouldOverrideUrlLoading(webView, String.valueOf(url));
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        WebResourceResponse shouldInterceptRequest = this.delegate.shouldInterceptRequest(webView, webResourceRequest);
        return shouldInterceptRequest;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        return this.delegate.shouldOverrideUrlLoading(webView, str);
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String str, String str2) {
        // The legacy error callback only forwards; the error view is driven by the request-based
        // overload above.
        this.delegate.onReceivedError(webView, errorCode, str, str2);
    }
}
