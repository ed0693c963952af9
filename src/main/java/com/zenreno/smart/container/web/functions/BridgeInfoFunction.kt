package com.zenreno.smart.container.web.functions

import android.webkit.WebView
import com.zenreno.smart.container.web.InternalException
import com.zenreno.smart.container.web.JsFunction
import com.zenreno.smart.refactor.extensions.getStatusBarHeightValue
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.findActivity
import com.zenreno.smart.widget.webview.AppInfo
import com.zenreno.smart.widget.webview.UserInfo
import org.json.JSONObject

/**
 * App facts for the page, by [kind]: 0 the app info (getAppInfo), 1 the status bar height in dp
 * (getStatusBarHeight), 2 the signed-in user (getUserInfo), 3 whether a permission is granted
 * (hasPermission, params.permission), 4 the scene of the discover tab's mall (getCurrentScene).
 */
class BridgeInfoFunction(private val kind: Int) : JsFunction {
    override suspend fun handle(webView: WebView, params: JSONObject): JSONObject? = when (kind) {
        0 -> {
            val info = AppInfo()
            JSONObject().apply {
                put("appLanguage", info.appLanguage)
                put("platform", info.platform)
                put("osVersion", info.osVersion)
                put("appVersion", info.appVersion)
            }
        }

        1 -> {
            val activity = findActivity(webView.context) ?: throw InternalException("activity is null")
            JSONObject().put("height", AppUiUtils.pxToDp(activity.getStatusBarHeightValue()))
        }

        2 -> {
            val user = UserInfo()
            JSONObject().apply {
                put("rrUid", user.rrUid)
                put("registerRegion", user.registerRegion)
            }
        }

        4 -> JSONObject().put("scene", "DISCOVER")

        else -> {
            val permission = params.getString("permission")
            val activity = findActivity(webView.context) ?: throw InternalException("activity is null")
            JSONObject().put("status", AppUiUtils.checkPermission(activity, permission))
        }
    }
}
