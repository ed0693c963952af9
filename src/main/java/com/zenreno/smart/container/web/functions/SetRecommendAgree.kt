/*
 * Records the user's recommendation agreement choice and tells the page whether the update
 * succeeded.
 */
package com.zenreno.smart.container.web.functions

import android.webkit.WebView
import com.zenreno.smart.container.web.JsFunction
import com.zenreno.smart.refactor.data.repo.rrRunCatching
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.sdk.bean.Status
import org.json.JSONObject

class SetRecommendAgree: JsFunction {
    override suspend fun handle(webView: WebView, params: JSONObject): JSONObject? {
        // Throws JSONException if agree is missing or cannot be read as a boolean.
        val isAgree = params.getBoolean("agree")
        // isSuccess turns a failed update into a result of false instead of an exception.
        val status = rrRunCatching {
            DeviceManager.getMiscApi().updateAgreementStatus(
                if (isAgree) Status.ACCEPT else Status.REJECT
            )
        }.isSuccess
        return JSONObject().apply {
            put("result", status)
        }
    }
}
