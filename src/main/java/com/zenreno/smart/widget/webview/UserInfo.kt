/*
 * Holds the session user's id and region for WebView JavaScript, both read once at construction
 * and empty when no user is signed in.
 */
package com.zenreno.smart.widget.webview

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import app.container.AppContainer
import app.network.UserSession

@Keep
class UserInfo {
    @get:JavascriptInterface
    val rrUid: String = (AppContainer.getInstance().session as UserSession).getUser()?.rruid ?: ""

    @get:JavascriptInterface
    val registerRegion: String =
        (AppContainer.getInstance().session as UserSession).getUser()?.region ?: ""

    @get:JavascriptInterface
    var token: String? =  null
}
