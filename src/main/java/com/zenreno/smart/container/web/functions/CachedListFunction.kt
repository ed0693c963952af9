package com.zenreno.smart.container.web.functions

import android.webkit.WebView
import com.zenreno.smart.container.web.JsFunction
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import entrypoint.EntryPointAccessor
import org.json.JSONObject

/**
 * Hands the page the cached list the app last loaded: [kind] 0 the devices of the current home
 * (getDeviceList), any other value the products (getProductList).
 */
class CachedListFunction(private val kind: Int) : JsFunction {
    override suspend fun handle(webView: WebView, params: JSONObject): JSONObject? {
        val entry = EntryPointAccessor.fromApplication(webView.context.applicationContext, SingletonEntryPoint::class.java)
        return if (kind == 0) {
            loadCachedPayload("getDeviceList", {
                entry.homeRepository.getCurrentHomeOrNull()?.let { home ->
                    entry.deviceRepository.getHomeDevicesRawLocal(home)
                }
            }, "device list is empty")
        } else {
            loadCachedPayload("getProductList", {
                entry.productRepository.getProductResponseRawLocal()
            }, "product list is empty")
        }
    }
}
