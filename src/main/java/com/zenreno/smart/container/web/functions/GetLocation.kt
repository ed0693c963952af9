/*
 * Answers the page's location query with the device's coordinates, sent as strings.
 */
package com.zenreno.smart.container.web.functions

import android.webkit.WebView
import com.zenreno.smart.container.web.JsFunction
import com.zenreno.smart.utils.LocationRequests
import org.json.JSONObject
import kotlin.time.Duration.Companion.seconds

class GetLocation: JsFunction {
    override suspend fun handle(webView: WebView, params: JSONObject): JSONObject? {
        val context = webView.context
        // Waits at most 10 seconds; a null result gives both fields the marker value.
        val location = LocationRequests.requestLocationWithTimeout(context, 10.seconds)

        // -1000 stands for an unavailable location
        return JSONObject().apply {
            // The fallback prints as "-1000", while a real value prints as the double's own text,
            // for example "31.5".
            put("latitude", (location?.latitude ?: -1000).toString())
            put("longitude", (location?.longitude ?: -1000).toString())
        }
    }
}
