/*
 * Routes each URL navigation in the agreement WebViews to AgreementActivity.handleContactLink,
 * whose boolean result decides whether the WebView skips loading that URL. Both overloads are
 * overridden, so the string form and the request-based form reach the same handler with the URL as
 * text and as a parsed Uri.
 */
package com.zenreno.smart.activity;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.zenreno.smart.widget.ThemedWebViewClient;

public final class AgreementWebViewClient extends ThemedWebViewClient {
    public final AgreementActivity activity;

    public AgreementWebViewClient(AgreementActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return AgreementActivity.handleContactLink(this.activity, url, Uri.parse(url));
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return AgreementActivity.handleContactLink(this.activity, request.getUrl().toString(), request.getUrl());
    }
}
