/*
 * Holds a mall type and nested Shopify settings; fields missing when decoded take the empty
 * defaults.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

@Serializable
data class AppAbroadMallConfigV2(
    val mallType: String = "",
    val appShopifyConfig: AppAbroadShopifyConfigV2 = AppAbroadShopifyConfigV2()
)
