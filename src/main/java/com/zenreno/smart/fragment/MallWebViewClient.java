/*
 * Web view client for MallFragment that keeps ordinary web pages in the WebView and hands other
 * links to outside apps. Both shouldOverrideUrlLoading overloads pass the address to handleUrl,
 * and a true result stops the WebView from loading it. onPageStarted hides the error view and
 * records the address in the fragment. onPageFinished injects a script that trims the video
 * controls.
 */
package com.zenreno.smart.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.zenreno.smart.activity.GeneralUtils;
import com.zenreno.smart.widget.ThemedWebViewClient;

import java.util.Locale;


public final class MallWebViewClient extends ThemedWebViewClient {
    public final MallFragment fragment;

    public MallWebViewClient(MallFragment mallFragment) {
        super(false, false);
        this.fragment = mallFragment;
    }

    /**
     * Checks run in order: first the mailto and tel prefixes, then any address URLUtil does not
     * treat as http or https, then network addresses ending in .pdf. The prefix checks are
     * case-sensitive, so an upper-case MAILTO: falls through to the second check. Only the
     * remaining network addresses return false.
     */
    public final boolean handleUrl(Uri uri, String url) {
        MallFragment mallFragment = this.fragment;
        if (kotlin.text.StringsKt.startsWith(url, "mailto:", false)) {
            try {
                mallFragment.startActivity(new Intent("android.intent.action.SENDTO", uri));
            } catch (Exception e) {
                // No handler: the link still counts as handled
            }
            return true;
        } else if (kotlin.text.StringsKt.startsWith(url, "tel:", false)) {
            try {
                mallFragment.startActivity(new Intent("android.intent.action.DIAL", uri));
            } catch (Exception e) {
                // No handler: the link still counts as handled
            }
            return true;
        } else if (!URLUtil.isNetworkUrl(url)) {
            try {
                mallFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } catch (Exception e) {
                // No handler: the link still counts as handled
            }
            return true;
        } else {
            // Lower-cased only for the suffix test. An address ending in Report.PDF opens outside,
            // while one ending in file.pdf?x=1 does not end in .pdf and loads in the WebView.
            String lowerCase = url.toLowerCase(Locale.ROOT);
            if (kotlin.text.StringsKt.endsWith(lowerCase, ".pdf", false)) {
                try {
                    // The unlowered url is sent, so the path keeps its case.
                    mallFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                    GeneralUtils.logMessageWithThree("shouldOverrideUrlLoading pdf [", url, "] ", e.getMessage(), "MallFragment");
                }
                return true;
            }
            Log.d("MallFragment", "proceedUrl: " + url);
            return false;
        }
    }

    @Override // com.zenreno.smart.widget.ThemedWebViewClient, android.webkit.WebViewClient
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs on each finished load and touches only the video elements present at that moment.
        // The style element hides the overflow button only where the engine supports those
        // pseudo-elements.
        view.evaluateJavascript("(function(){\n    // 尝试通过 CSS 隐藏三点溢出按钮（不同 Chromium 版本兼容性有差异）\n    var s=document.createElement('style');\n    s.textContent='video::-webkit-media-controls-overflow-button{display:none!important}' +\n        'video::-internal-media-controls-overflow-button{display:none!important}';\n    document.head.appendChild(s);\n    // 通过 HTML 属性移除下载和投屏入口，禁用画中画\n    document.querySelectorAll('video').forEach(function(v){\n        v.setAttribute('controlslist','nodownload noremoteplayback');\n        v.disablePictureInPicture=true;\n    });\n})();", null);
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Hides the error view at the start of each new page load, and keeps the page's address.
        this.fragment.getBinding().errorView.setVisibility(View.INVISIBLE);
        this.fragment.setPageUrl(url);
    }

    /**
     * Used from API 24 on; the String overload below serves older Android releases, and both give
     * the same answer.
     */
    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String uri2 = request.getUrl().toString();
        Uri url = request.getUrl();
        return handleUrl(url, uri2);
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri parse = Uri.parse(url);
        return handleUrl(parse, url);
    }
}
