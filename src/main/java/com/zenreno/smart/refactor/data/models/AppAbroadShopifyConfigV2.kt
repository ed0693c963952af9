/*
 * Serializable Shopify host and home page URI; each defaults to an empty string.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

@Serializable
data class AppAbroadShopifyConfigV2(
    val shopifyHost: String = "",
    val shopifyHomePageUri: String = ""
)
