package pool

import com.zenreno.smart.container.web.SmartWebView

/**
 * The mall page's WebViews, one per tab key, and the URL each one loaded last; the page's web
 * holder destroys and clears them on release.
 */
class WebViewPool {
    @JvmField
    val webViews = LinkedHashMap<String, SmartWebView>()

    @JvmField
    val loadedUrls = HashMap<String, String>()
}
