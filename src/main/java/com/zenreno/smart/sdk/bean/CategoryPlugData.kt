/*
 * Serializable wrapper for a list of category plugins, empty when the field is absent.
 */
package com.zenreno.smart.sdk.bean

import kotlinx.serialization.Serializable

@Serializable
data class CategoryPlugData(val categoryPluginList: List<CategoryPlugin> = emptyList())
