/*
 * Reads the recommendation agreement status, saves it to local preferences and returns it to the
 * page.
 */
package com.zenreno.smart.container.web.functions

import android.webkit.WebView
import com.zenreno.smart.container.web.JsFunction
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.sdk.bean.isAccept
import com.zenreno.smart.utils.AppPreferences
import org.json.JSONObject

class IsRecommendAgree: JsFunction {
    override suspend fun handle(webView: WebView, params: JSONObject): JSONObject? {
       val agreementStatus = DeviceManager.getMiscApi().getAgreementStatus()
        val isAgree = isAccept(agreementStatus.status)
        // The stored flag is overwritten on every call, so the preferences follow the latest
        // status the API returned.
        AppPreferences.setPromotionStatus(
            webView.context,
            isAgree
        )
        return JSONObject().apply {
            put("status", isAgree)
        }
    }
}
