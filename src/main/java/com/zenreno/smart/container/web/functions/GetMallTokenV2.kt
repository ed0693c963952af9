/*
 * Fetches a mall token for a mall page and returns it to the page. The mall type comes from the
 * first config entry with a non-blank type, and the request options come from params. Any failed
 * repository Result is thrown out of handle through getOrThrow.
 */
package com.zenreno.smart.container.web.functions

import android.webkit.WebView
import com.zenreno.smart.container.web.JsBridgeException
import com.zenreno.smart.container.web.JsFunction
import com.zenreno.smart.container.web.SmartWebView
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import entrypoint.EntryPointAccessor
import app.logging.Logger2
import org.json.JSONObject

class GetMallTokenV2 : JsFunction {
    override suspend fun handle(webView: WebView, params: JSONObject): JSONObject? {
        // Only a page from the mall's own site gets a token.
        if ((webView as? SmartWebView)?.isMallPage() != true) throw JsBridgeException(-1, "Not the mall's page")
        val context = webView.context
        val singletonEntryPoint =
            EntryPointAccessor.fromApplication(context.applicationContext, SingletonEntryPoint::class.java)
        val discoverRepository = singletonEntryPoint.discoverRepository
        // If no entry has a non-blank type, an empty string is passed on as mallType.
        val mallType =
            discoverRepository.getMallConfig(false).getOrThrow()
                .find { it.mallType.isNotBlank() }?.mallType ?: ""
        // A missing id reads as 0, a missing or blank type or host becomes null, and refresh
        // defaults to false.
        val id = params.optLong("id")
        val type = params.optString("type").takeIf { it.isNotBlank() }
        val host = params.optString("host").takeIf { it.isNotBlank() }
        val refresh = params.optBoolean("refresh", false)
        Logger2.d("JsFunction","GetMallTokenV2 called with params: id=$id, type=$type, host=$host, refresh=$refresh")
        val result = discoverRepository.getMallTokenV2(
            mallType,
            id, type, null, forceRefresh = refresh, host = host
        ).getOrThrow()
        // Echoes the id, type and host that the repository returned, not the ones the page sent.
        return JSONObject().apply {
            put("id", result.id)
            put("type", result.type)
            put("token", result.token)
            put("host", result.host)
        }
    }
}
