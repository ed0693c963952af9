/*
 * A WebViewClient for BrowserActivity that leaves http and https URLs to the WebView and sends
 * mailto, tel and every other scheme to outside apps through intents. After each page load it
 * injects script that trims video controls. Both shouldOverrideUrlLoading overloads go through
 * handleUrl, where true means the WebView does not load the URL itself.
 */
package com.zenreno.smart.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.zenreno.smart.widget.ThemedWebViewClient;

public final class NpsArgInitializer extends ThemedWebViewClient {
    public final BrowserActivity activity;

    public NpsArgInitializer(BrowserActivity browserActivity, boolean z) {
        // The boolean argument is passed on as ThemedWebViewClient's first flag, and true as its
        // second.
        super(z, true);
        this.activity = browserActivity;
    }

    /**
     * Returns false only for network URLs, so the WebView loads them itself. Every other URL is
     * consumed with true, even when starting the activity fails.
     */
    public final boolean handleUrl(Uri uri, String str) {
        BrowserActivity browserActivity = this.activity;
        // The false argument makes the prefix checks case-sensitive, so a "MAILTO:" link skips
        // this branch and reaches the generic VIEW intent.
        if (kotlin.text.StringsKt.startsWith(str, "mailto:", false)) {
            try {
                browserActivity.startActivity(new Intent("android.intent.action.SENDTO", uri));
            } catch (Exception e) {
                // no app can handle the link; it is still consumed
            }
            return true;
        }
        if (kotlin.text.StringsKt.startsWith(str, "tel:", false)) {
            try {
                browserActivity.startActivity(new Intent("android.intent.action.DIAL", uri));
            } catch (Exception e) {
                // no app can handle the link; it is still consumed
            }
            return true;
        }
        try {
            if (URLUtil.isNetworkUrl(str)) {
                if (URLUtil.isNetworkUrl(str)) {
                    return false;
                }
                browserActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                return true;
            }
            browserActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    @Override // com.zenreno.smart.widget.BaseWebViewClient, android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        webView.getClass();
        str.getClass();
        super.onPageFinished(webView, str);
        // The style rule applies to every video on the page, but the controlslist attribute and
        // the picture-in-picture flag reach only videos present when the page finishes, not ones
        // added later.
        webView.evaluateJavascript("(function(){\n    // 尝试通过 CSS 隐藏三点溢出按钮（不同 Chromium 版本兼容性有差异）\n    var s=document.createElement('style');\n    s.textContent='video::-webkit-media-controls-overflow-button{display:none!important}' +\n        'video::-internal-media-controls-overflow-button{display:none!important}';\n    document.head.appendChild(s);\n    // 通过 HTML 属性移除下载和投屏入口，禁用画中画\n    document.querySelectorAll('video').forEach(function(v){\n        v.setAttribute('controlslist','nodownload noremoteplayback');\n        v.disablePictureInPicture=true;\n    });\n})();", null);
    }

    @Override // com.zenreno.smart.widget.BaseWebViewClient, android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        webView.getClass();
        webResourceRequest.getClass();
        // The request's Uri is read twice: as a string for the prefix and network checks, and as
        // the Uri object used in the mailto and tel intents.
        String uri = webResourceRequest.getUrl().toString();
        uri.getClass();
        Uri url = webResourceRequest.getUrl();
        url.getClass();
        return handleUrl(url, uri);
    }

    @Override // com.zenreno.smart.widget.BaseWebViewClient, android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        webView.getClass();
        str.getClass();
        // The string overload parses the URL itself, so handleUrl gets the same pair of arguments
        // as from the request overload.
        Uri parse = Uri.parse(str);
        parse.getClass();
        return handleUrl(parse, str);
    }
}
