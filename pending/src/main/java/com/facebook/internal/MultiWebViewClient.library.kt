// Library-only branches of com.facebook.internal.MultiWebViewClient (Facebook WebDialog kind 0,
// react-native-webview kind 1, Zendesk ConversationExtensionView kind 4), moved out verbatim:
// nothing in the build constructs these kinds.
// lines 70-86 of MultiWebViewClient.kt (first commit)
      4 -> {
        // Only main-frame navigations to a URL that URLUtil.isValidUrl accepts are intercepted;
        // other requests fall through to the default handling.
        val url = request?.url
        val validUrl = url != null && URLUtil.isValidUrl(url.toString())
        if (((request?.isForMainFrame == true) && validUrl)) {
          val wv = host as ConversationExtensionView
          wv.run {
            // This flag is read again in onPageStarted and onPageFinished, where it makes the
            // `o00000O.not() || o00000OO` check pass.
            o00000OO = true
            OooOo()
            url?.let { o0O0O00.OooO0o.invoke(it.toString()) }
          }
          // Returning true stops the WebView from loading the URL itself, because the URL was
          // handed to the callback above.
          return true
        }
        return super.shouldOverrideUrlLoading(view, request)
      }
// lines 101-106 of MultiWebViewClient.kt (first commit)
      0 -> {
        super.onReceivedError(view, errorCode, description, failingUrl)
        host as WebDialog
        // The raw errorCode, description and failingUrl are wrapped unchanged, so the host
        // receives the WebView's own error values.
        val dex = FacebookDialogException(description, errorCode, failingUrl)
        host.OooO0o0(dex)
      }
// lines 107-116 of MultiWebViewClient.kt (first commit)
      // This overload has no main-frame check, unlike the request-based overload below. Any
      // reported error marks the failure.
      4 -> {
        val wv = host as ConversationExtensionView
        wv.run {
          o0O0O00.OooO0o0.invoke()
          // Once this flag is set, onPageFinished returns early for this host and skips the title
          // and load callbacks.
          o00000O0 = true
        }
        super.onReceivedError(view, errorCode, description, failingUrl)
      }
// lines 128-203 of MultiWebViewClient.kt (first commit)
      0 -> {
        var flag = true
        var path: String? = null
        // The `!!` throws if the WebView passes a null URL.
        val parsedUrl = Uri.parse(url!!)
        path = parsedUrl.path
        // For example, the paths "/dialog/feed" and "/v2.3/dialog/oauth" both match this pattern.
        // The Boolean shadows the `host` property, which is why the code after it uses
        // `this.host`.
        val host = path != null && path.matches("^/(v\\d+\\.\\d+/)??dialog/.*".toRegex())
        // This cast smart-casts `this.host` to WebDialog, so the member accesses below compile.
        this.host as WebDialog
        if (url.startsWith(this.host.o00O0O)) {
          val caught = this.host.parseResponseUri(url)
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
          var errorCode = -1
          // An error code such as "4201" parses to 4201, while a non-numeric string like "abc"
          // leaves the value at -1.
          if (errorCodeString != null && !Oooo0_2.OooOoo(errorCodeString)) {
            try {
              errorCode = errorCodeString.toInt()
            } catch (e: NumberFormatException) {
              errorCode = -1
            }
          }
          // A redirect counts as success only when error, errorMessage and errorCode all show
          // nothing, with the code still at -1.
          if (Oooo0_2.OooOoo(error) && Oooo0_2.OooOoo(errorMessage) &&
            errorCode == -1
          ) {
            val listener = this.host.onCompleteListener
            if (listener != null && this.host.o00oO0O.not()) {
              // The guard is set before the listener is called, so a second matching redirect does
              // not report completion again.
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
            // If no activity can handle the URL, the method returns false and the WebView loads it
            // after all.
            flag = false
          }
        }
        return flag
      }
// lines 204-220 of MultiWebViewClient.kt (first commit)
      1 -> {
        // The target URL is packed into an event and dispatched through the host view. Returning
        // true keeps the WebView from navigating.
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
// lines 225-239 of MultiWebViewClient.kt (first commit)
      4 -> {
        if (url != null && URLUtil.isValidUrl(url)) {
          val wv = host as ConversationExtensionView
          wv.run {
            o00000OO = true
            OooOo()
            o0O0O00.OooO0o.invoke(url)
          }
        } else {
          // URLs that are null or invalid get default handling. Valid ones follow the same path as
          // the request-based overload.
          return super.shouldOverrideUrlLoading(view, url)
        }
        return true
      }
// lines 252-260 of MultiWebViewClient.kt (first commit)
      0 -> {
        super.onReceivedSslError(view, handler, error)
        // Cancelling the handler aborts the load before the error is reported with the
        // SSL-handshake code.
        handler!!.cancel()
        val dialogError = FacebookDialogException(null, WebViewClient.ERROR_FAILED_SSL_HANDSHAKE, null)
        host as WebDialog
        host.OooO0o0(dialogError)
      }
// lines 273-283 of MultiWebViewClient.kt (first commit)
      4 -> {
        val wv = host as ConversationExtensionView
        wv.run {
          // Only main-frame HTTP errors mark the failure. Errors on subresources are ignored.
          if (request?.isForMainFrame == true) {
            o0O0O00.OooO0o0.invoke()
            o00000O0 = true
          }
        }
        super.onReceivedHttpError(view, request, errorResponse)
      }
// lines 296-305 of MultiWebViewClient.kt (first commit)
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
// lines 318-324 of MultiWebViewClient.kt (first commit)
      0 -> {
        super.onPageStarted(view, url, favicon)
        host as WebDialog
        // The same `o0ooOO0` check gates the matching dismiss in onPageFinished, so show and
        // dismiss stay paired.
        if (!host.o0ooOO0) {
          host.o00o0O?.show()
        }
      }
// lines 332-341 of MultiWebViewClient.kt (first commit)
      4 -> {
        super.onPageStarted(view, url, favicon)
        val wv = host as ConversationExtensionView
        wv.run {
          if (o00000O.not() || o00000OO) {
            o00000O = false
          }
        }
      }
// lines 353-363 of MultiWebViewClient.kt (first commit)
      0 -> {
        super.onPageFinished(view, url)
        host as WebDialog
        if (!host.o0ooOO0) {
          host.o00o0O?.dismiss()
        }
        host.oo000o?.setBackgroundColor(Color.TRANSPARENT)
        host.o00Ooo?.visibility = View.VISIBLE
        host.o00ooo?.visibility = View.VISIBLE
        // This is set only after the spinner, background and views have been updated.
        host.o0ooOOo = true
      }
// lines 371-397 of MultiWebViewClient.kt (first commit)
      4 -> {
        super.onPageFinished(view, url)
        // Intermediate finishes below 100% progress are ignored.
        if (view != null && view.progress == 100) {
          val wv = host as ConversationExtensionView
          wv.run {
            if (o00000O0) {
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
            // This passes on the first finish after onPageStarted cleared `o00000O`, or after an
            // override set `o00000OO`. Setting `o00000O` afterwards blocks repeat calls.
            if (o00000O.not() || o00000OO) {
              o0O0O00.OooO0oO.invoke()
              o00000O = true
            }
          }
        }
      }
