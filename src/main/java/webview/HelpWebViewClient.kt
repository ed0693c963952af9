package webview

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** A help page's links: opened in the phone's browser when [external], else in the page's own view. */
class HelpWebViewClient(private val external: Boolean) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (!external) return false
        view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(request.url.toString())))
        return true
    }
}
