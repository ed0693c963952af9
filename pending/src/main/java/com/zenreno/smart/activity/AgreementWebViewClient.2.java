package com.zenreno.smart.activity;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.zenreno.smart.widget.ThemedWebViewClient;

/**
 * Sends every navigation in the agreement WebView through the activity's contact-link handler.
 */
public final class AgreementWebViewClient extends ThemedWebViewClient {
    public final AgreementActivity activity;

    public AgreementWebViewClient(AgreementActivity agreementActivity) {
        this.activity = agreementActivity;
    }

    /**
     * Request-based variant used on newer platform levels. The handler's boolean decides whether
     * the WebView skips loading.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        String uri = webResourceRequest.getUrl().toString();
        Uri url = webResourceRequest.getUrl();
        return AgreementActivity.handleContactLink(this.activity, uri, url);
    }

    /**
     * String-based variant used on older platform levels. The URL is parsed here so both variants
     * pass the same arguments.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        return AgreementActivity.handleContactLink(this.activity, str, Uri.parse(str));
    }
}
