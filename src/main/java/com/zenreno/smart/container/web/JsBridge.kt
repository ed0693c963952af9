/*
 * Exposes native methods to page JavaScript as the smartBridge object. The call method runs on an
 * IO coroutine and looks up a handler, checking dynamicHandlers before handlers. It runs the
 * handler, then posts a JSON reply to the named callback on the UI thread. Errors are turned into
 * an error object carrying a code. The owner must cancel scope when the WebView is destroyed.
 */
package com.zenreno.smart.container.web

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.zenreno.internal.common.util.store.StoreUtils
import com.zenreno.smart.refactor.extensions.BridgeExtensions
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.findActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.logging.Logger2
import org.json.JSONObject

class JsBridge(
    val webView: WebView,
    val handlers: MutableMap<String, JsFunction>
) {
    /**
     * An entry here overrides a handler of the same name in handlers.
     */
    val dynamicHandlers = mutableMapOf<String?, JsFunction>()

    private val context: Context = webView.context
    @JvmField
    val activity: Activity = requireNotNull(findActivity(context)) { "JsBridge needs an Activity context" }

    /**
     * SupervisorJob keeps one failing call from cancelling the others. The IO dispatcher runs
     * handlers off the main thread.
     */
    val scope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO)


    @JavascriptInterface
    fun call(functionName: String, params: String?, callback: String?) {
        Logger2.d("JsBridge", "calling $functionName with params=$params")
        scope.launch {
            try {
                // Null params become an empty object. Malformed JSON throws and is reported
                // through the callback with code 0.
                val paramsObj = params?.let { JSONObject(it) } ?: JSONObject()
                val handler = dynamicHandlers[functionName]
                    ?: handlers[functionName]
                    ?: throw UnknownProtocolException()
                // An unknown name throws UnknownProtocolException, which also reaches the callback
                // with code 0.
                val result = handler.handle(webView, paramsObj)
                if (callback != null) {
                    val response = JSONObject()
                    response.put("isSuccess", true)
                    // If the handler returns null, put removes the key, so the reply is just
                    // {"isSuccess":true}.
                    response.put("result", result)
                    // evaluateJavascript must run on the UI thread, so the reply is posted. With
                    // callback "cb", the page runs cb({...}).
                    webView.post {
                        webView.evaluateJavascript("$callback($response)", null)
                    }
                }
            } catch (e: Exception) {
                Logger2.e("JsBridge", "call $functionName failed.", e)
                if (callback != null) {
                    val message = e.message.orEmpty()
                    val expName = e::class.java.simpleName
                    // JsBridgeException carries its own code, ApiException codes come from
                    // BridgeExtensions, and any other exception maps to 0.
                    val errorCode = when (e) {
                        is JsBridgeException -> e.code
                        is ApiException -> BridgeExtensions.getErrorCode(e)
                        else -> 0
                    }
                    val response = JSONObject()
                    response.put("isSuccess", false)
                    val error = JSONObject()
                    error.put("code", errorCode)
                    error.put("message", message)
                    error.put("expName", expName)
                    response.put("error", error)
                    webView.post {
                        webView.evaluateJavascript("$callback($response)", null)
                    }
                }
            }
        }
    }

    @JavascriptInterface
    fun isSupportProtocol(functionName: String): Boolean {
        return handlers.containsKey(functionName) || dynamicHandlers.containsKey(functionName)
    }

    @JavascriptInterface
    fun isSupportRoute(route: String): Boolean {
        val uri = Uri.parse(route)
        val path = uri.path
        Logger2.d("Router", "isSupportRoute = $path")
        // Only the smart scheme is accepted, so an http address returns false here.
        if (uri.scheme != "smart") {
            return false
        }
        val host = uri.host
        val routePath = uri.path
        val routes = listOf(RouteEntry.bindEmail, RouteEntry.liveChat)
        // The address matches when host and path equal one of the two RouteEntry entries, or when
        // the path alone is a key in AppRoute.routesByPath.
        if (!routes.any { it.category == host && it.path == routePath }) {
            if (path?.let { AppRoute.routesByPath[it] } == null) {
                return false
            }
        }
        return true
    }

    @JavascriptInterface
    fun route(path: String) {
        // A routing failure is only logged, and the page is not told.
        try {
            StoreUtils.routeUri(context, path)
        } catch (e: Exception) {
            Logger2.e("JsBridge", "route failed.", e)
        }
    }

    @JavascriptInterface
    fun goBack() {
        // onBackPressed must run on the UI thread, while JavaScript interface calls arrive on
        // another thread.
        webView.post {
            activity.onBackPressed()
        }
    }
}
