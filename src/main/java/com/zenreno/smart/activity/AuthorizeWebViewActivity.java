/*
 * Shows a page in a WebView under a toolbar titled from the title extra, loading the url extra or
 * about:blank when that extra is absent. The view binding is created lazily on the first
 * getBinding call, which setContentView in onCreate triggers. JavaScript and pinch zoom are
 * enabled, on-screen zoom buttons are hidden, and text scale is fixed at 100 percent.
 */
package com.zenreno.smart.activity;

import android.os.Bundle;
import android.webkit.WebSettings;

import app.ui.binding.WebPageBinding;
import kotlin.Lazy;

public final class AuthorizeWebViewActivity extends BaseActivity {
    public static final int DEFAULT_STATE;
    /**
     * ViewBindingSupplier with code 1 builds the WebPageBinding once, and every later getBinding
     * call reuses it.
     */
    public final Lazy bindingLazy = kotlin.LazyKt.lazy(new ViewBindingSupplier(this, 1));

    static {
        DEFAULT_STATE = 0;
    }

    public final WebPageBinding getBinding() {
        return (WebPageBinding) this.bindingLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().root);
        initToolbar();
        setToolbarMenu(null);
        setToolbarTitle(getIntent().getStringExtra("title"));
        String stringExtra = getIntent().getStringExtra("url");
        if (stringExtra == null) {
            stringExtra = "about:blank";
        }
        WebSettings settings = getBinding().webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setTextZoom(100);
        // Navigation and chrome callbacks go to shared clients selected by the codes 2 and 0.
        getBinding().webView.setWebViewClient(new com.facebook.internal.MultiWebViewClient(this, 2));
        getBinding().webView.setWebChromeClient(new SmartWebChromeClient(this, 0));
        getBinding().webView.loadUrl(stringExtra);
    }

    @Override
    public final String viewName() {
        return "AuthorizeWebViewActivity:";
    }
}
