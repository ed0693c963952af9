/*
 * Acts as one WebViewClient whose callbacks branch on kind, and casts host to the type that kind
 * expects. With kind 2, host must be AuthorizeWebViewActivity, and one URL path is handed to
 * another app. With kind 3, host must be a SmartWebView: non-network links go to openExternalUrl,
 * and page start and finish are reported to the host. Every other kind, and every error callback,
 * falls through to the default WebViewClient behaviour. A kind that does not match host's actual
 * type throws ClassCastException at the first cast.
 */
package com.facebook.internal

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.util.Log
import android.view.KeyEvent
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.zenreno.smart.activity.AuthorizeWebViewActivity
import com.zenreno.smart.container.web.SmartWebView

import com.zenreno.smart.refactor.ui.plugins.modules.AppLogger


/**
 * WebViewClient shared by several hosts; [kind] selects which host type [host] is
 * and which behaviour applies.
 */
class MultiWebViewClient(
  val host: KeyEvent.Callback,
  val kind: Int,
) : WebViewClient() {
  override fun shouldOverrideUrlLoading(
    view: WebView?,
    request: WebResourceRequest?,
  ): Boolean {
    when (kind) {
      // Matches nothing here and falls to the default call after the when, the same result as kind
      // 1.
      0 -> {}
      1 -> {
        return super.shouldOverrideUrlLoading(view, request)
      }
      2 -> {
        val ctx = host as AuthorizeWebViewActivity
        Log.e("AuthorizeWebViewActivity:", "shouldOverrideUrlLoading: ${request?.url}")
        // Only an exact path matches, and a query string does not affect it. A match is handed to
        // whatever app handles ACTION_VIEW, the activity closes, and true stops the WebView from
        // loading it. Any other URL returns false, so the WebView loads it itself.
        if (request?.url?.path == "/thirdLogin/fromAlexa") {
          ctx.startActivity(Intent(Intent.ACTION_VIEW, request!!.url))
          ctx.finish()
          return true
        }
        return false
      }
      3 -> {
        val url = request!!.url.toString()
        // Both overloads route through openExternalUrl, so older and newer WebView callback paths
        // behave alike for kind 3.
        return openExternalUrl(request.url, url)
      }
      else -> {
        return super.shouldOverrideUrlLoading(view, request)
      }
    }
    return super.shouldOverrideUrlLoading(view, request)
  }

  override fun onReceivedError(
    view: WebView?,
    errorCode: Int,
    description: String?,
    failingUrl: String?,
  ) {
    // A when with only an else branch, so every kind gets default error handling.
    when (kind) {
      else -> {
        super.onReceivedError(view, errorCode, description, failingUrl)
      }
    }
  }

  override fun shouldOverrideUrlLoading(
    view: WebView?,
    url: String?,
  ): Boolean {
    // This String overload is only overridden for kind 3; every other kind takes the default.
    when (kind) {
      3 -> {
        val uri = Uri.parse(url!!)
        return openExternalUrl(uri, url)
      }
      else -> {
        return super.shouldOverrideUrlLoading(view, url)
      }
    }
  }

  override fun onReceivedSslError(
    view: WebView?,
    handler: SslErrorHandler?,
    error: SslError?,
  ) {
    when (kind) {
      else -> {
        super.onReceivedSslError(view, handler, error)
      }
    }
  }

  override fun onReceivedHttpError(
    view: WebView?,
    request: WebResourceRequest?,
    errorResponse: WebResourceResponse?,
  ) {
    when (kind) {
      else -> {
        super.onReceivedHttpError(view, request, errorResponse)
      }
    }
  }

  override fun onReceivedError(
    view: WebView?,
    request: WebResourceRequest?,
    error: WebResourceError?,
  ) {
    when (kind) {
      else -> {
        super.onReceivedError(view, request, error)
      }
    }
  }

  override fun onPageStarted(
    view: WebView?,
    url: String?,
    favicon: Bitmap?,
  ) {
    when (kind) {
      3 -> {
        super.onPageStarted(view, url, favicon)
        AppLogger.log("SmartWebView", "Page started : $url")
        val title = view!!.title
        (host as SmartWebView).pageUrl = url
        host.notifyNavigationChanged(view, title)
      }
      else -> {
        super.onPageStarted(view, url, favicon)
      }
    }
  }

  override fun onPageFinished(
    view: WebView?,
    url: String?,
  ) {
    when (kind) {
      3 -> {
        super.onPageFinished(view, url)
        AppLogger.log("SmartWebView", "Page finished : $url")
        val title = view!!.title
        // This bare cast only smart-casts host for the next line, and throws if host is not a
        // SmartWebView.
        host as SmartWebView
        host.notifyNavigationChanged(view, title)
      }
      else -> {
        super.onPageFinished(view, url)
      }
    }
  }

  fun openExternalUrl(
    uri: Uri,
    url: String,
  ): Boolean {
    val ctx = (host as SmartWebView).context
    when {
      url.startsWith("mailto:") -> {
        try {
          // If no app handles the intent, the failure is swallowed and true is still returned, so
          // the link is silently dropped.
          ctx.startActivity(Intent(Intent.ACTION_SENDTO, uri))
        } catch (e: Exception) {
          // nothing can handle email
        }
        return true
      }
      url.startsWith("tel:") -> {
        try {
          ctx.startActivity(Intent(Intent.ACTION_DIAL, uri))
        } catch (e: Exception) {
          // nothing can handle tel
        }
        return true
      }
      // isNetworkUrl accepts http and https, so any other scheme not matched above lands here.
      !URLUtil.isNetworkUrl(url) -> {
        try {
          val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
          ctx.startActivity(intent)
        } catch (e: Exception) {
          e.printStackTrace()
        }
        return true
      }
    }
    return false
  }
}
