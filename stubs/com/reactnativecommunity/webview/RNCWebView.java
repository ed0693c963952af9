// Stand-in for react-native-webview's RNCWebView (npm only, no registry serves it): the WebView it wraps.
package com.reactnativecommunity.webview;

import android.content.Context;
import android.webkit.WebView;

public class RNCWebView extends WebView {
    public RNCWebView(Context context) {
        super(context);
    }
}
