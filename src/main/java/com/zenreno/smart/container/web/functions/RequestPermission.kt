/*
 * Asks the user for a runtime permission on the page's behalf and reports the outcome as an
 * integer status. Only "location" is accepted.
 */
package com.zenreno.smart.container.web.functions

import android.webkit.WebView
import com.zenreno.smart.utils.findActivity
import com.zenreno.smart.container.web.InternalException
import com.zenreno.smart.container.web.JsFunction
import com.zenreno.smart.container.web.ParameterException
import com.zenreno.smart.utils.AppUiUtils
import org.json.JSONObject
import kotlin.coroutines.suspendCoroutine

class RequestPermission : JsFunction {

    override suspend fun handle(webView: WebView, params: JSONObject): JSONObject? {
        // getString throws JSONException when the key is missing, before any activity lookup
        // happens.
        val permission = params.getString("permission")
        val context = webView.context
        val activity = findActivity(context) ?: throw InternalException("activity is null")
        val status = when (permission) {
            "location" -> {
                // The handler stays suspended until the resumer passed to requestPermissions2
                // resumes it with an Int.
                suspendCoroutine<Int> { continuation ->
                    AppUiUtils.requestPermissions2(permission, activity, IntContinuationResumer
                        (continuation))
                }
            }
            else -> throw ParameterException("permission unknown")
        }
        return JSONObject().apply {
            put("status", status)
        }
    }
}
