package com.zenreno.smart.container.web

import android.webkit.WebView
import org.json.JSONObject

/**
 * 提供给 JS 脚本调用的 Native 方法
 */
interface JsFunction {
    /**
     * 处理 Web 页面发出的 JsBridge 调用
     *
     * @param params 调用参数
     * @return 调用结果将通过 JS 回调方法返回给调用方
     */
    @Throws(InternalException::class, ParameterException::class, org.json.JSONException::class)
    suspend fun handle(webView: WebView, params: JSONObject): JSONObject?
}
