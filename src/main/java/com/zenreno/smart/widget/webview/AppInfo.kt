/*
 * Gives WebView JavaScript read-only app facts: the SDK user-agent string, the platform, the OS
 * release and a fixed app version. Each value is captured once, when the object is built.
 */
package com.zenreno.smart.widget.webview

import android.os.Build
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.zenreno.smart.sdk.SdkUtils

@Keep
class AppInfo {
    @get:JavascriptInterface
    val appLanguage: String = SdkUtils.getUserAgent()

    @get:JavascriptInterface
    val platform = "android"

    @get:JavascriptInterface
    val osVersion = Build.VERSION.RELEASE

    @get:JavascriptInterface
    val appVersion = "4.76.08"
}
