package com.zenreno.smart.activity

import android.app.Activity

/** The kinds of pages the app opens in its browser. */
enum class WebPageType { TUTORIAL, NO_NAV }

/** Opens a web page of the app in its browser (ActualBrowserActivity); requestCode is BrowserLauncher's flags. */
object WebPageLauncher {
    @JvmStatic
    fun launch(webPageType: WebPageType, activity: Activity, url: String, title: String, isDarkBackground: Boolean, requestCode: Int) =
        BrowserLauncher.startBrowser(activity, url, title, requestCode)
}

/** The recommendation page's kinds of pages: [NoNavWeb], a page without the browser's navigation. */
object WebLauncherHolder {
    @JvmField
    val NoNavWeb = WebPageType.NO_NAV
}
