package com.facebook.internal

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.facebook.FacebookDialogException
import com.facebook.FacebookRequestError
import com.facebook.FacebookServiceException
import com.facebook.react.bridge.Arguments
import com.zenreno.smart.activity.AuthorizeWebViewActivity
import com.zenreno.smart.container.web.SmartWebView

import common.AppLogger

import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView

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
    // A kind with no case here, or kind 0, which breaks out, reaches the super call at the end. By
    // default that call forwards to the String overload below, so kind 0 and kind 1 are handled
    // there.
    when (kind) {
      0 -> {}
      1 -> {
        return super.shouldOverrideUrlLoading(view, request)
      }
      2 -> {
        // This cast throws ClassCastException if kind 2 is paired with any other host. The same
        // holds for every host cast below.
        val ctx = host as AuthorizeWebViewActivity
        Log.e("AuthorizeWebViewActivity:", "shouldOverrideUrlLoading: ${request?.url}")
        // Only this exact path is handed off. The view is opened outside and the activity
        // finishes. Every other URL returns false and loads in the WebView.
        if (request?.url?.path == "/thirdLogin/fromAlexa") {
          ctx.startActivity(Intent(Intent.ACTION_VIEW, request!!.url))
          ctx.finish()
          return true
        }
        return false
      }
      3 -> {
        // A null request throws here.
        val url = request!!.url.toString()
        return openExternalUrl(request.url, url)
      }
      4 -> {
        val url = request?.url
        val validUrl = url != null && URLUtil.isValidUrl(url.toString())
        // Only valid main-frame URLs are taken from the WebView. Sub-frame loads keep their
        // default handling.
        if (((request?.isForMainFrame == true) && validUrl)) {
          val wv = host as ConversationExtensionView
          wv.run {
            // Set before the callback so the next onPageStarted and onPageFinished see it.
            o00000OO = true
            OooOo()
            url?.let { o0O0O00.OooO0o.invoke(it.toString()) }
          }
          return true
        }
        return super.shouldOverrideUrlLoading(view, request)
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
    when (kind) {
      0 -> {
        super.onReceivedError(view, errorCode, description, failingUrl)
        host as WebDialog
        val dex = FacebookDialogException(description, errorCode, failingUrl)
        host.OooO0o0(dex)
      }
      // This overload has no main-frame check, unlike the request-based overload below. Any
      // reported error marks the failure.
      4 -> {
        val wv = host as ConversationExtensionView
        wv.run {
          o0O0O00.OooO0o0.invoke()
          o00000O0 = true
        }
        super.onReceivedError(view, errorCode, description, failingUrl)
      }
      else -> {
        super.onReceivedError(view, errorCode, description, failingUrl)
      }
    }
  }

  override fun shouldOverrideUrlLoading(
    view: WebView?,
    url: String?,
  ): Boolean {
    when (kind) {
      0 -> {
        var flag = true
        var path: String? = null
        val parsedUrl = Uri.parse(url!!)
        path = parsedUrl.path
        // The version segment is optional. Both "/dialog/feed" and "/v2.5/dialog/oauth" match. The
        // local shadows the property, so the host is reached through this.host.
        val host = path != null && path.matches("^/(v\\d+\\.\\d+/)??dialog/.*".toRegex())
        this.host as WebDialog
        if (url.startsWith(this.host.o00O0O)) {
          val caught = this.host.parseResponseUri(url)
          // Each value falls back to an alternate key name, and error_description is the last
          // fallback for the message.
          val error =
            caught.getString("error")
              ?: caught.getString("error_type")
          var errorMessage =
            caught.getString("error_msg")
              ?: caught.getString("error_message")
          if (errorMessage == null) {
            errorMessage = caught.getString("error_description")
          }
          val errorCodeString = caught.getString("error_code")
          // -1 means "no code". A non-numeric code also stays -1.
          var errorCode = -1
          if (errorCodeString != null && !Oooo0_2.OooOoo(errorCodeString)) {
            try {
              errorCode = errorCodeString.toInt()
            } catch (e: NumberFormatException) {
              errorCode = -1
            }
          }
          // This branch completes the dialog with the parsed values.
          if (Oooo0_2.OooOoo(error) && Oooo0_2.OooOoo(errorMessage) &&
            errorCode == -1
          ) {
            val listener = this.host.onCompleteListener
            // The flag is set before the listener runs, so a second matching redirect cannot
            // complete the dialog twice.
            if (listener != null && this.host.o00oO0O.not()) {
              this.host.o00oO0O = true
              listener.onComplete(caught, null)
              this.host.dismiss()
            }
          } else if (error != null &&
            (
              error == "access_denied" ||
                error == "OAuthAccessDeniedException"
            )
          ) {
            this.host.cancel()
          } else if (errorCode == 4201) {
            this.host.cancel()
          } else {
            val requestError =
              FacebookRequestError(errorCode, error, errorMessage)
            this.host.OooO0o0(FacebookServiceException(requestError, errorMessage))
          }
        } else if (url.startsWith("fbconnect://cancel")) {
          this.host.cancel()
        } else if (host || url.contains("touch")) {
          flag = false
        } else {
          try {
            this.host.context.startActivity(
              Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url),
              ),
            )
          } catch (e: ActivityNotFoundException) {
            flag = false
          }
        }
        return flag
      }
      1 -> {
        // Every URL becomes an event carrying targetUrl. Returning true keeps the WebView from
        // loading it.
        val eventData = Arguments.createMap()
        eventData.putString("targetUrl", url)
        val webView = host as WebView
        (webView as com.reactnativecommunity.webview.OooO0o_2).OooO00o(
          webView,
          com.facebook.react.uimanager.OooOOO0_2(
            com.reactnativecommunity.webview.OooOOo_2.OooO00o(webView),
            eventData,
            21,
            false,
          ),
        )
        return true
      }
      3 -> {
        val uri = Uri.parse(url!!)
        return openExternalUrl(uri, url)
      }
      4 -> {
        // A null or invalid URL keeps the default handling. A valid one is always taken from the
        // WebView.
        if (url != null && URLUtil.isValidUrl(url)) {
          val wv = host as ConversationExtensionView
          wv.run {
            o00000OO = true
            OooOo()
            o0O0O00.OooO0o.invoke(url)
          }
        } else {
          return super.shouldOverrideUrlLoading(view, url)
        }
        return true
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
      0 -> {
        super.onReceivedSslError(view, handler, error)
        // The load is cancelled rather than continued, and the dialog reports it as a failed SSL
        // handshake.
        handler!!.cancel()
        val dialogError = FacebookDialogException(null, WebViewClient.ERROR_FAILED_SSL_HANDSHAKE, null)
        host as WebDialog
        host.OooO0o0(dialogError)
      }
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
      4 -> {
        val wv = host as ConversationExtensionView
        wv.run {
          // Sub-resource HTTP errors are ignored. Only main-frame errors mark the page as failed.
          if (request?.isForMainFrame == true) {
            o0O0O00.OooO0o0.invoke()
            o00000O0 = true
          }
        }
        super.onReceivedHttpError(view, request, errorResponse)
      }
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
      4 -> {
        val wv = host as ConversationExtensionView
        wv.run {
          if (request?.isForMainFrame == true) {
            o0O0O00.OooO0o0.invoke()
            o00000O0 = true
          }
        }
        super.onReceivedError(view, request, error)
      }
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
      0 -> {
        super.onPageStarted(view, url, favicon)
        host as WebDialog
        if (!host.o0ooOO0) {
          host.o00o0O?.show()
        }
      }
      3 -> {
        super.onPageStarted(view, url, favicon)
        AppLogger.log("SmartWebView", "Page started : $url")
        // A null view throws here. At page start the title may still belong to the previous page.
        val title = view!!.title
        (host as SmartWebView).onTitleReceived(view, title)
      }
      4 -> {
        super.onPageStarted(view, url, favicon)
        val wv = host as ConversationExtensionView
        wv.run {
          // Clearing o00000O re-arms the completion callback fired in onPageFinished.
          if (o00000O.not() || o00000OO) {
            o00000O = false
          }
        }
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
      0 -> {
        super.onPageFinished(view, url)
        host as WebDialog
        if (!host.o0ooOO0) {
          host.o00o0O?.dismiss()
        }
        host.oo000o?.setBackgroundColor(Color.TRANSPARENT)
        host.o00Ooo?.visibility = View.VISIBLE
        host.o00ooo?.visibility = View.VISIBLE
        host.o0ooOOo = true
      }
      3 -> {
        super.onPageFinished(view, url)
        AppLogger.log("SmartWebView", "Page finished : $url")
        val title = view!!.title
        host as SmartWebView
        host.onTitleReceived(view, title)
      }
      4 -> {
        super.onPageFinished(view, url)
        // onPageFinished can fire before loading completes, so work runs only at progress 100.
        if (view != null && view.progress == 100) {
          val wv = host as ConversationExtensionView
          wv.run {
            if (o00000O0) {
              // Because run is inline, this return leaves onPageFinished. After a recorded error,
              // no title or completion is reported.
              return
            }
            val cleanUrl = view.url?.replaceFirst("^https?://".toRegex(), "")
            if ((
                view.title != cleanUrl &&
                  view.title != view.url
              )
            ) {
              o0O0O00.OooO0Oo.invoke(view.title)
            }
            // Completion fires once per page start unless o00000OO forces it again.
            if (o00000O.not() || o00000OO) {
              o0O0O00.OooO0oO.invoke()
              o00000O = true
            }
          }
        }
      }
      else -> {
        super.onPageFinished(view, url)
      }
    }
  }

  /**
   * Returns true when the URL was handed off, so the WebView skips it. Only http/https-style
   * network URLs return false and load in place. A failed launch is swallowed but still returns
   * true.
   */
  fun openExternalUrl(
    uri: Uri,
    url: String,
  ): Boolean {
    val ctx = (host as SmartWebView).context
    when {
      url.startsWith("mailto:") -> {
        try {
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
