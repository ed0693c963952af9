// Stand-in for react-native-webview's RNCWebViewWrapper (npm only, no registry serves it): the view that holds the WebView.
package com.reactnativecommunity.webview;

import android.content.Context;
import android.widget.FrameLayout;

public class RNCWebViewWrapper extends FrameLayout {
    private final RNCWebView webView;

    public RNCWebViewWrapper(Context context, RNCWebView webView) {
        super(context);
        this.webView = webView;
        addView(webView);
    }

    public RNCWebView getWebView() {
        return webView;
    }
}
