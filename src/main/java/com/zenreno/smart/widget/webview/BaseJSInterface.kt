/*
 * Exposes app details, user details, a dark-mode check and clipboard copying to WebView
 * JavaScript. Only members marked for JavaScript can be reached from the page. The class is open,
 * so subclasses can add more bridge methods.
 */
package com.zenreno.smart.widget.webview

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import app.container.AppContainer
import app.network.UserSession
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.sdk.bean.RRUser
import com.zenreno.smart.utils.AppUiUtils

@Keep
open class BaseJSInterface(context: Context) {
    val context: Context = context

    @get:JavascriptInterface
    val appInfo: AppInfo = AppInfo()

    @get:JavascriptInterface
    val userInfo: UserInfo
        get() {
            // A new UserInfo is built on every read, so the page sees the session user at call
            // time; with no user, the token is an empty string.
            val user: RRUser? = (AppContainer.getInstance().session as UserSession).getUser()
            val info = UserInfo()
            info.token = if (user != null) user.token else ""
            return info
        }

    @JavascriptInterface
    fun isDarkMode(): Boolean {
        return AppUiUtils.isNightModeContext(context)
    }


    @JavascriptInterface
    fun callClipboard(txt: String?): Boolean {
        // Null or empty text is rejected with false before the clipboard is touched.
        if (txt.isNullOrEmpty()) {
            return false
        }
        // The clipboard is reached through the current host context, not through the stored one.
        val appContext: Context = ActivityDisplayUtil.getCurrentHost()
        val clipboardManager = appContext.getSystemService(ClipboardManager::class.java)
        val clipData = ClipData.newPlainText(null, txt)
        clipboardManager?.setPrimaryClip(clipData)
        return true
    }

}
