package com.zenreno.smart.activity

import android.app.Activity

/** The kinds of pages the app opens in its browser. */
enum class WebPageType { TUTORIAL }

/** Opens a web page of the app in its browser (ActualBrowserActivity); requestCode is BrowserLauncher's flags. */
object WebPageLauncher {
    @JvmStatic
    fun launch(webPageType: WebPageType, activity: Activity, url: String, title: String, isDarkBackground: Boolean, requestCode: Int) =
        BrowserLauncher.startBrowser(activity, url, title, requestCode)
}
