/*
 * Wraps another WebChromeClient and forwards each callback it overrides to it unchanged, returning
 * the wrapped client's result where there is one. Every switch on type runs the same code in both
 * branches, except in onProgressChanged. There, once progress reaches 100, type 0 casts the stored
 * view to DayNightWebView and hides its status views. Any other type casts it to
 * MallDayNightWebView and hides its error and loading views. The type given at construction must
 * match the class of the stored WebView, or the cast throws ClassCastException at full progress.
 */
package com.zenreno.smart.widget;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

public final class ForwardingWebChromeClient extends WebChromeClient {
    /**
     * Selects which view class onProgressChanged casts to: 0 for DayNightWebView, any other value
     * for MallDayNightWebView.
     */
    public final int type;
    /**
     * Used only for the cast in onProgressChanged. Each callback still forwards the WebView
     * argument it receives, which may be a different view.
     */
    public final WebView view;
    /**
     * Receives every forwarded call; a null client would make every callback throw.
     */
    public final WebChromeClient client;

    public Bitmap getDefaultVideoPoster() {
        switch (this.type) {
            case 0:
                return this.client.getDefaultVideoPoster();
            default:
                return this.client.getDefaultVideoPoster();
        }
    }

    /**
     * Both branches return the wrapped client's view, since the type matters only in
     * onProgressChanged.
     */
    public View getVideoLoadingProgressView() {
        switch (this.type) {
            case 0:
                return this.client.getVideoLoadingProgressView();
            default:
                return this.client.getVideoLoadingProgressView();
        }
    }

    public void getVisitedHistory(ValueCallback<String[]> valueCallback) {
        switch (this.type) {
            case 0:
                this.client.getVisitedHistory(valueCallback);
                return;
            default:
                this.client.getVisitedHistory(valueCallback);
                return;
        }
    }

    public void onCloseWindow(WebView webView) {
        switch (this.type) {
            case 0:
                this.client.onCloseWindow(webView);
                return;
            default:
                this.client.onCloseWindow(webView);
                return;
        }
    }

