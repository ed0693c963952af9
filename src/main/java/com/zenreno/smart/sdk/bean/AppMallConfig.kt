package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

/**
 * Pairs a mall type string, empty by default, with an optional Shopify configuration, and toString
 * includes that config's own toString.
 */
@Keep
class AppMallConfig {
    var appShopifyConfig : AppShopifyConfig? = null
    var mallType : String = ""

    override fun toString(): String {
        return "AppMallConfig(appShopifyConfig=$appShopifyConfig, mallType='$mallType')"
    }
}
