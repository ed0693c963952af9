package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

/**
 * Holds plugin info, a Shopify host and a storefront access token, all nullable. toString prints
 * every field, including the token.
 */
@Keep
class AppShopifyConfig {
    var pluginInfo: PluginInfo? = null
    var shopifyHost: String? = null
    var storeFrontAccessToken: String? = null

    override fun toString(): String {
        return "AppShopifyConfig(pluginInfo=$pluginInfo, shopifyHost=$shopifyHost, storeFrontAccessToken=$storeFrontAccessToken)"
    }
}
