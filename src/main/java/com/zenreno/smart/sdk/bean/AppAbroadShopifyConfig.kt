package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

/**
 * Holds a Shopify host and home page URI, both null until set, and toString prints both.
 */
@Keep
class AppAbroadShopifyConfig {
    var shopifyHost: String? = null
    var shopifyHomePageUri: String? = null

    override fun toString(): String {
        return "AppAbroadShopifyConfig(shopifyHost=$shopifyHost, shopifyHomePageUri=$shopifyHomePageUri)"
    }
}
