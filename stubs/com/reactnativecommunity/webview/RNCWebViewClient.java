// Stand-in for react-native-webview's RNCWebViewClient (npm only, no registry serves it).
package com.reactnativecommunity.webview;

import android.webkit.WebViewClient;

public class RNCWebViewClient extends WebViewClient {
}
