// Stand-in for react-native-webview's RNCWebViewManager (npm only, no registry serves it): only the members the app calls.
package com.reactnativecommunity.webview;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class RNCWebViewManager extends SimpleViewManager<RNCWebViewWrapper> {
    public static final String REACT_CLASS = "RNCWebView";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected RNCWebViewWrapper createViewInstance(ThemedReactContext reactContext) {
        RNCWebView webView = new RNCWebView(reactContext);
        webView.setWebViewClient(new RNCWebViewClient());
        return new RNCWebViewWrapper(reactContext, webView);
    }

    /** Loads the "uri" of the source map, or its "html" when it has no uri. */
    @ReactProp(name = "newSource")
    public void setNewSource(RNCWebViewWrapper view, @Nullable ReadableMap source) {
        if (source == null) {
            return;
        }
        RNCWebView webView = view.getWebView();
        // Only the uri and html keys are read here, whereas the library's manager also honours
        // keys such as request headers in the source map; this stub ignores them.
        if (source.hasKey("uri") && !source.isNull("uri")) {
            webView.loadUrl(source.getString("uri"));
        } else if (source.hasKey("html") && !source.isNull("html")) {
            String baseUrl = source.hasKey("baseUrl") ? source.getString("baseUrl") : null;
            webView.loadDataWithBaseURL(baseUrl, source.getString("html"), "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onDropViewInstance(RNCWebViewWrapper view) {
        super.onDropViewInstance(view);
        view.getWebView().destroy();
    }
}
