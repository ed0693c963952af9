package com.zenreno.smart.container.web

import android.view.View
import android.webkit.WebView
import org.json.JSONObject

/** The page's "updateContainerUIConfig": shows or hides the container's top bar (as MallFragment's). */
class ContainerUiConfigHandler(private val view: View, private val controller: StatusBarController) : JsFunction {
    override suspend fun handle(webView: WebView, params: JSONObject): JSONObject? {
        // getBoolean throws JSONException when the key is missing or is not a boolean.
        val statusBarVisible = params.getBoolean("statusBarVisible")
        view.post { controller.setStatusBarVisible(statusBarVisible) }
        return JSONObject()
    }
}
