/*
 * WebView client for the general browser activity that decides which links leave the WebView and
 * adjusts video controls on each loaded page. Both shouldOverrideUrlLoading overloads reduce the
 * request to a Uri and its string and pass them to handleExternalUrl, whose true result stops the
 * WebView from loading the link. Each page start records its address on the activity, and each
 * page finish injects a script into the page.
 */
package com.zenreno.smart.refactor.ui.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.zenreno.smart.refactor.ui.BaseActivity;
import com.zenreno.smart.widget.ThemedWebViewClient;

import kotlin.text.StringsKt;

public final class BrowserWebViewClient extends ThemedWebViewClient {
    public final GeneralBrowserActivity activity;

    public BrowserWebViewClient(GeneralBrowserActivity activity) {
        super(false, false);
        this.activity = activity;
    }

    /**
     * Checks run in order: mailto goes to a send intent, tel goes to the dialer, any other
     * non-network scheme goes to a generic view intent, and http or https returns false so the
     * WebView loads it. The prefix tests are case-sensitive, so MAILTO:x skips the first branch
     * and ends up as a view intent.
     */
    public final boolean handleExternalUrl(Uri uri, String url) {
        BaseActivity baseActivity = this.activity;
        if (!StringsKt.startsWith(url, "mailto:", false)) {
            if (!StringsKt.startsWith(url, "tel:", false)) {
                if (!URLUtil.isNetworkUrl(url)) {
                    try {
                        baseActivity.startActivity(new Intent("android.intent.action.VIEW", android.net.Uri.parse(url)));
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed launch still returns true, so the WebView does not try to load
                        // a scheme it cannot render.
                        return true;
                    }
                }
                return false;
            }
            try {
                baseActivity.startActivity(new Intent("android.intent.action.DIAL", uri));
                return true;
            } catch (Exception ignored) {
                return true;
            }
        }
        try {
            baseActivity.startActivity(new Intent("android.intent.action.SENDTO", uri));
            return true;
        } catch (Exception ignored) {
            return true;
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Keeps the page's address for the bridge's token check.
        this.activity.setPageUrl(url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        view.getClass();
        url.getClass();
        super.onPageFinished(view, url);
        // Runs on every finished page. It adds a style that hides the video overflow button, then
        // marks each video present at that moment with no download, no remote playback and no
        // picture-in-picture.
        view.evaluateJavascript("(function(){\n    // 尝试通过 CSS 隐藏三点溢出按钮（不同 Chromium 版本兼容性有差异）\n    var s=document.createElement('style');\n    s.textContent='video::-webkit-media-controls-overflow-button{display:none!important}' +\n        'video::-internal-media-controls-overflow-button{display:none!important}';\n    document.head.appendChild(s);\n    // 通过 HTML 属性移除下载和投屏入口，禁用画中画\n    document.querySelectorAll('video').forEach(function(v){\n        v.setAttribute('controlslist','nodownload noremoteplayback');\n        v.disablePictureInPicture=true;\n    });\n})();", null);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.getClass();
        request.getClass();
        String urlString = request.getUrl().toString();
        urlString.getClass();
        android.net.Uri url = request.getUrl();
        url.getClass();
        return handleExternalUrl(url, urlString);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String urlString) {
        view.getClass();
        urlString.getClass();
        android.net.Uri url = android.net.Uri.parse(urlString);
        url.getClass();
        return handleExternalUrl(url, urlString);
    }
}