    /**
     * Passing the wrapped client's result back keeps its choice of whether the console message
     * counts as handled.
     */
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        switch (this.type) {
            case 0:
                return this.client.onConsoleMessage(consoleMessage);
            default:
                return this.client.onConsoleMessage(consoleMessage);
        }
    }

    /**
     * The wrapped client decides whether a new window is created, through its return value and the
     * resultMsg it receives.
     */
    public boolean onCreateWindow(WebView webView, boolean z, boolean z2, Message message) {
        switch (this.type) {
            case 0:
                return this.client.onCreateWindow(webView, z, z2, message);
            default:
                return this.client.onCreateWindow(webView, z, z2, message);
        }
    }

    /**
     * The quota updater is passed through, so any quota answer comes from the wrapped client.
     */
    public void onExceededDatabaseQuota(String str, String str2, long j, long j2, long j3, WebStorage.QuotaUpdater quotaUpdater) {
        switch (this.type) {
            case 0:
                this.client.onExceededDatabaseQuota(str, str2, j, j2, j3, quotaUpdater);
                return;
            default:
                this.client.onExceededDatabaseQuota(str, str2, j, j2, j3, quotaUpdater);
                return;
        }
    }

    public void onGeolocationPermissionsHidePrompt() {
        switch (this.type) {
            case 0:
                this.client.onGeolocationPermissionsHidePrompt();
                return;
            default:
                this.client.onGeolocationPermissionsHidePrompt();
                return;
        }
    }

    /**
     * The geolocation callback goes to the wrapped client, which alone grants or refuses the
     * origin.
     */
    public void onGeolocationPermissionsShowPrompt(String str, GeolocationPermissions.Callback callback) {
        switch (this.type) {
            case 0:
                this.client.onGeolocationPermissionsShowPrompt(str, callback);
                return;
            default:
                this.client.onGeolocationPermissionsShowPrompt(str, callback);
                return;
        }
    }

    public void onHideCustomView() {
        switch (this.type) {
            case 0:
                this.client.onHideCustomView();
                return;
            default:
                this.client.onHideCustomView();
                return;
        }
    }

    /**
     * The JS dialog callbacks hand the JsResult through. When the wrapped client returns true, it
     * remains responsible for confirming or cancelling that result.
     */
    public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        switch (this.type) {
            case 0:
                return this.client.onJsAlert(webView, str, str2, jsResult);
            default:
                return this.client.onJsAlert(webView, str, str2, jsResult);
        }
    }

    public boolean onJsBeforeUnload(WebView webView, String str, String str2, JsResult jsResult) {
        switch (this.type) {
            case 0:
                return this.client.onJsBeforeUnload(webView, str, str2, jsResult);
            default:
                return this.client.onJsBeforeUnload(webView, str, str2, jsResult);
        }
    }

    public boolean onJsConfirm(WebView webView, String str, String str2, JsResult jsResult) {
        switch (this.type) {
            case 0:
                return this.client.onJsConfirm(webView, str, str2, jsResult);
            default:
                return this.client.onJsConfirm(webView, str, str2, jsResult);
        }
    }

    public boolean onJsPrompt(WebView webView, String str, String str2, String str3, JsPromptResult jsPromptResult) {
        switch (this.type) {
            case 0:
                return this.client.onJsPrompt(webView, str, str2, str3, jsPromptResult);
            default:
                return this.client.onJsPrompt(webView, str, str2, str3, jsPromptResult);
        }
    }

    public boolean onJsTimeout() {
        switch (this.type) {
            case 0:
                return this.client.onJsTimeout();
            default:
                return this.client.onJsTimeout();
        }
    }

    /**
     * Granting or denying the permission request is left to the wrapped client, and so is handling
     * its cancellation below.
     */
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        switch (this.type) {
            case 0:
                this.client.onPermissionRequest(permissionRequest);
                return;
            default:
                this.client.onPermissionRequest(permissionRequest);
                return;
        }
    }

    public void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
        switch (this.type) {
            case 0:
                this.client.onPermissionRequestCanceled(permissionRequest);
                return;
            default:
                this.client.onPermissionRequestCanceled(permissionRequest);
                return;
        }
    }

    /**
     * The wrapped client sees every progress value first. Only i == 100 hides the overlays, so
     * progress 99 leaves them visible.
     */
    public void onProgressChanged(WebView webView, int i) {
        switch (this.type) {
            case 0:
                this.client.onProgressChanged(webView, i);
                if (i == 100) {
                    DayNightWebView.hideStatusViews((DayNightWebView) this.view);
                }
                return;
            default:
                this.client.onProgressChanged(webView, i);
                if (i == 100) {
                    // A view of the wrong class throws ClassCastException here, but only once
                    // progress reaches 100.
                    MallDayNightWebView mallView = (MallDayNightWebView) this.view;
                    int stable = MallDayNightWebView.STABLE;
                    mallView.hideErrorAndLoading();
                }
                return;
        }
    }

    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        switch (this.type) {
            case 0:
                this.client.onReceivedIcon(webView, bitmap);
                return;
            default:
                this.client.onReceivedIcon(webView, bitmap);
                return;
        }
    }

    public void onReceivedTitle(WebView webView, String str) {
        switch (this.type) {
            case 0:
                this.client.onReceivedTitle(webView, str);
                return;
            default:
                this.client.onReceivedTitle(webView, str);
                return;
        }
    }

    public void onReceivedTouchIconUrl(WebView webView, String str, boolean z) {
        switch (this.type) {
            case 0:
                this.client.onReceivedTouchIconUrl(webView, str, z);
                return;
            default:
                this.client.onReceivedTouchIconUrl(webView, str, z);
                return;
        }
    }

    public void onRequestFocus(WebView webView) {
        switch (this.type) {
            case 0:
                this.client.onRequestFocus(webView);
                return;
            default:
                this.client.onRequestFocus(webView);
                return;
        }
    }

    /**
     * The two onShowCustomView overloads, one with and one without the requested orientation i,
     * are both forwarded as given.
     */
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        switch (this.type) {
            case 0:
                this.client.onShowCustomView(view, customViewCallback);
                return;
            default:
                this.client.onShowCustomView(view, customViewCallback);
                return;
        }
    }

    /**
     * The wrapped client's return value decides whether it takes over the file chooser callback.
     */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        switch (this.type) {
            case 0:
                return this.client.onShowFileChooser(webView, valueCallback, fileChooserParams);
            default:
                return this.client.onShowFileChooser(webView, valueCallback, fileChooserParams);
        }
    }

    public void onShowCustomView(View view, int i, CustomViewCallback customViewCallback) {
        switch (this.type) {
            case 0:
                this.client.onShowCustomView(view, i, customViewCallback);
                return;
            default:
                this.client.onShowCustomView(view, i, customViewCallback);
                return;
        }
    }

    /**
     * The older string form of console messages is forwarded just as the ConsoleMessage form is.
     */
    public void onConsoleMessage(String str, int i, String str2) {
        switch (this.type) {
            case 0:
                this.client.onConsoleMessage(str, i, str2);
                return;
            default:
                this.client.onConsoleMessage(str, i, str2);
                return;
        }
    }

    /**
     * The argument order is view, client, type, while the fields are assigned type first; order
     * has no effect here.
     */
    public ForwardingWebChromeClient(WebView webView, WebChromeClient webChromeClient, int i) {
        this.type = i;
        this.view = webView;
        this.client = webChromeClient;
    }
}
