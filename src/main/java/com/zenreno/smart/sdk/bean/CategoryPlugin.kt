/*
 * Serializable description of a category's plugin; every field has a default, so missing keys
 * still decode.
 */
package com.zenreno.smart.sdk.bean

import kotlinx.serialization.Serializable

@Serializable
data class CategoryPlugin(
    val apiLevel: Int = 0,
    val categoryId: Int = 0,
    val category: String = "",
    val md5: String = "",
    val pluginLevel: Int = 0,
    val scope: String = "",
    val url: String = "",
    val version: Int = 0
)
