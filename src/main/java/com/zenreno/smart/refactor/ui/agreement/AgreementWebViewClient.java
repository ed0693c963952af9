/*
 * WebView client for the agreement screen that keeps http and https pages inside the WebView and
 * hands other links to outside apps through the activity. Both shouldOverrideUrlLoading overloads
 * route through handleExternalUrl and return its boolean as is.
 */
package com.zenreno.smart.refactor.ui.agreement;

import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.zenreno.smart.widget.ThemedWebViewClient;

import kotlin.text.StringsKt;

public final class AgreementWebViewClient extends ThemedWebViewClient {
    public final AgreementSingleActivity activity;

    public AgreementWebViewClient(AgreementSingleActivity activity) {
        super(false, false);
        this.activity = activity;
    }

    // Hands mail, phone and non-network links to other apps; network links stay in the WebView
    public final boolean handleExternalUrl(Uri uri, String url) {
        // The prefix test is case-sensitive, so MAILTO: skips this branch and, not being a network
        // URL, is opened with the VIEW action instead.
        if (StringsKt.startsWith(url, "mailto:", false)) {
            try {
                this.activity.startActivity(new Intent("android.intent.action.SENDTO", uri));
                return true;
            } catch (Exception e) {
                return true;
            }
        } else if (StringsKt.startsWith(url, "tel:", false)) {
            try {
                this.activity.startActivity(new Intent("android.intent.action.DIAL", uri));
                return true;
            } catch (Exception e2) {
                return true;
            }
        } else if (!URLUtil.isNetworkUrl(url)) {
            try {
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                return true;
            } catch (Exception e3) {
                return true;
            }
        } else {
            // Returning false lets the WebView load the http or https page normally.
            return false;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String uri = request.getUrl().toString();
        Uri url = request.getUrl();
        return handleExternalUrl(url, uri);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri parse = Uri.parse(url);
        return handleExternalUrl(parse, url);
    }
}
