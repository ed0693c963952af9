package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

/**
 * Holds a mall type string, empty by default, and an optional Shopify configuration.
 */
@Keep
class AppAbroadMallConfig {
    var appShopifyConfig : AppAbroadShopifyConfig? = null
    var mallType : String = ""
}
